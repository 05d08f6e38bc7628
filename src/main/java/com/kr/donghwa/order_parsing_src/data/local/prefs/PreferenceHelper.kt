/*
 * Exposes login, cookie, shop and app-code settings as typed properties, each reading and writing
 * its own key from the companion through one PreferenceUtils wrapper. Unset keys read back as
 * null, false or 0 depending on type, and nothing is cached here, so every read goes to the stored
 * value.
 */
package com.kr.donghwa.order_parsing_src.data.local.prefs

import android.content.Context

class PreferenceHelper constructor(context: Context) {
    private val prefs = PreferenceUtils(context)


    /***
     * 아이디 preference
     */
    var id: String?
        get() {
            return prefs.getString(PREF_ID, null)
        }
        /**
         * Passing null removes the key, so id reads null again.
         */
        set(id) {
            prefs.setString(PREF_ID, id)
        }

    /***
     * 패스워드 preference
     */
    var password: String?
        get() {
            return prefs.getString(PREF_PASSWORD, null)
        }
        set(password) {
            prefs.setString(PREF_PASSWORD, password)
        }

    /***
     * Login preference
     */
    var isLogin: Boolean
        get() {
            return prefs.getBoolean(PREF_IS_LOGIN, false)
        }
        set(isLogin) {
            prefs.setBoolean(PREF_IS_LOGIN, isLogin)
        }

    /***
     * Cookie preference
     */
    var cookies: String?
        get() {
            return prefs.getString(PREF_COOKIES, null)
        }
        set(cookies) {
            prefs.setString(PREF_COOKIES, cookies)
        }

    var cookiesTs: Long
        get() {
            // 0 means no timestamp has been stored yet.
            return prefs.getLong(PREF_COOKIES_TS, 0)
        }
        set(cookiesTs) {
            prefs.setLong(PREF_COOKIES_TS, cookiesTs)
        }

    /***
     * 앱 코드 preference
     */
    var appCodes: Set<String>?
        get() {
            // appCodes is kept as a Java-serialized object; a missing key makes getObject return
            // null and the cast to a non-null Set throws, as does corrupt data, and both end in
            // the catch as null. The cast checks only that the object is a Set, not its element
            // type.
            return try {
                prefs.getObject(PREF_APP_CODES) as Set<String>
            } catch (e: Exception) {
                null
            }
        }
        set(appCodes) {
            // A non-null set is serialized by setObject, and any exception from that is not caught
            // here.
            prefs.setObject(PREF_APP_CODES, appCodes)
        }

    /***
     * shopNo 관련
     */
    var shopNo: Int
        get() {
            // Reads 0 when no shop number has been stored.
            return prefs.getInt(PREF_SHOP_NO, 0)
        }
        set(shopNo) {
            prefs.setInt(PREF_SHOP_NO, shopNo)
        }

    /***
     * 사업주 번호(사업자 번호)
     */

    var baeminShopOwnerNumber: String?
        get() {
            return prefs.getString(PREF_BAEMIN_SHOP_OWNER_NUMBER, null)
        }
        set(number) {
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
