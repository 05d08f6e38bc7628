package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

// Order settle information (정산 정보)
data class BaeminOrderSettleDto(
    val notDisplayReason: String?, // 정산 정보를 노출하지 않는 경우 사유
    val salesAmount: Int?, // 매출 금액
    val discountAmount: Int?, // 할인 금액
    val subtractAmount: BaeminOrderSettleSubtractAmountDto?, // 차감 금액
    val vat: Int?, // 부가세
    val meetAmount: Int?, // 정산 예정 금액
    val depositDueAmount: Int?, // 입금 예정 금액
    val depositDueDate: String? // 입금 예정 일자
)
