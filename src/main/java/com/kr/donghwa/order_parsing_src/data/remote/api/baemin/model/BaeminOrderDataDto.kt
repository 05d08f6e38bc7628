/*
 * Carries two non-null totals beside nullable lists of histories and contents.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

data class BaeminOrderDataDto(
    val totalSize: Int,
    val totalPayAmount: Int,
    val histories: List<BaeminOrderHistoryDto>?,
    val contents: List<BaeminOrderContentDto>?
)
