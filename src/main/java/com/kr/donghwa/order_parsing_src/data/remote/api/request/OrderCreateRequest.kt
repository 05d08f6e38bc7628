/*
 * Builds the order-creation request packet, whose Form carries app and shop fields plus
 * originalData text such as the output of OriginalData.json.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.request

import com.kr.donghwa.order_parsing_src.annotation.PacketInfo
import com.kr.donghwa.order_parsing_src.data.remote.api.Packet

// 주문 생성 (main)
@PacketInfo(serviceCode = "DORM_CREATE_REQUEST")
class OrderCreateRequest(form: Form) : Packet<OrderCreateRequest.Form>(null, form) {

    class Form {
        lateinit var appCode: String
        var shopNo: Int = 0
        lateinit var shopType: String
        lateinit var originalData: String

        val useYn: Boolean = true
    }

    class OriginalData(val content: String, val detail: String) {

        /**
         * Inserts both values unquoted, so each must already be JSON; content "[1]" and detail
         * "{}" give {"content":[1], "detail":{}}.
         */
        val json get() = "{\"content\":$content, \"detail\":$detail}"
    }
}
