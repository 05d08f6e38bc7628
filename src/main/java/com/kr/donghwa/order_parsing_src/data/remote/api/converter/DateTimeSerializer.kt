/*
 * Gson serializer that writes a java.util.Date as yyyy-MM-dd HH:mm:ss text, the same pattern
 * DateTimeDeserializer reads back.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.converter

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.kr.donghwa.order_parsing_src.common.utils.FormatUtils

import java.lang.reflect.Type
import java.util.Date

/**
 * 날짜시각 정형화
 */

internal class DateTimeSerializer : JsonSerializer<Date?> {

    override fun serialize(
        src: java.util.Date?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        val SIMPLE_DATE_FORMAT_FULL: String = "yyyy-MM-dd HH:mm:ss"
        val value: String? = FormatUtils.date2string(src, SIMPLE_DATE_FORMAT_FULL)
        // When FormatUtils.date2string gives null, the serializer returns null instead of a
        // JsonPrimitive.
        return if (null == value) null else JsonPrimitive(value)
    }
}
