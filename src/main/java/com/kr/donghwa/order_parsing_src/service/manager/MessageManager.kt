/*
 * Turns SMS messages into order-creation forms and hands them to a listener. requestSmsOrder loads
 * the messages for the given period and keeps only those that appCodeFilter tags with an app code.
 * Then, on an IO coroutine, it drops messages whose id matches an already-parsed message order in
 * the local database. It calls onCreateMessageOrder once per remaining message, on that background
 * thread, and returns nothing to the caller.
 */
package com.kr.donghwa.order_parsing_src.service.manager

import android.content.Context

import com.kr.donghwa.order_parsing_src.App
import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.common.utils.MessageUtils
import com.kr.donghwa.order_parsing_src.data.local.db.AppDatabase
import com.kr.donghwa.order_parsing_src.data.remote.api.request.OrderCreateRequest
import com.kr.donghwa.order_parsing_src.domain.AppCode
import com.kr.donghwa.order_parsing_src.domain.DomainType
import com.kr.donghwa.order_parsing_src.model.Message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageManager(private val context: Context, private val listener: MessageManagerListener) {
    private val db: AppDatabase = AppDatabase.getDatabase(context)

    interface MessageManagerListener {
        fun onCreateMessageOrder(form: OrderCreateRequest.Form)
    }

    fun requestSmsOrder(period: Long) {
        var messages = MessageUtils.getMessages(context, period)

        // 필터링
        messages = appCodeFilter(messages)

        // Only non-null ids go into the database lookup.
        val appSaleNos = messages.mapNotNull { it.id }

        CoroutineScope(Dispatchers.IO).launch {
            // db에 등록된 문자는 제외시킨다.
            val orders = db.orderDao().findByParsingKindAndAppSaleNos(
                DomainType.PARSING_KIND_MESSAGE,
                appSaleNos
            )

            // 파싱된 주문의 appSaleNo
            val dbSaleNos = orders.filter { it.parsingYn }.map { it.appSaleNo }

            // 이미 등록된 주문은 제외
            messages = messages.filter { it.id !in dbSaleNos }

            messages.forEach {
                it.appCode?.let { appCode ->
                    val form = OrderCreateRequest.Form().apply {
                        this.appCode = appCode
                        this.shopNo = App.prefs.shopNo
                        // A message with null text leaves via return@forEach, so no form is sent
                        // for it.
                        it.message?.let { message ->
                            this.originalData = message
                        } ?: return@forEach
                    }
                    listener.onCreateMessageOrder(form)
                }
            }
        }
    }

    /** appCode 필터링 */
    private fun appCodeFilter(messages: List<Message>): List<Message> {
        // The set holds only YGYM, so the contains check always passes and the tag depends only on
        // the text containing YOGIYO_SMS_CONTAIN_URL.
        val smsFilters = setOf(AppCode.YGYM)
        return messages.mapNotNull { sms ->  // mapNotNull을 사용하여 null이 아닌 요소만 가져옴
            sms.appCode =
                when {
                    smsFilters.contains(AppCode.YGYM) &&
                            sms.message?.contains(ServiceConstants.YOGIYO_SMS_CONTAIN_URL) ?: false -> AppCode.YGYM
                    else -> null
                }

            // A null or empty code drops the message; note that appCode was written onto the
            // caller's Message object itself.
            if (sms.appCode?.isNotEmpty() == true) {
                return@mapNotNull sms
            }
            null
        }
    }
}
