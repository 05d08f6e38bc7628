/*
 * Gson deserializer that turns a date-time string into a java.util.Date, accepting either a space
 * or a T between date and time, and giving null for empty input.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 날짜시간 Parser
 */

internal class DateTimeDeserializer :
    JsonDeserializer<java.util.Date?> {

    override fun deserialize(element: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        var value: String? = element?.asString

        //값이 있어야 한다.
        if (value == null || value.isEmpty()) {
            return null
        }

        // '2016-09-02T09:28:00' 형식은 구분자로 'T'를 사용하므로
        // 'T'를 공백으로 대체하여 처리한다.
        if (value.contains("T")) {
            value = value.replace("T", " ")
        }

        val SIMPLE_DATE_FORMAT_FULL: String = "yyyy-MM-dd HH:mm:ss"
        // Built per call, so no formatter is shared between threads; the pattern has no zone, so
        // the default time zone applies.
        val format = SimpleDateFormat(SIMPLE_DATE_FORMAT_FULL, Locale.KOREAN)
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            // A date alone, such as 2016-09-02, fails here and surfaces as a JSON parse error.
            throw JsonParseException(e)
        }
    }
}
