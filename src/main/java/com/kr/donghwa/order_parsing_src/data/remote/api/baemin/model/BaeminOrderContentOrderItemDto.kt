package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

// Order Content Order Items
data class BaeminOrderContentOrderItemDto(
    val name: String?,
    val totalPrice: Int?,
    val quantity: Int?,
    val discountPrice: Int?,
    val options: List<BaeminOrderContentOrderItemOptionDto>?
)
