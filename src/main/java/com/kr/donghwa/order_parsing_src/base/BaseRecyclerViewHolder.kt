/*
 * Base row holder that binds its view to the data-binding class H at construction and leaves
 * filling it with an item to bind.
 */
package com.kr.donghwa.order_parsing_src.base

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewHolder <T, H: ViewDataBinding> (
    view: View
): RecyclerView.ViewHolder(view) {
    var binding: H = DataBindingUtil.bind<H>(view)!!
    abstract fun bind(data: T, position: Int)
}
