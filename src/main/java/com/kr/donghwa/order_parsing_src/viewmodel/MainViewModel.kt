/*
 * Fetches version information for the "A_Parsing" kind and exposes the result to observers as
 * LiveData. Calling version() builds the request, subscribes to the repository call and posts
 * either the response or null. The subscription is passed to addDisposable so the base view model
 * keeps track of it.
 */
package com.kr.donghwa.order_parsing_src.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.kr.donghwa.order_parsing_src.base.BaseViewModel
import com.kr.donghwa.order_parsing_src.data.remote.api.ServiceBiConsumer
import com.kr.donghwa.order_parsing_src.data.remote.api.donghwa.VersionRequest
import com.kr.donghwa.order_parsing_src.data.remote.api.donghwa.VersionResponse
import com.kr.donghwa.order_parsing_src.data.repository.donghwa.VersionRepository

import retrofit2.Response

class MainViewModel(application: Application) : BaseViewModel(application) {

    private val versionRepository = VersionRepository()
    /**
     * The mutable backing holder, written only inside this class; versionResponse hands out a
     * read-only view of it.
     */
    private val _versionResponse: MutableLiveData<VersionResponse> = MutableLiveData()

    val versionResponse: LiveData<VersionResponse>
        get() = _versionResponse

    fun version() {
        val versionRequest = VersionRequest(
            VersionRequest.Form().apply {
                versionKind = "A_Parsing"
            }
        )

        val disposable = versionRepository
            .version(request = versionRequest)
            .subscribe(object : ServiceBiConsumer<Response<VersionResponse>, VersionResponse>(getApplication<Application>()) {
                override fun onSuccess(data: VersionResponse) {
                    super.onSuccess(data)
                    // postValue is safe to call off the main thread, and observers receive the
                    // value on the main thread.
                    _versionResponse.postValue(data)
                }

                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    // Posting null is how failure reaches observers, so any observer must check
                    // for null before using the response.
                    _versionResponse.postValue(null)
                }
            })

        addDisposable(disposable = disposable)
    }
}
