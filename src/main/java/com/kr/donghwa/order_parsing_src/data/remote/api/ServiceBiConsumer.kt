/*
 * Turns a Retrofit response paired with an RxJava error into callbacks for subclasses. accept
 * passes a response that clears both the HTTP check and the packet result-code check to onSuccess,
 * passes any throwable to onFailure, and then always calls onComplete. A body whose result code
 * differs from RESULT_SUCCESS becomes a BadAccessException that carries the server's result
 * message, so onFailure shows that message as a toast.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.common.exception.BadAccessException

import io.reactivex.functions.BiConsumer

import java.io.IOException

import retrofit2.Response

/**
 * HTTP 통신 성공/실패 인터페이스 정의<br>
 *
 * Service 정보를 조회 후 처리하기 위한 Consumer<br>
 */
open class ServiceBiConsumer<T : Response<H>, H : Packet<*>>(private val context: Context) : BiConsumer<T, Throwable> {

    override fun accept(response: T?, throwable: Throwable?) {

        if (response != null) {
            if (checkResponse(response)) {
                // checkResponse returns true only for a non-null body, so the non-null assertion
                // holds here.
                onSuccess(response.body()!!)
            }
        }
        if (throwable != null) {
            onFailure(throwable)
        }

        // Runs after success and failure alike, and also when a successful HTTP reply had no body
        // and no other callback fired.
        onComplete()
    }

    /**
     * 성공 처리
     */
    open fun onSuccess(data: H) {}

    /**
     * 실패 처리
     */
    open fun onFailure(throwable: Throwable) {
        if (throwable is IOException) {
            Toast.makeText(this.context, this.context.getString(R.string.service_exception_io), Toast.LENGTH_SHORT).show()
        } else if (throwable is BadAccessException) {
            Toast.makeText(this.context, throwable.message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this.context, this.context.getString(R.string.service_exception_etc), Toast.LENGTH_SHORT).show()
        }

        Log.e("service failure", throwable.toString())
    }

    /**
     * 마무리 처리
     */
    open fun onComplete() {}

    private fun checkResponse(response: T): Boolean {
        if (response.isSuccessful) {
            val packet = response.body()

            if (packet != null) {
                if (Packet.RESULT_SUCCESS == packet.header.resultCode) {
                    return true
                }
                onFailure(BadAccessException(packet.header.resultMessage))
            }
            return false
        } else {
            Toast.makeText(this.context, response.message(), Toast.LENGTH_SHORT).show()
            return false
        }
    }
}
