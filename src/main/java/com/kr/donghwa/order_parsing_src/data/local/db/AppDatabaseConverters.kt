/*
 * Room type converters that turn OrderEntity fields into storable columns and back: dates as epoch
 * milliseconds, item lists as Gson JSON, payment-code sets as comma-joined enum names, and
 * delivery status as its string form.
 */
package com.kr.donghwa.order_parsing_src.data.local.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kr.donghwa.order_parsing_src.AppType.DeliveryStatus
import com.kr.donghwa.order_parsing_src.common.utils.CodeUtils
import com.kr.donghwa.order_parsing_src.domain.DomainType.PaymentCode
import com.kr.donghwa.order_parsing_src.model.ItemDto

import java.util.Date

class AppDatabaseConverters {

    private val delimiter = ","

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(value) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun toItems(jsonItems: String): List<ItemDto> = Gson().fromJson<List<ItemDto>>(
        jsonItems, object : TypeToken<List<ItemDto>>() {}.type
    )

    @TypeConverter
    fun fromItems(items: List<ItemDto>): String = Gson().toJson(items)

    @TypeConverter
    fun toRequestPaymentCodes(str: String): Set<PaymentCode> =
        if (CodeUtils.isEmpty(str)) {
            HashSet()
        } else {
            // Each piece must match a PaymentCode name exactly, or valueOf throws; two codes A and
            // B stored as "A,B" read back as {A, B}.
            str.split(delimiter).map { PaymentCode.valueOf(it) }.toSet()
        }

    @TypeConverter
    fun fromRequestPaymentCodes(requestPaymentCodes: Set<PaymentCode>?): String =
        requestPaymentCodes?.joinToString(delimiter) ?: ""

    @TypeConverter
    fun toDeliveryStatus(str: String?): DeliveryStatus? = str?.let { DeliveryStatus.valueOf(it) }

    @TypeConverter
    fun fromDeliveryStatus(status: DeliveryStatus?): String? = status?.toString()
}
