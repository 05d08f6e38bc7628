package com.kr.donghwa.order_parsing_src.data.repository.baemin

import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.BaeminService
import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.BaeminServiceUtils
import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model.BaeminOrderDataDto
import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.request.BaeminOrderSearchRequest

import retrofit2.Call

class BaeminRepository {

    private val baeminService = BaeminServiceUtils.retrofit.create(BaeminService::class.java)

    fun search(request: BaeminOrderSearchRequest): Call<BaeminOrderDataDto> {
        val cookies = request.cookies
        val _ts = request.__ts
        val sort = request.sort
        val shopNumbers = request.shopNumbers
        val adInventoryKey = request.adInventoryKey
        val purchaseType = request.purchaseType
        val orderStatus = request.orderStatus
        val startDate = request.startDate
        val endDate = request.endDate
        val offset = request.offset
        val limit = request.limit
        val token = request.token
        val shopOwnerNumber = request.shopOwnerNumber
        return baeminService.search(
                cookies,
                _ts,
                sort,
                shopNumbers,
                adInventoryKey,
                purchaseType,
                orderStatus,
                startDate,
                endDate,
                offset,
                limit,
                token,
                shopOwnerNumber
        )
    }
}
