package com.kr.donghwa.order_parsing_src.common.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatUtils {
    /**
     * String 형식의 일자를, 지정한 형식(fmt)의 Date Type 으로 Parsing 한다.
     * (입력값(input)이 null 이면 기본값(defaultValue)를, fmt Parsing 오류가 발생시 null 을 반환한다.)
     *
     * fmt 형식 구성 :
     *		y : year			w : week of weekyear
     *		M,L : month			W : week of month
     *		d   : day of month	D : day of year
     *		a   : a_p pm		h : Hour
     *		m   : Minute		s : Second
     *		S   : Millisecond	E : Week of Day
     *
     * @param input			String, 입력값
     * @param fmt			String, 정의 포멧
     * @param defaultValue	Date(default is null)
     * @return Date
     */
    fun string2date(input: String?, fmt: String, defaultValue: Date?): Date? {
        if (input == null)
            return defaultValue

        // A new formatter is made per call, so no instance is shared between threads.
        val formatter = SimpleDateFormat(fmt, Locale.KOREAN)

        // With a ParsePosition, parse never throws; it returns null on failure. It stops at the
        // end of a match, so trailing text after a valid date is ignored.
        return formatter.parse(input, ParsePosition(0))
    }
    /**
     * String 형식의 일자를, 지정한 형식(fmt)의 Date Type 으로 Parsing 한다.
     * (입력값(input)이 null 이거나 fmt Parsing 오류가 발생시, null 을 반환한다.)
     *
     * fmt 형식 구성 :
     *		y : year			w : week of weekyear
     *		M,L : month			W : week of month
     *		d   : day of month	D : day of year
     *		a   : a_p pm		h : Hour
     *		m   : Minute		s : Second
     *		S   : Millisecond	E : Week of Day
     *
     * @param input			String, 입력값
     * @param fmt			String, 정의 포멧
     * @return Date
     */
    fun string2date(input: String?, fmt: String): Date? {
        return FormatUtils.string2date(input, fmt, null)
    }

    /**
     * Date 형식을, 지정한 형식(format)의 일자 String 으로 Formatting 한다.
     *
     * format 형식 구성 :
     *		y : year			w : week of weekyear
     *		M,L : month			W : week of month
     *		d   : day of month	D : day of year
     *		a   : a_p pm		h : Hour
     *		m   : Minute		s : Second
     *		S   : Millisecond	E : Week of Day
     *
     * @param date	Date
     * @param format	String, 정의 포멧
     * @return String
     */
    fun date2string(date: Date?, format: String): String? {
        if (date == null)
            return null

        // The Korean locale fixes month and weekday names, whatever the device locale is.
        val formatter = SimpleDateFormat(format, Locale.KOREAN)
        return formatter.format(date)
    }

    /*
	 * String -> Int 변환역할
	 */
    fun string2int(input: String?): Int {
        return FormatUtils.string2int(input, 0)
    }

    /*
	 * String -> Int 변환역할
	 */
    fun string2int(input: String?, defaultValue: Int): Int {
        if (input != null) {
            // Anything that is not a plain integer gives the default: " 12", "12a", or
            // "3000000000" (past Int range).
            val value = input.toIntOrNull()
            if (value != null) {
                return value
            }
        }
        return defaultValue
    }
}
