/*
 * Shows a confirm dialog with a title, a message and up to two buttons, and reports the choice to
 * an optional listener. newInstance packs the texts and the cancel flag into the arguments bundle.
 * createBinding reads them back, labels the buttons and hides any button without text. onClick
 * reports true or false and then dismisses.
 */
package com.kr.donghwa.order_parsing_src.dialog

import android.os.Bundle
import android.view.View

import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.base.BaseDialogFragment
import com.kr.donghwa.order_parsing_src.databinding.DialogConfirmBinding

class ConfirmDialogFragment : BaseDialogFragment<DialogConfirmBinding>(R.layout.dialog_confirm),
    View.OnClickListener {

    interface ConfirmDialogListener {
        fun onConfirmDialogCallback(isOk: Boolean)
    }

    /**
     * May be null; the buttons still dismiss the dialog, but nothing is reported.
     */
    private var listener: ConfirmDialogListener? = null

    override fun createBinding() {
        // The dialog is not cancelable when there is no bundle or no key.
        val cancelable = arguments?.getBoolean(KEY_CANCELABLE, false) ?: false
        setDialogCancelable(cancelable)
        val title = arguments?.getString(KEY_TITLE)
        val message = arguments?.getString(KEY_MESSAGE)
        val no = arguments?.getString(KEY_NO)
        val yes = arguments?.getString(KEY_YES)
        binding.textTitle.text = title
        binding.textMessage.text = message
        binding.buttonNo.text = no
        binding.buttonYes.text = yes
        // A null or empty label hides its button, so passing null for no gives a dialog with one
        // button.
        binding.buttonNo.visibility = if(no?.isEmpty() == false) View.VISIBLE else View.GONE
        binding.buttonYes.visibility = if(yes?.isEmpty() == false) View.VISIBLE else View.GONE
        binding.buttonNo.setOnClickListener(this)
        binding.buttonYes.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Compares the clicked view with the two bound buttons; any other view is ignored.
        when(v) {
            binding.buttonNo -> {
                listener?.onConfirmDialogCallback(false)
                dismiss()
            }
            binding.buttonYes -> {
                listener?.onConfirmDialogCallback(true)
                dismiss()
            }
        }
    }

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_NO = "KEY_NO"
        private const val KEY_YES = "KEY_YES"
        private const val KEY_CANCELABLE = "KEY_CANCELABLE"

        /**
         * The listener is kept in a field, not in the bundle, so it is lost if the fragment is
         * recreated.
         */
        fun newInstance(title: String, message: String, no: String?, yes: String?, cancelable: Boolean, listener: ConfirmDialogListener?): ConfirmDialogFragment {
            val dialog = ConfirmDialogFragment()
            val arguments = Bundle()
            arguments.putString(KEY_TITLE, title)
            arguments.putString(KEY_MESSAGE, message)
            arguments.putString(KEY_NO, no)
            arguments.putString(KEY_YES, yes)
            arguments.putBoolean(KEY_CANCELABLE, cancelable)
            dialog.arguments = arguments
            dialog.listener = listener
            return dialog
        }
    }
}
