package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

// Subtract amount (차감금액)
data class BaeminOrderSettleSubtractAmountDto(
    val total: Int?, // 차감 금액 합계
    val advertiseFee: Int?, // 광고비
    val riderServiceFee: Int?, // 배달비
    val deliverySupplyPrice: Int?, // 무료배달비용
    val serviceFee: Int?, // 요금제 혜택
    val deliveryFeeDiscount: Int?, // 할인 혜택
)
