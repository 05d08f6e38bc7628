/*
 * Stateless helpers used across the app: null-tolerant string checks, reading an asset file as
 * UTF-8 text, testing whether a fragment's lifecycle is usable, joining address fields with
 * spaces, formatting a price with thousands grouping and a unit suffix, and parsing HTML with the
 * call that suits the API level. Each function works only on its arguments, so they can be called
 * in any order.
 */
package com.kr.donghwa.order_parsing_src.common.utils

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import java.text.DecimalFormat

object CodeUtils {
    /**
     * True only when every argument is null or empty; with no arguments all() is vacuously true,
     * so isEmpty() returns true.
     */
    fun isEmpty(vararg elements: String?): Boolean {
        return elements.all { it.isNullOrEmpty() }
    }

    /**
     * True only when every argument is non-empty, so isNotEmpty("a", "") is false while
     * isEmpty("a", "") is also false.
     */
    fun isNotEmpty(vararg elements: String?): Boolean {
        return elements.all { !it.isNullOrEmpty() }
    }

    fun readJs(context: Context, jsFileName: String): String {
        val stream = context.assets.open(jsFileName)
        // The whole asset is read into one buffer sized by available() and then decoded as UTF-8.
        val size = stream.available()
        val buffer = ByteArray(size)
        stream.read(buffer)
        stream.close()
        return String(buffer, charset("UTF-8"))
    }

    fun checkFragmentDestroyed(fragment: Fragment?): Boolean {
        val currentState = fragment?.lifecycle?.currentState
        // A null fragment or lifecycle counts as destroyed, as do INITIALIZED and DESTROYED;
        // CREATED, STARTED and RESUMED return false.
        return currentState == null || currentState === Lifecycle.State.INITIALIZED || currentState === Lifecycle.State.DESTROYED
    }


    /**
     * 구, 동, 번지정보 합쳐서 리턴
     */
    fun getAddress(fullAddress: String?, bunji: String?, address: String?): String {
        var fullAddress = fullAddress
        if (fullAddress == null) {
            fullAddress = ""
        }
        var bunji = bunji
        if (bunji == null) {
            bunji = ""
        }
        var address = address
        if (address == null) {
            address = ""
        }
        // Nulls become empty strings, so getAddress("Gu Dong", null, "3F") gives "Gu Dong  3F"
        // with a double space.
        fullAddress += " "
        fullAddress += bunji
        fullAddress += " "
        fullAddress += address
        return fullAddress
    }

    /**
     * 새주소 리턴
     */
    fun getNewAddress(newAddress: String?, newDetail: String?): String {
        var newAddress = newAddress
        if (newAddress == null) {
            newAddress = ""
        }
        var newDetail = newDetail
        if (newDetail == null) {
            newDetail = ""
        }
        newAddress += " "
        newAddress += newDetail
        return newAddress
    }

    /**
     * 구,동,번지정보와 건물정보 합쳐서 리턴
     */
    fun getFullAddress(fullAddress: String?, bunji: String?, address: String?, newAddress: String?, newDetail: String?): String {
        // The old-style address is followed by the new one in brackets, e.g. "A B C [D E]".
        return getAddress(fullAddress, bunji, address) + " [" + getNewAddress(newAddress, newDetail) + "]"
    }

    private fun addComma(price: Double?): String {
        var price = price
        if (price == null) {
            price = 0.0
        }

        // Pattern #,##0 rounds to a whole number and groups thousands, so 12345.6 becomes "12,346"
        // and null becomes "0".
        val formatter = DecimalFormat("#,##0")
        return formatter.format(price)
    }

    fun price(price: Double?): String {
        // Appends a space and the unit text, e.g. 1500.0 gives "1,500 원".
        return addComma(price) + " 원"
    }

    fun fromHtml(text: String): Spanned {
        // Below API 24 only the one-argument fromHtml exists; from API 24 the legacy mode flag
        // keeps the same block handling.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Html.fromHtml(text)
        } else {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        }
    }
}
