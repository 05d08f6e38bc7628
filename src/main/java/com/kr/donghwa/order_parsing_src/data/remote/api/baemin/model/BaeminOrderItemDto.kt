/*
 * Pairs an ordered item's name with its quantity; either may be null.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

data class BaeminOrderItemDto(
    val name: String?,
    val quantity: Int?
)
