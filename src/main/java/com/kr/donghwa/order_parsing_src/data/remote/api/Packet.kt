package com.kr.donghwa.order_parsing_src.data.remote.api

import com.kr.donghwa.order_parsing_src.annotation.PacketInfo
import com.kr.donghwa.order_parsing_src.common.utils.FormatUtils

import java.io.Serializable
import java.util.Date

/**
 * REST API 응답(통신) 기본 포맷<br>
 */
open class Packet<T> {

    val header: Header
    var body: T? = null
    private var invalidFields: List<InvalidField>? = null

    constructor() {
        // The annotation is looked up on the runtime class, so a subclass marked with @PacketInfo
        // supplies serviceCode and version. Without it, both stay null.
        val packetInfo = javaClass.getAnnotation(PacketInfo::class.java)
        // TRACE_NO_FORMAT gives 17 digits at millisecond resolution. Packets built within the same
        // millisecond share a traceNo.
        header = Header(serviceCode = packetInfo?.serviceCode,
            version = packetInfo?.version,
            traceNo = FormatUtils.date2string(Date(), TRACE_NO_FORMAT))
    }

    /**
     * Delegates to this() first, so the header already exists before the token is set on it.
     */
    constructor(token: String? = null, form: T) : this() {
        this.header.token = token
        this.body = form
    }

    /**
     * Fills the result fields rather than the token, matching the response side of the format.
     */
    constructor(resultCode: String, resultMessage: String, body: T) : this() {
        this.header.resultCode = resultCode
        this.header.resultMessage = resultMessage
        this.body = body
    }

    /**
     * API 공통 Header 정보<br>
     */
    data class Header(var token: String? = null,
                      var version: String? = null,
                      var traceNo: String? = null,
                      var serviceCode: String? = null,
                      var resultCode: String? = null,
                      var resultMessage: String? = null,
                      var errorMessage: String? = null)


    /**
     * Validation Error 발생될 경우 필드 정보 생성.
     */
    class InvalidField(private val path: String, message: String) : Serializable {
        /**
         * Starts with exactly one message, the one passed to the constructor.
         */
        private val messages: MutableList<String> = ArrayList()

        init {
            this.messages.add(message)
        }
    }

    companion object {
        /**
         * Trace No Default format 값
         */
        const val TRACE_NO_FORMAT: String = "yyyyMMddHHmmssSSS"

        /**
         * 최신 로직 버전 상수
         */
        const val RECENT_VERSION: String = "1.0.0"

        /**
         * 서비스 결과 코드 성공 상수
         */
        const val RESULT_SUCCESS: String = "0000"

        /**
         * 서비스 결과 코드 처리중 예외발생 상수
         */
        const val RESULT_ERROR: String = "9999"

        /**
         * 입력항목 유효성 체크를 통해 서비스명을 자동 생성하기 위한 상수
         */
        const val SERVICE_POSTFIX_REQUEST: String = "_REQUEST"

        /**
         * 입력항목 유효성 체크를 통해 서비스명을 자동 생성하기 위한 상수
         */
        const val SERVICE_POSTFIX_RESPONSE: String = "_RESPONSE"
    }

}
