/*
 * Lets the user choose which app codes are enabled and stores the choice in App.prefs.appCodes.
 * createBinding wires both buttons, fills appCodesMap with one checkbox per code and ticks each
 * box whose code is in the stored set. OK rebuilds the set from the ticked boxes and saves it,
 * while Cancel closes without saving. onClick reads appCodesMap, so it depends on createBinding
 * having run first.
 */
package com.kr.donghwa.order_parsing_src.dialog

import android.view.View
import android.widget.CheckBox
import com.kr.donghwa.order_parsing_src.App
import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.base.BaseDialogFragment
import com.kr.donghwa.order_parsing_src.databinding.DialogSettingBinding
import com.kr.donghwa.order_parsing_src.domain.AppCode

class SettingDialogFragment : BaseDialogFragment<DialogSettingBinding>(
    R.layout.dialog_setting
), View.OnClickListener {

    /**
     * Adding a checkbox takes one entry here, and that entry alone makes it load and save.
     */
    private val appCodesMap = HashMap<CheckBox, String>()

    override fun createBinding() {
        binding.buttonCancel.setOnClickListener(this@SettingDialogFragment)
        binding.buttonOk.setOnClickListener(this@SettingDialogFragment)

        appCodesMap[binding.checkBaemin] = AppCode.BDMM
        appCodesMap[binding.checkYogiyo] = AppCode.YGYM

        val appCodes = App.prefs.appCodes
        // A null stored set leaves every box unchecked.
        appCodesMap.forEach { (checkBox, appCode) ->
            checkBox.isChecked = appCodes?.contains(appCode) ?: false
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.buttonCancel -> {
                dismiss()
            }

            binding.buttonOk -> {
                val selectedAppCodes = HashSet<String>()
                appCodesMap.forEach { (checkBox, appCode) ->
                    if (checkBox.isChecked) {
                        selectedAppCodes.add(appCode)
                    }
                }
                // The stored set is replaced outright, so any stored code without a checkbox in
                // appCodesMap is dropped here.
                App.prefs.appCodes = selectedAppCodes

                dismiss()
            }
        }
    }
}
