/*
 * Version-query request packet, tagged VERSION_REQUEST, whose Form holds the versionKind.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.donghwa

import com.kr.donghwa.order_parsing_src.annotation.PacketInfo
import com.kr.donghwa.order_parsing_src.data.remote.api.Packet

@PacketInfo(serviceCode = "VERSION_REQUEST")
class VersionRequest(form: Form): Packet<VersionRequest.Form>(form = form)  {

    class Form {
        /**
         * Reading it before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var versionKind: String
    }
}
