/*
 * Wraps the order service created from the shared Retrofit instance and passes order-creation
 * requests to it.
 */
package com.kr.donghwa.order_parsing_src.data.repository

import com.kr.donghwa.order_parsing_src.data.remote.api.OrderService
import com.kr.donghwa.order_parsing_src.data.remote.api.ServiceUtils
import com.kr.donghwa.order_parsing_src.data.remote.api.request.OrderCreateRequest
import com.kr.donghwa.order_parsing_src.data.remote.api.response.OrderCreateResponse

import retrofit2.Call

class OrderRepository {
    private val orderService = ServiceUtils.retrofit.create(OrderService::class.java)

    fun create(request: OrderCreateRequest): Call<OrderCreateResponse> {
        // Returns the Call without running it; the caller must enqueue or execute it to send the
        // request.
        return orderService.create(request)
    }
}
