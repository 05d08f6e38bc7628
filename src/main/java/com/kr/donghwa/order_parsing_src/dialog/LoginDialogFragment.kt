/*
 * Collects a login ID and password, saves them, asks the host to log in and waits for a session
 * cookie. onAttach requires the host context to implement LoginDialogListener, and createBinding
 * fills the fields from saved preferences. On OK, valid input is stored, cookies are cleared, the
 * host's login is called, a progress dialog with a 20-second time-out is shown, and checkLogin
 * polls every second until cookies appear, which closes this dialog.
 */
package com.kr.donghwa.order_parsing_src.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import com.kr.donghwa.order_parsing_src.App
import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.base.BaseDialogFragment
import com.kr.donghwa.order_parsing_src.common.utils.CodeUtils
import com.kr.donghwa.order_parsing_src.common.utils.UiUtils
import com.kr.donghwa.order_parsing_src.databinding.DialogLoginBinding

class LoginDialogFragment : BaseDialogFragment<DialogLoginBinding>(R.layout.dialog_login),
    View.OnClickListener,
    AppProgressDialogFragment.AppProgressDialogListener {

    interface LoginDialogListener {
        fun login()
        fun loginProgressTimeOver()
    }

    private var listener: LoginDialogListener? = null

    /**
     * Assigned in onClick just before checkLogin starts, and checkLogin reads it; starting
     * checkLogin earlier would throw.
     */
    private lateinit var appProgressDialog: AppProgressDialogFragment

    override fun createBinding() {
        binding.buttonCancel.setOnClickListener(this)
        binding.buttonOk.setOnClickListener(this)

        val id = App.prefs.id
        val password = App.prefs.password

        binding.editId.setText(id)
        binding.editPassword.setText(password)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context is LoginDialogListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement LoginDialogListener")
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.buttonCancel -> {
                dismiss()
            }
            binding.buttonOk -> {

                val id = binding.editId.text.toString()
                val password = binding.editPassword.text.toString()

                when {
                    // When both fields are empty, the saved ID, password and cookies are cleared
                    // and the dialog closes instead of showing a prompt.
                    CodeUtils.isEmpty(id, password) -> {
                        resetUserInfo()
                        return
                    }
                    // When only one field is empty, a toast appears and the keyboard opens on that
                    // field, and the dialog stays open.
                    CodeUtils.isEmpty(id) -> {
                        Toast.makeText(
                            context,
                            context?.getString(R.string.require_id),
                            Toast.LENGTH_SHORT
                        ).show()
                        UiUtils.showKeyboard(activity, binding.editId)
                        return
                    }
                    CodeUtils.isEmpty(password) -> {
                        Toast.makeText(
                            context,
                            context?.getString(R.string.require_password),
                            Toast.LENGTH_SHORT
                        ).show()
                        UiUtils.showKeyboard(activity, binding.editPassword)
                        return
                    }
                }

                App.prefs.id = id
                App.prefs.password = password
                // Cookies are cleared so that any non-empty value checkLogin sees was stored after
                // this login began.
                App.prefs.cookies = null
                listener?.login()

                val message = context?.getString(R.string.message_wait) ?: ""
                appProgressDialog = AppProgressDialogFragment.newInstance(this, message, MAX_LOGIN_CHECK_SECONDS)
                // Shown in this dialog's child fragment manager, so it goes away together with
                // this dialog.
                appProgressDialog.show(childFragmentManager, javaClass.name)
                checkLogin()
            }
        }
    }

    /**
     * Runs when 20 seconds pass before the progress dialog is destroyed.
     */
    override fun progressTimeOver() {
        listener?.loginProgressTimeOver()
    }

    private fun checkLogin() {
        Handler(Looper.getMainLooper()).postDelayed({
            val appProgressDialogFragmentDestroyed = CodeUtils.checkFragmentDestroyed(appProgressDialog)
            val loginDialogFragmentDestroyed = CodeUtils.checkFragmentDestroyed(this@LoginDialogFragment)
            // The next check is scheduled before the cookie test and stops only once CodeUtils
            // reports that either fragment is destroyed.
            if(!appProgressDialogFragmentDestroyed
                && !loginDialogFragmentDestroyed) {
                checkLogin()
            }
            val cookies = App.prefs.cookies
            if(CodeUtils.isNotEmpty(cookies)) {
                // Dismissing with state loss allowed lets this run even after the host has saved
                // its state.
                dismissAllowingStateLoss()
            }
        }, 1000)
    }

    private fun resetUserInfo() {
        App.prefs.apply {
            id = null
            password = null
            cookies = null
        }
        dismissAllowingStateLoss()
    }

    companion object {
        private const val MAX_LOGIN_CHECK_SECONDS = 20
    }
}
