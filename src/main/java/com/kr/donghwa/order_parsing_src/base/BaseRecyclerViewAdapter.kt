/*
 * Generic RecyclerView adapter that keeps its rows in a private list and leaves the row layout and
 * holder creation to subclasses. onBindViewHolder attaches a click listener and passes the row's
 * item and position to the holder's bind. The update, add and remove methods change the list, and
 * only some of them notify the view.
 */
package com.kr.donghwa.order_parsing_src.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter <T, B: ViewDataBinding, H: BaseRecyclerViewHolder<T, B>> (
    private val context: Context
): RecyclerView.Adapter<H>() {
    private val arrayList = ArrayList<T>()
    var onItemClickListener: OnItemClickListener? = null

    protected fun getView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(getItemResourceLayout(viewType), parent, false)
    }

    protected abstract fun getItemResourceLayout(viewType: Int): Int

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: H, position: Int) {
        // The click listener reports the row's position at the time of the click.
        holder.itemView.setOnClickListener {
            // The position is read at click time, so a row that moved after binding reports its
            // current index, and clicks with NO_POSITION are ignored.
            val clickedPosition = holder.bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(holder.itemView, clickedPosition)
            }
        }

        holder.bind(arrayList[position], position)
    }

    fun getItem(position: Int): T {
        return arrayList[position]
    }

    /**
     * Returns the backing list itself, typed as read-only.
     */
    fun getItems(): List<T> {
        return arrayList
    }

    fun updateItem(position: Int, item: T, refresh: Boolean) {
        // Out-of-range positions are ignored: with 3 items, position 3 fails because 2 < 3, and -1
        // fails the first test.
        if ((position < 0) || ((arrayList.size - 1) < position)) {
            return
        }

        arrayList[position] = item

        if (refresh) {
            notifyItemChanged(position)
        }
    }

    fun updateItems(items: List<T>?) {
        arrayList.clear()

        if (items != null) {
            arrayList.addAll(items)
        }

        // A null list leaves the adapter empty.
        notifyDataSetChanged()
    }

    fun addItem(item: T) {
        if (item == null) return
        arrayList.add(item)
    }

    fun removeItem(position: Int) {
        if (arrayList[position] == null) return
        arrayList.removeAt(position)
        notifyItemRemoved(position)
    }
}
