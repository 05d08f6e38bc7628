/*
 * Holds one option's name and price; either may be null.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

data class BaeminOrderContentOrderItemOptionDto(
    val name: String?,
    val price: Int?
)
