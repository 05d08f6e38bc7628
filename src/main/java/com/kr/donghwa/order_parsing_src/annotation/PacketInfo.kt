package com.kr.donghwa.order_parsing_src.annotation

import com.kr.donghwa.order_parsing_src.data.remote.api.Packet

/**
 * 패킷 서비스 정보. Packet reads it from the runtime class to fill its header.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PacketInfo(val serviceCode: String, val version: String = Packet.RECENT_VERSION)
