/*
 * Replaces a gzip-encoded HTTP response with its decompressed text. intercept passes the request
 * on, and unzip decompresses the whole body into memory only when Content-Encoding is exactly
 * gzip. Any other response is returned untouched.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import okio.GzipSource
import okio.buffer

/**
 * HTTP response 압축 해제
 */
class UnzippingInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return unzip(chain.proceed(chain.request()))
    }

    private fun unzip(response: Response): Response {

        if (response.body == null) {
            return response
        }

        // check if we have gzip response
        val contentEncoding = response.headers["Content-Encoding"]

        if (contentEncoding != null && contentEncoding == "gzip") {
            // GzipSource reads the compressed stream, and readByteArray below consumes all of it
            // before the body is rebuilt.
            val responseBody = GzipSource(response.body!!.source())

            val contentType = response.body!!.contentType()

            val responseString = responseBody.buffer().readByteArray()
            val bodyFinal = responseString.toString(Charset.forName("UTF-8"))

            val strippedResponseBody = ResponseBody.create(contentType, bodyFinal)

            // Both headers are dropped because they described the compressed body, and its length
            // and encoding no longer match the new one.
            val strippedHeaders = response.headers.newBuilder()
                .removeAll("Content-Encoding")
                .removeAll("Content-Length")
                .build()

            return response.newBuilder()
                .headers(strippedHeaders)
                .body(strippedResponseBody)
                .build()

        } else {
            return response
        }
    }
}
