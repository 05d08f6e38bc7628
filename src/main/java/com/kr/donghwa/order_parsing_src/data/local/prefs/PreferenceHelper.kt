package com.kr.donghwa.order_parsing_src.data.local.prefs

import android.content.Context

class PreferenceHelper constructor(context: Context) {
    private val prefs = PreferenceUtils(context)


    /***
     * 아이디 preference
     */
    fun getId(): String? {
        return prefs.getString(PREF_ID, null)
    }

    /**
     * Passing null removes the key, so getId returns null again.
     */
    fun setId(id: String?) {
        prefs.setString(PREF_ID, id)
    }

    /***
     * 패스워드 preference
     */
    fun getPassword(): String? {
        return prefs.getString(PREF_PASSWORD, null)
    }

    fun setPassword(id: String?) {
        prefs.setString(PREF_PASSWORD, id)
    }

    /***
     * Login preference
     */
    fun isLogin(): Boolean {
        return prefs.getBoolean(PREF_IS_LOGIN, false)
    }

    fun setLogin(isLoging: Boolean) {
        prefs.setBoolean(PREF_IS_LOGIN, isLoging)
    }

    /***
     * Cookie preference
     */
    fun getCookies(): String? {
        return prefs.getString(PREF_COOKIES, null)
    }

    fun setCookies(cookies: String?) {
        prefs.setString(PREF_COOKIES, cookies)
    }

    fun getCookiesTs(): Long {
        // Returns 0 when no timestamp has been stored.
        return prefs.getLong(PREF_COOKIES_TS, 0)
    }

    fun setCookiesTs(cookiesTs: Long) {
        prefs.setLong(PREF_COOKIES_TS, cookiesTs)
    }


    /***
     * 앱 코드 preference
     */
    fun getAppCodes(): Set<String>? {
        // A missing key, unreadable data or a non-Set value all end up as null here. Element types
        // are not checked, because the cast cannot see them.
        return try {
            prefs.getObject(PREF_APP_CODES) as Set<String>
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The set is stored as a Java-serialized Base64 string, so its class must be Serializable or
     * setObject throws.
     */
    fun setAppCodes(appCodes: Set<String>) {
        prefs.setObject(PREF_APP_CODES, appCodes)
    }

    /***
     * shopNo 관련
     */
    fun getShopNo(): Int {
        // Returns 0 when no shop number has been stored, so 0 cannot be told apart from "unset".
        return prefs.getInt(PREF_SHOP_NO, 0)
    }

    fun setShopNo(id: Int) {
        prefs.setInt(PREF_SHOP_NO, id)
    }

    /***
     * 사업주 번호(사업자 번호)
     */

    fun getBaeminShopOwnerNumber(): String? {
        return prefs.getString(PREF_BAEMIN_SHOP_OWNER_NUMBER, null)
    }

    fun setBaeminShopOwnerNumber(number: String?) {
        prefs.setString(PREF_BAEMIN_SHOP_OWNER_NUMBER, number)
    }


    companion object {
        private const val PREF_ID = "PREF_ID"
        private const val PREF_PASSWORD = "PREF_PASSWORD"
        private const val PREF_IS_LOGIN = "PREF_IS_LOGIN"
        private const val PREF_APP_CODES = "PREF_APP_CODES"
        private const val PREF_SHOP_NO = "PREF_SHOP_NO"
        private const val PREF_BAEMIN_SHOP_OWNER_NUMBER = "PREF_BAEMIN_SHOP_OWNER_NUMBER"
        private const val PREF_COOKIES = "PREF_COOKIES"
        private const val PREF_COOKIES_TS = "PREF_COOKIES_TS"
    }
}
