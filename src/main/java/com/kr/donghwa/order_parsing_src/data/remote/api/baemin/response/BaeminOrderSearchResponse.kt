package com.kr.donghwa.order_parsing_src.data.remote.api.baemin.response

import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model.BaeminOrderDataDto

/**
 * Status fields may arrive null, so check statusCode before trusting data.
 */
data class BaeminOrderSearchResponse(
    //수집시각
    val timestamp: Long,

    //상태 코드
    val statusCode: String?,

    //상태 메세지
    val statusMessage: String?,

    //조회 결과 (없으면 null)
    val data: BaeminOrderDataDto?) {
}
