/*
 * Groups delivery tip, takeout discount and employee discount amounts, each one nullable.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

data class BaeminOrderChargeDto(
    val deliveryTip: Int?,
    val takeoutDiscountAmount: Int?,
    val employeeDiscountAmount: Int?
)
