package com.kr.donghwa.order_parsing_src.data.remote.api

import com.kr.donghwa.order_parsing_src.data.remote.api.request.OrderCreateRequest
import com.kr.donghwa.order_parsing_src.data.remote.api.response.OrderCreateResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 주문 API Interface<br>
 */
interface OrderService {

    /**
     * 주문 생성
     */
    @Headers("Content-Type: application/json")
    @POST("order-unlinked/_order")
    fun create(@Body request: OrderCreateRequest): Call<OrderCreateResponse>
}
