/*
 * Fetches Baemin order search results by unpacking a search request object into the separate
 * arguments of the Baemin Retrofit service.
 */
package com.kr.donghwa.order_parsing_src.data.repository.baemin

import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.BaeminService
import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.BaeminServiceUtils
import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.model.BaeminOrderDataDto
import com.kr.donghwa.order_parsing_src.data.remote.api.baemin.request.BaeminOrderSearchRequest

import retrofit2.Call

class BaeminRepository {

    private val baeminService = BaeminServiceUtils.retrofit.create(BaeminService::class.java)

    fun search(request: BaeminOrderSearchRequest): Call<BaeminOrderDataDto> {
        // Arguments are matched by position, so this order must follow the parameter order of
        // BaeminService.search; swapping two fields of the same type would still compile but send
        // wrong values. The Call is returned without being run.
        return baeminService.search(
                request.cookies,
                request.__ts,
                request.sort,
                request.shopNumbers,
                request.adInventoryKey,
                request.purchaseType,
                request.orderStatus,
                request.startDate,
                request.endDate,
                request.offset,
                request.limit,
                request.token,
                request.shopOwnerNumber
        )
    }
}
