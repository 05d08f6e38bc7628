/*
 * Forwards broadcasts sent inside this app to an AppServiceListener. register adds this instance
 * to LocalBroadcastManager with the seven actions from makeIntentFilter, and onReceive turns each
 * action and its extras into one listener call. unRegister must get the same instance that
 * register added. The update-progress action is handled here: on success it opens the downloaded
 * package file from the app's external downloads folder with an ACTION_VIEW intent, on failure it
 * shows a toast, and in both cases it tells the listener the update has finished.
 */
package com.kr.donghwa.order_parsing_src.service.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.model.OrderDto
import com.kr.donghwa.order_parsing_src.service.AppServiceListener
import com.kr.donghwa.order_parsing_src.service.AppUpdateService

import java.io.File

class AppServiceReceiver(private val context: Context, private val listener: AppServiceListener) : BroadcastReceiver() {
    fun register() {
        // LocalBroadcastManager delivers only within this process, so senders must post through
        // the same manager with the action names from the companion.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, makeIntentFilter())
    }

    fun unRegister() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or an action with no branch matches nothing and is ignored.
        when (intent?.action) {
            ACTION_LOGOUT -> {
                listener.logout()
            }
            ACTION_ORDERS_CHANGED -> {
                // The sender must put a Serializable List of OrderDto under this key, because a
                // missing extra makes this non-null cast throw.
                val changedOrders = intent.getSerializableExtra(EXTRA_ORDERS_CHANGED_ORDER_LIST) as List<OrderDto>
                listener.onAppServiceOrdersChanged(changedOrders)
            }
            ACTION_ORDER_CHANGED -> {
                // Like the list case, the extra must hold an OrderDto or the cast throws.
                val changedOrder = intent.getSerializableExtra(EXTRA_ORDER_CHANGED_ORDER) as OrderDto
                listener.onAppServiceOrderChanged(changedOrder)
            }
            ACTION_CHANGED_CLIENT_LOGIN -> {
                // A missing extra reads as false, so it is treated as logged out.
                val isLogin = intent.getBooleanExtra(EXTRA_CHANGED_CLIENT_LOGIN, false)
                listener.onChangedClientLogin(isLogin)
            }
            ACTION_INVALID_COOKIE -> {
                listener.onInvalidCookie()
            }
            ACTION_PROGRESS_UPDATE -> {
                // A missing completion flag reads as false and takes the failure path.
                progressUpdate(intent.getBooleanExtra(EXTRA_DOWNLOAD_COMPLETE, false))
            }
            ACTION_PARSING_ERROR -> {
                // The sender must pass a MainActivity.ParsingWarnType enum value, which is
                // Serializable.
                val type = intent.getSerializableExtra(EXTRA_PARSING_MESSAGE_TYPE) as MainActivity.ParsingWarnType
                listener.onParsingError(type)
            }
        }
    }

    /**
     * An action missing here never reaches onReceive, even if it has a branch there.
     */
    private fun makeIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_LOGOUT)
        intentFilter.addAction(ACTION_ORDERS_CHANGED)
        intentFilter.addAction(ACTION_ORDER_CHANGED)
        intentFilter.addAction(ACTION_CHANGED_CLIENT_LOGIN)
        intentFilter.addAction(ACTION_INVALID_COOKIE)
        intentFilter.addAction(ACTION_PROGRESS_UPDATE)
        intentFilter.addAction(ACTION_PARSING_ERROR)
        return intentFilter
    }

    /**
     * Runs only when a progress broadcast arrives, so the file named by AppUpdateService.FILE_NAME
     * must already be fully written when complete is true.
     */
    private fun progressUpdate(complete: Boolean) {
        if (complete) {
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), AppUpdateService.FILE_NAME)
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context, "com.kr.donghwa.order_parsing_src.fileprovider", file)
            } else {
                Uri.fromFile(file)
            }
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // Without this grant the viewer could not read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                setDataAndType(uri, "application/vnd.android.package-archive")
            }
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "실패", Toast.LENGTH_SHORT).show()
        }
        // Called on both the success and failure paths, so the listener always learns the update
        // attempt has ended.
        listener.onCompleteUpdate()
    }

    companion object {
        const val ACTION_LOGOUT = "ACTION_LOGOUT"
        const val ACTION_ORDERS_CHANGED = "ACTION_ORDERS_CHANGED"
        const val ACTION_ORDER_CHANGED = "ACTION_ORDER_CHANGED"
        const val ACTION_CHANGED_CLIENT_LOGIN = "ACTION_CHANGED_CLIENT_LOGIN"
        const val ACTION_INVALID_COOKIE = "ACTION_INVALID_COOKIE"
        const val ACTION_PROGRESS_UPDATE = "ACTION_PROGRESS_UPDATE"
        const val ACTION_PARSING_ERROR = "ACTION_PARSING_ERROR"
        const val EXTRA_CHANGED_CLIENT_LOGIN = "EXTRA_CHANGED_CLIENT_LOGIN"
        const val EXTRA_ORDER_CHANGED_ORDER = "EXTRA_ORDER_CHANGED_ORDER"
        const val EXTRA_ORDERS_CHANGED_ORDER_LIST = "EXTRA_ORDERS_CHANGED_ORDER_LIST"
        const val EXTRA_DOWNLOAD_COMPLETE = "EXTRA_DOWNLOAD_COMPLETE"
        const val EXTRA_PARSING_MESSAGE_TYPE = "EXTRA_PARSING_MESSAGE_TYPE"
    }
}
