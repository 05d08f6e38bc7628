/*
 * Builds one Retrofit instance for the Donghwa API: an OkHttp client with fixed timeouts and
 * debug-only body logging, Gson conversion through ServiceUtils.gson, and RxJava2 call adapters so
 * services can return Single. The instance is created once, when the object is first initialized.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.donghwa

import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.data.remote.api.ServiceUtils

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object DonghwaServiceUtils {

    val retrofit: Retrofit = initRetrofit()

    private fun initRetrofit(): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY logs full request and response bodies, so it is limited to builds where
        // ServiceConstants.IS_DEBUG is set.
        loggingInterceptor.level = if (ServiceConstants.IS_DEBUG) {
            HttpLoggingInterceptor.Level.BODY
        }
        else {
            HttpLoggingInterceptor.Level.NONE
        }

        val client = OkHttpClient().newBuilder().apply {
            // Timeout values from ServiceConstants are read as seconds.
            connectTimeout(ServiceConstants.HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(ServiceConstants.HTTP_WRITE_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(ServiceConstants.HTTP_READ_TIMEOUT, TimeUnit.SECONDS)
            addInterceptor(loggingInterceptor)
        }.build()

        val retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(ServiceUtils.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://api.orders.example:33201")
            .build()
        return retrofit
    }
}
