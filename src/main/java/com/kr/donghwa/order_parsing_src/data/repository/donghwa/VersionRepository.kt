/*
 * Requests version information from the Donghwa service as an RxJava Single whose threading is
 * already set for callers.
 */
package com.kr.donghwa.order_parsing_src.data.repository.donghwa

import com.kr.donghwa.order_parsing_src.data.remote.api.donghwa.DonghwaServiceUtils
import com.kr.donghwa.order_parsing_src.data.remote.api.donghwa.VersionRequest
import com.kr.donghwa.order_parsing_src.data.remote.api.donghwa.VersionResponse
import com.kr.donghwa.order_parsing_src.data.remote.api.donghwa.VersionService

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class VersionRepository {

    private val versionService =
        DonghwaServiceUtils.retrofit.create(VersionService::class.java)

    fun version(request: VersionRequest): Single<Response<VersionResponse>> {
        // The network call runs on the IO scheduler and results arrive on the Android main thread,
        // so subscribers may update views; the Response wrapper exposes the HTTP status.
        return versionService.info(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
