package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

/**
 * Baemin Order History Model
 * Used for parsing Baemin API responses.
 */
data class BaeminOrderHistoryDto(
    val orderNo: String?,
    val status: String?,
    val serviceType: String?,
    val deliveryType: String?,
    val purchaseType: String?,
    val reservation: Boolean?,
    val payAmount: Int?,
    val orderAmount: Int?,
    val discountAmount: Int?,
    val menuDiscountAmount: Int?,
    val orderDatetime: String?,
    val acceptDatetime: String?,
    val arriveDatetime: String?,
    val shop: BaeminOrderShopDto?,
    val items: List<BaeminOrderItemDto>?,
    val charge: BaeminOrderChargeDto?,
    val adCampaign: BaeminOrderAdCampaignDto?
)
