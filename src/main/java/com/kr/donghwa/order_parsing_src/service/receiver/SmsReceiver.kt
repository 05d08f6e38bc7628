/*
 * Turns each incoming SMS broadcast into a listener call with the base read period, while
 * startReadMessages asks for the longer search period. The receiver registers itself at
 * construction, so servicePause must undo that exactly once.
 */
package com.kr.donghwa.order_parsing_src.service.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.kr.donghwa.order_parsing_src.ServiceConstants

class SmsReceiver(private val context: Context, private val listener: SmsReceiverListener) : BroadcastReceiver() {

    init {
        context.registerReceiver(this, makeIntentFilter())
    }

    fun servicePause() {
        context.unregisterReceiver(this)
    }

    fun startReadMessages() {
        // 1시간
        readMessages(ServiceConstants.SMS_READ_SEARCH_PERIOD)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            ACTION_SMS_RECEIVED -> {
                // 5분
                readMessages(ServiceConstants.SMS_READ_BASE_PERIOD)
            }
        }
    }

    private fun makeIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_SMS_RECEIVED)
        return intentFilter
    }

    /**
     * The period is passed on unchanged. The listener decides how far back to read.
     */
    private fun readMessages(period: Long) {
        listener.onSmsReceived(period)
    }

    interface SmsReceiverListener {
        fun onSmsReceived(period: Long)
    }

    companion object {
        /**
         * This is the system SMS action, which Android delivers only if the app holds the
         * RECEIVE_SMS permission.
         */
        private const val ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED"
    }
}
