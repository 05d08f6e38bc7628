/*
 * Gson deserializer that reads a JSON string such as 2016-09-02 into a java.sql.Date.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.sql.Date

/**
 * 날짜 Parser
 */

class DateDeserializer :
    JsonDeserializer<java.sql.Date?> {

    override fun deserialize(element: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date {
        // Date.valueOf throws IllegalArgumentException for text not in yyyy-[m]m-[d]d form.
        return Date.valueOf(element?.asString)
    }
}
