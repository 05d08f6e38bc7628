/*
 * Builds Date values shifted by a number of milliseconds, either from now or from a given date;
 * negative offsets move back in time, e.g. currentDate(-60000) is one minute ago.
 */
package com.kr.donghwa.order_parsing_src.common.utils

import java.util.Date
import java.util.GregorianCalendar

object DateUtils {
    /**
     * 현재 일시더하기 (밀리초)
     */
    fun currentDate(millis: Long = 0): Date {
        val calendar = GregorianCalendar.getInstance()
        val currentDate = calendar.time
        return date(currentDate, millis)
    }

    /**
     * 일시더하기 (밀리초)
     */
    fun date(date: Date, millis: Long): Date {
        return Date(date.time + millis)
    }
}
