/*
 * Receives relay broadcasts from the shop side through the system and registers itself in init
 * with RELAY_PERMISSION, so only senders that hold that permission are delivered. It keeps a login
 * flag and the shop number in App.prefs, and it passes order status changes and order-list
 * requests to the ClientReceiverListener. A login request is first answered with an
 * ACTION_RELAY_SHOP_RESPONSE_LOGIN broadcast and then applied. A login response is applied
 * directly, and a logout clears the shop number. Because registration happens at construction,
 * servicePause should run once per instance; unregistering twice throws IllegalArgumentException.
 */
package com.kr.donghwa.order_parsing_src.service.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.kr.donghwa.order_parsing_src.App
import com.kr.donghwa.order_parsing_src.AppType

/**
 * 가게 측 요청을 받는 Receiver
 */
class ClientReceiver(private val context: Context, private val listener: ClientReceiverListener) : BroadcastReceiver() {

    /**
     * Starts false and changes only through changedLogin, so a new instance reports logged out
     * until a login broadcast arrives.
     */
    private var isLogin = false

    init {
        // The null scheduler means onReceive and so every listener call run on the main thread.
        context.registerReceiver(this, makeIntentFilter(), RELAY_PERMISSION, null)
    }

    fun servicePause() {
        context.unregisterReceiver(this)
    }

    fun checkLogin(): Boolean {
        return isLogin
    }

    /**
     * Updates the flag and notifies the listener together, so checkLogin and the listener never
     * disagree.
     */
    private fun changedLogin(isLogin: Boolean) {
        this.isLogin = isLogin
        listener.onChangedClientLogin(isLogin)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action returns before any branch.
        when (intent?.action ?: return) {
            ACTION_SHOP_RELAY_RECEIVED -> {
                // A missing order number reads as 0 and is still forwarded.
                val no = intent.getIntExtra(EXTRA_RELAY_ORDER_NO, 0)
                // RECEIVED maps to status A and ORDER_REQUEST below maps to D, each with the order
                // number taken from the same extra.
                listener.onChangedDeliveryStatus(no, AppType.DeliveryStatus.A)
            }
            ACTION_SHOP_RELAY_REQUEST_ORDER_REQUEST -> {
                val no = intent.getIntExtra(EXTRA_RELAY_ORDER_NO, 0)
                listener.onChangedDeliveryStatus(no, AppType.DeliveryStatus.D)
            }
            ACTION_SHOP_RELAY_REQUEST_ORDER_LIST -> {
                // 가게 주문 목록 요청
                listener.onShopRelayRequestOrderList()
            }
            ACTION_SHOP_RELAY_REQUEST_LOGIN -> {
                // 가게 로그인 요청
                val responseIntent = Intent(ACTION_RELAY_SHOP_RESPONSE_LOGIN)
                // The reply goes out before shopLogin, so the shop gets it whatever the request's
                // shop number holds.
                this.context.sendBroadcast(responseIntent)
                shopLogin(intent)
            }
            ACTION_SHOP_RELAY_RESPONSE_LOGIN -> {
                // 가게 로그인 응답
                shopLogin(intent)
            }
            ACTION_SHOP_LOGOUT -> {
                // 0 is also what shopLogin stores when EXTRA_SHOP_NO is missing.
                App.prefs.shopNo = 0
                changedLogin(false)
            }
        }
    }

    private fun makeIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_SHOP_RELAY_RECEIVED)
        intentFilter.addAction(ACTION_SHOP_RELAY_REQUEST_ORDER_LIST)
        intentFilter.addAction(ACTION_SHOP_RELAY_REQUEST_LOGIN)
        intentFilter.addAction(ACTION_SHOP_RELAY_RESPONSE_LOGIN)
        intentFilter.addAction(ACTION_SHOP_RELAY_REQUEST_ORDER_REQUEST)
        intentFilter.addAction(ACTION_SHOP_LOGOUT)
        return intentFilter
    }

    /**
     * Called for both a login request and a login response. A missing EXTRA_SHOP_NO stores 0 yet
     * still marks the client as logged in.
     */
    private fun shopLogin(intent: Intent) {
        val shopNo = intent.getIntExtra(EXTRA_SHOP_NO, 0)
        App.prefs.shopNo = shopNo
        changedLogin(true)
    }

    /**
     * Every callback runs on the main thread because of how init registers the receiver.
     */
    interface ClientReceiverListener {
        fun onChangedDeliveryStatus(no: Int, status: AppType.DeliveryStatus)
        fun onShopRelayRequestOrderList()
        fun onChangedClientLogin(isLogin: Boolean)
    }

    companion object {
        // Only apps holding it (the client app) may send to this receiver or read its replies
        const val RELAY_PERMISSION = "com.kr.donghwa.order_parsing_src.permission.RELAY"

        /**
         * Only the actions added in makeIntentFilter are listened to. Of the other names, this
         * file sends only ACTION_RELAY_SHOP_RESPONSE_LOGIN.
         */
        const val ACTION_SHOP_RELAY_RESPONSE_LOGIN = "ACTION_SHOP_RELAY_RESPONSE_LOGIN"
        const val EXTRA_SHOP_NO = "EXTRA_SHOP_NO"

        const val ACTION_RELAY_SHOP_RESPONSE_LOGIN = "ACTION_RELAY_SHOP_RESPONSE_LOGIN"

        const val ACTION_SHOP_RELAY_REQUEST_LOGIN = "ACTION_SHOP_RELAY_REQUEST_LOGIN"
        const val ACTION_RELAY_SHOP_REQUEST_LOGIN = "ACTION_RELAY_SHOP_REQUEST_LOGIN"

        const val ACTION_RELAY_SHOP_ORDER = "ACTION_RELAY_SHOP_ORDER"
        const val EXTRA_RELAY_ORDER = "EXTRA_RELAY_ORDER"
        const val EXTRA_RELAY_ORDERS = "EXTRA_RELAY_ORDERS"

        const val ACTION_SHOP_LOGOUT = "ACTION_SHOP_LOGOUT"

        const val ACTION_RELAY_SHOP_RESPONSE_ORDER_LIST = "ACTION_RELAY_SHOP_RESPONSE_ORDER_LIST"
        const val ACTION_SHOP_RELAY_REQUEST_ORDER_LIST = "ACTION_SHOP_RELAY_REQUEST_ORDER_LIST"

        const val ACTION_RELAY_SHOP_REQUEST_ORDER_RESPONSE = "ACTION_RELAY_SHOP_REQUEST_ORDER_RESPONSE"
        const val ACTION_SHOP_RELAY_REQUEST_ORDER_REQUEST = "ACTION_SHOP_RELAY_REQUEST_ORDER_REQUEST"

        const val ACTION_SHOP_RELAY_RECEIVED = "ACTION_SHOP_RELAY_RECEIVED"
        const val EXTRA_RELAY_ORDER_NO = "EXTRA_RELAY_ORDER_NO"
    }
}
