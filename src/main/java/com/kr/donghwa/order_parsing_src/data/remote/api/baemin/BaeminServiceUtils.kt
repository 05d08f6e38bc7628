/*
 * Builds one shared Retrofit instance when the object is first used, joining an OkHttp client
 * (timeouts, logging, unzipping) to a Gson converter that knows the date and time types. Callers
 * read retrofit to create API interfaces against the self-service base URL in ServiceConstants.
 * initRetrofit both assigns the field and returns it, so the init block stores the same instance
 * twice.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.baemin

import com.google.gson.GsonBuilder
import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.data.remote.api.UnzippingInterceptor
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.DateDeserializer
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.DateSerializer
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.DateTimeDeserializer
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.DateTimeSerializer
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.TimeDeserializer
import com.kr.donghwa.order_parsing_src.data.remote.api.converter.TimeSerializer
import java.sql.Date
import java.sql.Time
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object BaeminServiceUtils {
    /**
     * Set by the init block, which runs on first access to the object, so outside readers never
     * see it uninitialized.
     */
    lateinit var retrofit: Retrofit

    init {
        retrofit = initRetrofit()
    }

    private fun initRetrofit(): Retrofit {
        val interceptor = HttpLoggingInterceptor()
        // Full request and response bodies are logged only when IS_DEBUG is true.
        interceptor.level = if (ServiceConstants.IS_DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // Timeouts are in seconds. Interceptors run in the order added, so the logger sees each
        // response only after UnzippingInterceptor returns it.
        val client = OkHttpClient.Builder()
            .connectTimeout(ServiceConstants.HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(ServiceConstants.HTTP_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(ServiceConstants.HTTP_READ_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .addInterceptor(UnzippingInterceptor())
            .build()
        // Lenient parsing accepts loosely formed JSON. Each registration covers one direction and
        // defers the other, and java.sql Date and Time need their own entries because matching is
        // by exact type.
        val gson = GsonBuilder()
            .setLenient()
            .registerTypeAdapter(java.util.Date::class.java, DateTimeDeserializer())
            .registerTypeAdapter(java.util.Date::class.java, DateTimeSerializer())
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(Date::class.java, DateSerializer())
            .registerTypeAdapter(Time::class.java, TimeDeserializer())
            .registerTypeAdapter(Time::class.java, TimeSerializer())
            .create()

        // Retrofit.build throws if the base URL is invalid or its path lacks a trailing slash.
        retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(ServiceConstants.BAEMIN_SELF_SERVICE_URL)
            .build()

        return retrofit
    }
}
