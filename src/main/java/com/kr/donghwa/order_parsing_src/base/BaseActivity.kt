/*
 * Base screen that wires a data-binding layout and an AppServiceHelper into the activity lifecycle
 * and also acts as that helper's listener. onCreate builds the helper and calls serviceCreate,
 * then serviceResume, before inflating the layout passed to the constructor. onDestroy mirrors
 * this with servicePause, then serviceDestroy. Subclasses supply a view model of type H and
 * override the listener callbacks they need, since the defaults only log, and logout also closes
 * the screen. The toast helpers accept either a string resource or plain text.
 */
package com.kr.donghwa.order_parsing_src.base

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.kr.donghwa.order_parsing_src.ServiceConstants
import com.kr.donghwa.order_parsing_src.activity.MainActivity
import com.kr.donghwa.order_parsing_src.model.OrderDto
import com.kr.donghwa.order_parsing_src.service.AppServiceHelper
import com.kr.donghwa.order_parsing_src.service.AppServiceListener

abstract class BaseActivity <T: ViewDataBinding, H: BaseViewModel>(
    private val layoutResID: Int
) : AppCompatActivity(), AppServiceListener {
    /**
     * Assigned in onCreate, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    protected lateinit var appServiceHelper: AppServiceHelper
    abstract val viewModel: H

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is passed as both constructor arguments and again to serviceCreate.
        appServiceHelper = AppServiceHelper(this, this).apply {
            serviceCreate(this@BaseActivity)
            serviceResume()
        }

        // Inflated with no parent and not attached, then set as the content view, so binding.root
        // is the whole screen.
        binding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pause runs before destroy, the reverse of the create-then-resume order in onCreate.
        appServiceHelper.servicePause()
        appServiceHelper.serviceDestroy()
    }

    protected fun sendToast(resId: Int) {
        sendToast(getString(resId))
    }

    protected fun sendToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    protected fun sendLongToast(resId: Int) {
        sendLongToast(getString(resId))
    }

    protected fun sendLongToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    // The anonymous object's enclosing method gives the current method name for the log
    override fun logout() {
        Log.d(ServiceConstants.TAG, "BaseActivity.${object {}.javaClass.enclosingMethod?.name}")
        finish()
    }

    override fun onAppServiceOrdersChanged(orders: List<OrderDto>) {
        Log.d(ServiceConstants.TAG, "BaseActivity.${object {}.javaClass.enclosingMethod?.name}")
    }

    override fun onAppServiceOrderChanged(order: OrderDto) {
        Log.d(ServiceConstants.TAG, "BaseActivity.${object {}.javaClass.enclosingMethod?.name}")
    }

    override fun onChangedClientLogin(isLogin: Boolean) {
        Log.d(ServiceConstants.TAG, "BaseActivity.${object {}.javaClass.enclosingMethod?.name}")
    }

    override fun onInvalidCookie() {
        Log.d(ServiceConstants.TAG, "BaseActivity.${object {}.javaClass.enclosingMethod?.name}")
    }

    override fun onCompleteUpdate() {
        Log.d(ServiceConstants.TAG, "BaseActivity.${object {}.javaClass.enclosingMethod?.name}")
    }

    override fun onParsingError(type: MainActivity.ParsingWarnType) {
        Log.d(ServiceConstants.TAG, "BaseActivity.${object {}.javaClass.enclosingMethod?.name}")
    }
}
