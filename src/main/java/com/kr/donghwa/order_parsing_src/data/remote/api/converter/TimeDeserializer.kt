/*
 * Gson deserializer that reads a JSON string such as 09:28:00 into a java.sql.Time.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.sql.Time

/**
 * 시간 Parser
 */

class TimeDeserializer : JsonDeserializer<java.sql.Time?> {

    override fun deserialize(element: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Time {
        // Time.valueOf accepts only hh:mm:ss and throws IllegalArgumentException otherwise.
        return Time.valueOf(element?.asString)
    }
}
