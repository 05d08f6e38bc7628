/*
 * Retrofit service posting a VersionRequest as JSON to the root path, returning the full HTTP
 * Response in a Single.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.donghwa

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface VersionService {
    @Headers("Content-Type: application/json")
    @POST("/")
    fun info(@Body request: VersionRequest): Single<Response<VersionResponse>>
}
