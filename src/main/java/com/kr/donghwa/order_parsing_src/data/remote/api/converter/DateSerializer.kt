/*
 * Gson serializer that writes a java.sql.Date as its string form and returns null for a null date.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.converter

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * 날짜 정형화
 */

class DateSerializer : JsonSerializer<java.sql.Date?> {

    /**
     * Any time of day in the date's millis is dropped, since the string holds only the date.
     */
    override fun serialize(
        src: java.sql.Date?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // Date.toString gives yyyy-mm-dd, which DateDeserializer's Date.valueOf reads back.
        return if (null == src) null else JsonPrimitive(src.toString())
    }
}
