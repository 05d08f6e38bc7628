/*
 * Response packet tagged VERSION_RESPONSE; its Data gives the min and max version codes and names,
 * an upgrade message and URL, and the version kind.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.donghwa

import com.kr.donghwa.order_parsing_src.annotation.PacketInfo
import com.kr.donghwa.order_parsing_src.data.remote.api.Packet

@PacketInfo(serviceCode = "VERSION_RESPONSE")
class VersionResponse(resultCode: String, resultMessage: String, body: Data): Packet<VersionResponse.Data>(resultCode, resultMessage, body) {

    class Data {
        /**
         * Gson fills these vals by reflection; missing fields stay 0 or null.
         */
        val maxVersionCode: Int = 0

        val maxVersionName: String? = null

        val minVersionCode: Int = 0

        val minVersionName: String? = null

        val upgradeMessage: String? = null

        val upgradeUrl: String? = null

        val versionKind: String? = null
    }
}
