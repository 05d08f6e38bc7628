/*
 * Supplies order rows to a list by inflating the item_order layout and wrapping each view in an
 * OrderRecyclerViewHolder, while item storage, click handling and bind calls come from
 * BaseRecyclerViewAdapter.
 */
package com.kr.donghwa.order_parsing_src.adapter

import android.content.Context
import android.view.ViewGroup

import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.base.BaseRecyclerViewAdapter
import com.kr.donghwa.order_parsing_src.databinding.ItemOrderBinding
import com.kr.donghwa.order_parsing_src.holder.OrderRecyclerViewHolder
import com.kr.donghwa.order_parsing_src.model.OrderDto

class OrderRecyclerViewAdapter (
    private val context: Context
): BaseRecyclerViewAdapter<OrderDto, ItemOrderBinding, OrderRecyclerViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderRecyclerViewHolder {
        // getView inflates whatever getItemResourceLayout returns, so every holder is built on the
        // item_order view.
        return OrderRecyclerViewHolder(getView(parent, viewType), context)
    }

    override fun getItemResourceLayout(viewType: Int): Int {
        return R.layout.item_order
    }
}
