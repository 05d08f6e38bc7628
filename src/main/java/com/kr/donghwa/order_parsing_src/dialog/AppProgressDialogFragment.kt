/*
 * Shows a non-cancelable progress message that closes itself after a delay, telling its listener
 * first that time ran out. newInstance stores the message and delay in the arguments bundle and
 * keeps the listener in a field; createBinding reads them back and posts the time-out on the main
 * looper.
 */
package com.kr.donghwa.order_parsing_src.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.base.BaseDialogFragment
import com.kr.donghwa.order_parsing_src.databinding.DialogAppProgressBinding

class AppProgressDialogFragment : BaseDialogFragment<DialogAppProgressBinding>(R.layout.dialog_app_progress) {

    interface AppProgressDialogListener {
        fun progressTimeOver()
    }

    /**
     * Held only in memory and not in the bundle, so a recreated fragment has no listener.
     */
    private var listener: AppProgressDialogListener? = null

    private val handler = Handler(Looper.getMainLooper())

    override fun createBinding() {
        setDialogCancelable(false)
        binding.textMessage.text = arguments?.getString(KEY_MESSAGE)
        // A missing delay key reads as 0 and becomes the default, so null or 0 waits 10 seconds
        // and 20 waits 20000 ms; with no arguments bundle, no time-out is posted.
        val delaySeconds = arguments?.getInt(KEY_DELAY_SECONDS)?.let { if(it == 0) DEFAULT_DELAY_SECONDS else it } ?: return
        handler.postDelayed({
            listener?.progressTimeOver()
            dialog?.dismiss()
        }, delaySeconds * 1000L)
    }

    override fun onDestroy() {
        // A dialog dismissed before the delay ends reports no time-out
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_DELAY_SECONDS = 10
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_DELAY_SECONDS = "KEY_DELAY_SECONDS"

        fun newInstance(listener: AppProgressDialogListener, message: String, delaySeconds: Int?): AppProgressDialogFragment {
            val dialog = AppProgressDialogFragment()
            val arguments = Bundle()
            arguments.putString(KEY_MESSAGE, message)
            delaySeconds?.let {
                arguments.putInt(KEY_DELAY_SECONDS, it)
            }
            dialog.arguments = arguments
            dialog.listener = listener
            return dialog
        }

    }
}
