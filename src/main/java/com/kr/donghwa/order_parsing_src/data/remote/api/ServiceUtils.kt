/*
 * Builds one shared Gson and Retrofit when the object is first used. Gson gets a serializer and a
 * deserializer for each of java.util.Date, java.sql.Date and java.sql.Time, and Retrofit is then
 * built on top of that Gson. Every service created from retrofit therefore shares the same OkHttp
 * client, timeouts and logging.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.DateDeserializer
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.DateSerializer
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.DateTimeDeserializer
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.DateTimeSerializer
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.TimeDeserializer
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.TimeSerializer

import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit + Gson Util<br>
 *
 */
object ServiceUtils {

    val gson: Gson
    val retrofit: Retrofit

    init {
        gson = GsonBuilder()
            .registerTypeAdapter(java.util.Date::class.java, DateTimeDeserializer())
            .registerTypeAdapter(java.util.Date::class.java, DateTimeSerializer())
            .registerTypeAdapter(java.sql.Date::class.java, DateDeserializer())
            .registerTypeAdapter(java.sql.Date::class.java, DateSerializer())
            .registerTypeAdapter(java.sql.Time::class.java, TimeDeserializer())
            .registerTypeAdapter(java.sql.Time::class.java, TimeSerializer()).create()

        // Must come after gson is assigned, because initRetrofit hands gson to the converter
        // factory.
        retrofit = initRetrofit()
    }

    // Retrofit setup
    private fun initRetrofit(): Retrofit {
        // Full request and response bodies are logged only when IS_DEBUG is set, and nothing is
        // logged otherwise.
        val logging = HttpLoggingInterceptor()
        //req/resp 로그 레벨설정
        logging.level = if (ServiceConstants.IS_DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        var client = okhttp3.OkHttpClient().newBuilder()

        with(client) {
            // The three timeouts are read as seconds.
            connectTimeout(ServiceConstants.HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(ServiceConstants.HTTP_WRITE_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(ServiceConstants.HTTP_READ_TIMEOUT, TimeUnit.SECONDS)
            addInterceptor(logging)
        }

        // Relative endpoint paths such as order-unlinked/_order resolve under this base URL, which
        // Retrofit requires to end in a slash.
        var retrofit: Retrofit = Retrofit.Builder().client(client.build())
            .addConverterFactory(GsonConverterFactory.create(gson)) // Gson Parser
            .baseUrl("https://partner-api.example:20443/_partners/").build()

        return retrofit
    }
}
