/*
 * Callbacks that AppServiceHelper hands to AppServiceReceiver for login changes, order list or
 * single-order updates, invalid cookies, finished updates, logout and parsing errors.
 */
package com.kr.donghwa.order_parsing_src.service

import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.model.OrderDto

interface AppServiceListener {
    fun onChangedClientLogin(isLogin: Boolean)
    fun onAppServiceOrdersChanged(orders: List<OrderDto>)
    fun onAppServiceOrderChanged(order: OrderDto)
    fun onInvalidCookie()
    fun onCompleteUpdate()

    fun logout()
    fun onParsingError(type: MainActivity.ParsingWarnType)
}
