package com.kr.donghwa.order_parsing_src.data.remote.api.baemin

import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model.BaeminOrderDataDto

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * 배민 주문 API Interface
 */
interface BaeminService {

    /**
     * 주문 목록 조회
     */
    @GET("v1/orders")
    fun search(
        @Header("cookie") cookies: String?,
        @Query("__ts") ts: String?,
        @Query("sort") sort: String?,
        @Query("shopNumbers") shopNumbers: String?,
        @Query("adInventoryKey") adInventoryKey: String?,
        @Query("purchaseType") purchaseType: String?,
        @Query("orderStatus") orderStatus: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("offset") offset: String?,
        @Query("limit") limit: String?,
        @Query("token") token: String?,
        @Query("shopOwnerNumber") shopOwnerNumber: String?
    ): Call<BaeminOrderDataDto>
}
