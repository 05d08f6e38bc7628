/*
 * Declares an empty singleton object that holds no state or behavior.
 */
package com.kr.donghwa.order_parsing_src.data.remote.api.service

object OrderService
