/*
 * Lets an activity start, bind and drive AppService. serviceCreate starts the service and binds to
 * it, and the connection then stores the instance and sets bound, which most of the calls below
 * check before reaching the service's managers. serviceResume and servicePause register and
 * unregister the receiver that passes service broadcasts on to the listener.
 */
package com.kr.donghwa.order_parsing_src.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder

import com.kr.donghwa.order_parsing_src.service.receiver.AppServiceReceiver

class AppServiceHelper(
    private val context: Context,
    listener: AppServiceListener
) {
    /**
     * This is true only between onServiceConnected and a disconnect or serviceDestroy, and the
     * manager calls below check it first.
     */
    private var bound = false
    private lateinit var appService: AppService
    /**
     * It forwards service broadcasts to the constructor's listener, but only while registered.
     */
    private val serviceReceiver = AppServiceReceiver(context, listener)
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast holds only for the in-process LocalBinder that AppService returns.
            val binder = service as AppService.LocalBinder
            appService = binder.getService()
            bound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            bound = false
        }
    }

    fun serviceCreate(context: Context) {
        Intent(context, AppService::class.java).also {
            // From API 26 the service is started as a foreground service, and earlier versions use
            // a plain start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(it)
            }else{
                context.startService(it)
            }
            // BIND_AUTO_CREATE binds to the service, and onServiceConnected fills appService
            // later, not during this call.
            context.bindService(it, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    fun serviceResume(){
        serviceReceiver.register()
    }

    fun servicePause(){
        serviceReceiver.unRegister()
    }

    fun serviceDestroy(){
        // Unbinding leaves a started service running until it stops itself.
        context.unbindService(serviceConnection)
        bound = false
    }

    fun appLogin(){
        appService.appLogin()
    }

    fun logout(){
        appService.stopSelf()
    }

    fun startBaemin() {
        if(!bound)return
        appService.baeminManager.start()
    }

    fun startReadMessages(){
        if(!bound)return
        appService.smsReceiver.startReadMessages()
    }

    fun getOrders() {
        if(!bound)return
        appService.orderManager.getOrders()
    }
    fun baeminRestart(){
        if(!bound)return
        appService.baeminManager.restart()
    }

    fun checkBaeminLogin(): Boolean {
        // Returns false while unbound, without asking the manager.
        return if(!bound) false else appService.baeminManager.checkLogin()
    }
}
