/*
 * Wrapper over one private SharedPreferences file: typed getters pass defaults straight through,
 * setters save each value with apply, and setObject/getObject round-trip any Serializable value as
 * Base64 text.
 */
package com.kr.donghwa.order_parsing_src.data.local.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class PreferenceUtils constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }


    fun setString(key: String, data: String?) {
        // apply updates memory at once and writes to disk in the background, so a later get
        // already returns the new value.
        prefs.edit().putString(key, data).apply()
    }


    companion object {
        private const val PREF_FILENAME = "PREF"
    }


    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }


    fun setBoolean(key: String, data: Boolean) {
        prefs.edit().putBoolean(key, data).apply()
    }


    fun getInt(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }


    fun setInt(key: String, data: Int) {
        prefs.edit().putInt(key, data).apply()
    }


    fun getLong(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }


    fun setLong(key: String, data: Long) {
        prefs.edit().putLong(key, data).apply()
    }


    /**
     * 객체를 shared preference에 저장하는 방법
     * (직렬화한 뒤 Base64 문자열로 저장, null 이면 키 삭제)
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun setObject(key: String?, obj: Any?) {
        if (obj == null) {
            removePref(key)
            return
        }

        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(obj)
        // Closing before toByteArray flushes the stream's internal buffer; taking the bytes first
        // could give a truncated record that getObject cannot read back.
        oos.close()

        val bytes = baos.toByteArray()
        baos.close()

        // DEFAULT inserts line breaks; getObject decodes with the same flag.
        val base64Str = Base64.encodeToString(bytes, Base64.DEFAULT)
        // A non-null object with a null key throws here.
        setString(key!!, base64Str)
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    fun getObject(key: String?): Any? {
        // A null key throws at key!!; a missing key returns null before any decoding.
        val base64Str = getString(key!!, null) ?: return null
        val bytes64 = Base64.decode(base64Str, Base64.DEFAULT)
        val bais = ByteArrayInputStream(bytes64)
        val ois = ObjectInputStream(bais)
        // Throws ClassNotFoundException if the stored class is not on the classpath, or
        // IOException on corrupt data; neither is caught here.
        val objReturn = ois.readObject()

        bais.close()
        ois.close()

        return objReturn
    }

    fun removePref(key: String?) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }
}
