/*
 * Wraps one nullable order as the top-level content object.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

data class BaeminOrderContentDto(
    val order: BaeminOrderContentOrderDto?
)
