/*
 * A bound foreground service that owns the order-parsing managers and receivers and relays events
 * between them. onCreate builds each manager and receiver with this service as its listener, so
 * their callbacks land in the overrides below. Those overrides forward SMS arrivals to message
 * parsing, parsed forms to order creation and sound requests to the sound player. Login, cookie
 * and parsing-error events go out as local broadcasts. Clients reach the managers through
 * LocalBinder, and the notification's off button sends ACTION_FOREGROUND_STOP back in through
 * onStartCommand.
 */
package com.kr.donghwa.order_parsing_src.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.kr.donghwa.order_parsing_src.AppType
import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.data.remote.api.request.OrderCreateRequest
import com.kr.donghwa.order_parsing_src.domain.DomainType
import com.kr.donghwa.order_parsing_src.service.manager.BaeminManager
import com.kr.donghwa.order_parsing_src.service.manager.MessageManager
import com.kr.donghwa.order_parsing_src.service.manager.OrderManager
import com.kr.donghwa.order_parsing_src.service.manager.SoundManager
import com.kr.donghwa.order_parsing_src.service.receiver.AppServiceReceiver
import com.kr.donghwa.order_parsing_src.service.receiver.ClientReceiver
import com.kr.donghwa.order_parsing_src.service.receiver.SmsReceiver

class AppService : Service()
    , ClientReceiver.ClientReceiverListener
    , SmsReceiver.SmsReceiverListener
    , OrderManager.OrderManagerListener
    , MessageManager.MessageManagerListener
    , BaeminManager.BaeminManagerListener{

    // Handed out on every bind, so in-process clients get this exact instance and can call its
    // public members directly.
    private val binder = LocalBinder()
    // These are assigned only in onCreate and are public so AppServiceHelper can reach them
    // through the binder; reading one before onCreate throws UninitializedPropertyAccessException.
    lateinit var baeminManager: BaeminManager
    lateinit var smsReceiver: SmsReceiver
    lateinit var clientReceiver: ClientReceiver
    lateinit var soundManager: SoundManager
    lateinit var orderManager: OrderManager
    lateinit var messageManager: MessageManager
    // The notification's off-button intent carries this action, and onStartCommand compares
    // incoming actions against it.
    private val ACTION_FOREGROUND_STOP = "ACTION_FOREGROUND_STOP"

    // A null intent or any other action skips the stop branch and only returns the default start
    // result.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            if(it.action == ACTION_FOREGROUND_STOP){
                // The service stops itself first, then ACTION_LOGOUT tells in-app listeners that
                // the user switched it off from the notification.
                stopSelf()
                localBroadcastUpdate(AppServiceReceiver.ACTION_LOGOUT)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    // The foreground notification is shown on every bind, not in onStartCommand, so the service
    // becomes foreground only once a client binds. Repeated binds reuse FOREGROUND_SERVICE_ID and replace the
    // same notification.
    override fun onBind(intent: Intent?): IBinder? {
        showNotification()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // The managers are built before the receivers, and each gets this service as both context
        // and listener.
        orderManager = OrderManager(this, this)
        messageManager = MessageManager(this, this)

        baeminManager = BaeminManager(this, this)
        smsReceiver = SmsReceiver(this, this)
        clientReceiver = ClientReceiver(this, this)
        soundManager = SoundManager(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receivers are paused and the sound and Baemin resources released.
        smsReceiver.servicePause()
        clientReceiver.servicePause()
        soundManager.destroy()
        baeminManager.destroy()
    }

    //override func==============================================================================================================
    override fun onChangedClientLogin(isLogin: Boolean) {
        // The login flag travels as a boolean extra under EXTRA_CHANGED_CLIENT_LOGIN.
        val intent = Intent(AppServiceReceiver.ACTION_CHANGED_CLIENT_LOGIN).apply {
            this.putExtra(AppServiceReceiver.EXTRA_CHANGED_CLIENT_LOGIN, isLogin)
        }
        localBroadcastUpdate(intent)
    }

    override fun onShopRelayRequestOrderList() {
        orderManager.onShopRelayRequestOrderList()
    }

    override fun onChangedDeliveryStatus(no: Int, status: AppType.DeliveryStatus) {
        orderManager.changedDeliveryStatus(no, status)
    }

    override fun onSmsReceived(period: Long) {
        // The period reported by SmsReceiver is passed unchanged to
        // MessageManager.requestSmsOrder.
        messageManager.requestSmsOrder(period)
    }

    override fun onRequestOrderSound(soundKind: SoundManager.SoundKind, message: String) {
        soundManager.sound(soundKind, message)
    }

    // PARSING_KIND_MESSAGE tags orders created from messages; onCreateBaeminOrder uses
    // PARSING_KIND_BAEMIN for Baemin orders.
    override fun onCreateMessageOrder(form: OrderCreateRequest.Form) {
        orderManager.requestOrderCreate(form, DomainType.PARSING_KIND_MESSAGE)
    }

    override fun onCreateBaeminOrder(form: OrderCreateRequest.Form) {
        orderManager.requestOrderCreate(form, DomainType.PARSING_KIND_BAEMIN)
    }

    override fun onCheckClientLogin(): Boolean {
        // Lets a manager ask, through its listener, whether the client receiver currently holds a
        // login.
        return clientReceiver.checkLogin()
    }

    override fun onInvalidCookie() {
        localBroadcastUpdate(AppServiceReceiver.ACTION_INVALID_COOKIE)
    }

    override fun onParsingError(type: MainActivity.ParsingWarnType) {
        val intent = Intent(AppServiceReceiver.ACTION_PARSING_ERROR).apply {
            // The warning type is attached as an extra so the receiving side can tell which
            // parsing problem occurred.
            putExtra(AppServiceReceiver.EXTRA_PARSING_MESSAGE_TYPE, type)
        }
        localBroadcastUpdate(intent)
    }

    //inner class================================================================================================================
    inner class LocalBinder: Binder() {
        /**
         * This captures the outer service once, so getService returns the same AppService every
         * time.
         */
        private val service = this@AppService
        fun getService() = service
    }

    //private func===============================================================================================================
    private fun showNotification(){
        // The notification body uses a custom layout, and its two click targets are wired below.
        val contentView = RemoteViews(packageName, R.layout.notification_foreground)

        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK makes a tap open MainActivity in a fresh task,
            // discarding the task's existing activities.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        val mainIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        contentView.setOnClickPendingIntent(R.id.layout_content, mainIntent)

        var notification: NotificationCompat.Builder
	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {///안드로이드 버전이, 26이상일경우
		  val channelName = getString(R.string.app_name)
		  // The app name serves as both channel id and name. IMPORTANCE_LOW and the null sound
		  // keep the persistent notification silent, and creating a channel with an existing id
		  // does not reset its user settings.
		  val channel = NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_LOW)
		  channel.setSound(null, null)
		  val manager = getSystemService(Context.NOTIFICATION_SERVICE)as NotificationManager
		  manager.createNotificationChannel(channel)
		  notification= NotificationCompat.Builder(this, channelName)
	   }//안드로이드 버전이 26미만일경우
        else {
		  // Below API 26 the builder takes no channel id.
		  notification= NotificationCompat.Builder(this)
        }

        val logoutIntent = Intent(this, AppService::class.java)
        logoutIntent.action = ACTION_FOREGROUND_STOP
        // A service PendingIntent routes the off-button tap back to this service's onStartCommand
        // with ACTION_FOREGROUND_STOP.
        val logoutPendingIntent= PendingIntent.getService(this, 0, logoutIntent, PendingIntent.FLAG_IMMUTABLE)
        contentView.setOnClickPendingIntent(R.id.button_off, logoutPendingIntent)




        val logo= BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher)
	   // The launcher icon is scaled to 128x128 without filtering for use as the large icon.
	   val adaptiveSizeLogo= Bitmap.createScaledBitmap(logo, 128, 128, false)

        notification
                .setContentTitle(getString(R.string.app_name))   //타이틀
                .setContentText(getString(R.string.app_name))  //설명
                .setLargeIcon(adaptiveSizeLogo)   //큰아이콘
                .setSmallIcon(R.mipmap.ic_launcher)  //작은아이콘
                .setContent(contentView)
                .setOngoing(true)

        // This call makes the service foreground using the built notification.
        startForeground(ServiceConstants.FOREGROUND_SERVICE_ID, notification.build())
    }

    private fun localBroadcastUpdate(action: String) {
        // Wraps a bare action in an Intent that has no extras.
        localBroadcastUpdate(Intent(action))
    }

    private fun localBroadcastUpdate(intent: Intent) {
        // Local broadcasts stay inside this app's process and are picked up by AppServiceReceiver
        // while it is registered.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun broadcastUpdate(action: String) {
        // This is a system-wide broadcast, not a local one, so receivers registered through
        // Context, not LocalBroadcastManager, can get it.
        sendBroadcast(Intent(action))
    }

    //public func================================================================================================================
    fun appLogin() {
        // Asks the client side to log in by sending ACTION_RELAY_SHOP_REQUEST_LOGIN as a global
        // broadcast.
        broadcastUpdate(ClientReceiver.ACTION_RELAY_SHOP_REQUEST_LOGIN)
    }


}
