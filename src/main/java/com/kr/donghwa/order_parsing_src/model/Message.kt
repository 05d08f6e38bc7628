/*
 * Holds one message record; only appCode can be reassigned after construction.
 */
package com.kr.donghwa.order_parsing_src.model

data class Message(val id: String?,
                   val date: String?,
                   val message: String?,
                   var appCode: String?)
