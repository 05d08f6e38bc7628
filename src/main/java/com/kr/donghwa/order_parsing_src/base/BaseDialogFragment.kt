/*
 * Base dialog whose content is a data-binding layout. onCreateDialog inflates the layout, lets the
 * subclass fill it in createBinding, then wraps binding.root in an AlertDialog styled with
 * AppDialogTheme.
 */
package com.kr.donghwa.order_parsing_src.base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

import com.kr.donghwa.order_parsing_src.R

abstract class BaseDialogFragment <T: ViewDataBinding>(
    private val layoutResID: Int
): DialogFragment() {
    lateinit var binding: T

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResID, null, false)
        // Runs after binding is assigned, so subclasses can use binding inside createBinding.
        createBinding()

        val builder = AlertDialog.Builder(activity, R.style.AppDialogTheme)
        builder.setView(binding.root)

        return builder.create()
    }

    abstract fun createBinding()

    protected fun setDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }
}
