/*
 * Base RecyclerView adapter that keeps a mutable list of items, inflates every row from one layout
 * resource and forwards row taps to one optional listener. onCreateViewHolder inflates the row,
 * wraps it in a holder and attaches the tap handler. onBindViewHolder passes the item at the row's
 * position to the subclass's convert. The item list is the shared state: getItemCount, getItem and
 * setList all read or replace it, and setList ends with a full refresh. Set the click listener
 * before rows are created, because the tap handler is attached only at creation.
 */
package com.syvanix.cpr100ghonghui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syvanix.xunlianxitong.adapter.BaseListenerImp
import com.syvanix.xunlianxitong.adapter.BaseViewHolder

abstract class BaseAdapter<T,VH:BaseViewHolder>(private val layoutResId: Int, data: ArrayList<T>? = null)
    : RecyclerView.Adapter<VH>(), BaseListenerImp {
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * When no list is passed, this falls back to a new empty list, so data is never null.
     * Subclasses in this package change it directly and must notify the adapter themselves.
     */
    internal var data = data ?: arrayListOf()
    lateinit var myContext: Context

    override fun getItemCount(): Int  = data.size

    open fun getItem(position: Int): T = data[position]

    protected abstract fun convert(holder: VH, item: T)

    override fun onBindViewHolder(holder: VH, position: Int) {
        convert(holder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val viewHolder = createBaseViewHolder(parent, layoutResId)
        bindViewClickListener(viewHolder, viewType)
        return viewHolder
    }

    protected open fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): VH {
        return createBaseViewHolder(parent.getItemView(layoutResId))
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        return BaseViewHolder(view) as VH
    }

    protected open fun bindViewClickListener(viewHolder: VH, viewType: Int) {
        // If no listener exists when a row is created, that row gets no tap handler, and setting a
        // listener later does not reach it.
        if (null == mOnItemClickListener) return
        viewHolder.itemView.setOnClickListener { v ->
            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            setOnItemClick(v, position)
        }

    }

    protected open fun setOnItemClick(v: View, position: Int) {
        if (null != mOnItemClickListener)
            mOnItemClickListener?.onItemClick(this, v, position)
    }

    override fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    open fun setList(list: ArrayList<T>?) {
        if (list === data) {
            // Copy first, since clearing data would also empty the passed list
            if (!list.isNullOrEmpty()) {
                val newList = ArrayList(list)
                data.clear()
                data.addAll(newList)
            } else {
                data.clear()
            }
        } else {
            // For any other list, its items are copied into data, so later changes to the passed
            // list do not reach the adapter. A null or empty list just clears data.
            data.clear()
            if (!list.isNullOrEmpty()) {
                data.addAll(list)
            }
        }
        // Every row is refreshed, even when the contents did not change.
        notifyDataSetChanged()
    }
}
