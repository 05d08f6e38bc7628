package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model

// Store information
data class BaeminOrderShopDto(
    val shopNo: String?, // 매장 번호
    val categoryCode: String?, // 매장 종류를 나타내는 코드
    val name: String? // 매장 이름
)
