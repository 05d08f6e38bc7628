/*
 * Gson serializer that writes a java.sql.Time as its hh:mm:ss text, the form TimeDeserializer
 * parses.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.converter

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.sql.Time

/**
 * 시간 정형화
 */

internal class TimeSerializer : JsonSerializer<java.sql.Time?> {

    override fun serialize(
        src: java.sql.Time?,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        // A null time yields a null element, not a string.
        return if (null == src) null else JsonPrimitive(src.toString())
    }
}
