/*
 * Formats a phone number for display with Android's PhoneNumberUtils, passing the default locale's
 * country code on API 21 and later and using the older one-argument call below that.
 */
package com.kr.donghwa.order_parsing_src.common.utils

import android.os.Build
import android.telephony.PhoneNumberUtils
import java.util.Locale

object PhoneUtils {

    /**
     * Null input returns null; the two-argument formatNumber can also return null when it cannot
     * format the number for that country.
     */
    fun number2phone(number: String?): String? {
        if (number == null)
            return null

        // API 21 부터 아래 메소드가 변경 되었으므로 분리하여 작성
        // : Deprecated PhoneNumberUtils.formatNumber -> PhoneNumberUtils.formatNumber(String, String)
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            PhoneNumberUtils.formatNumber(number)
        } else {
            val locale = Locale.getDefault()
            val code = locale.country
            PhoneNumberUtils.formatNumber(
                number,
                code
            )
        }
    }
}
