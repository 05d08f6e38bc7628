/*
 * Line item of an order, holding its options, which default to an empty list.
 */
package com.kr.donghwa.order_parsing_src.model

import java.io.Serializable

data class ItemDto(
    val no: Int,
    val name: String,
    val ea: Int,
    val price: Double,
    val discountPrice: Double,
    val options: List<OptionDto> = listOf()
) : Serializable
