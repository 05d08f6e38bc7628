/*
 * One option on an item, serializable so it can travel inside ItemDto.
 */
package com.kr.donghwa.order_parsing_src.model

import java.io.Serializable

data class OptionDto(
    val name: String,
    val price: Double,
    val quantity: Int
) : Serializable
