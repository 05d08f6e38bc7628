/*
 * Shows or hides the soft keyboard for an EditText through the activity's InputMethodManager.
 */
package com.kr.donghwa.order_parsing_src.common.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object UiUtils {

    fun showKeyboard(activity: Activity?, editText : EditText?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Shows the keyboard for the field, also when it is already open.
        editText?.requestFocus()
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }

    fun hideKeyboard(activity: Activity?, editText: EditText?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding uses the field's window token; flags 0 places no restriction on which keyboard
        // shows are hidden.
        imm.hideSoftInputFromWindow(editText?.windowToken, 0)
    }

}
