/*
 * Models the order-creation reply: a Packet carrying a result code, a result message and an
 * OrderDto body, tagged with its service code.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.response

import com.kr.donghwa.order_parsing_src.annotation.PacketInfo
import com.kr.donghwa.order_parsing_src.data.remote.api.Packet
import com.kr.donghwa.order_parsing_src.model.OrderDto

@PacketInfo(serviceCode = "DORM_CREATE_RESPONSE")
class OrderCreateResponse(resultCode: String, resultMessage: String, body: OrderDto) :
    Packet<OrderDto>(resultCode, resultMessage, body)
