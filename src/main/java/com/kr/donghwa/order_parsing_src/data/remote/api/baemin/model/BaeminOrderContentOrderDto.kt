/*
 * Holds one order's fields as parsed, all nullable, so absent keys read as null. orderDatetime
 * stays a String, so the registered date adapters never apply to it, and adCampaign uses the
 * non-Dto model.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

data class BaeminOrderContentOrderDto(
    val orderNumber: String?,
    val status: String?,
    val deliveryType: String?,
    val payType: String?,
    val payAmount: Int?,
    val orderDatetime: String?,
    val shopNumber: Int?,
    val itemsSummary: String?,
    val items: List<BaeminOrderContentOrderItemDto>?,
    val deliveryTip: Int?,
    val smallOrderFee: Int?,
    val takeOutDiscountAmount: Int?,
    val employeeDiscountAmount: Int?,
    val couponDiscountAmount: Int?,
    val adCampaign: BaeminOrderAdCampaign?
)
