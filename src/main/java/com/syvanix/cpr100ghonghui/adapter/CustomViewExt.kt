/*
 * Small helpers for wiring a RecyclerView: one replaces an adapter's items, one attaches a layout
 * manager and adapter in a single chained call, and one inflates a row layout.
 */
package com.syvanix.cpr100ghonghui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

fun <T> loadDta(data: ArrayList<T>, recyclerView: RecyclerView, adapter: BaseAdapter<T,*>) {
    adapter.setList(data)

}

fun RecyclerView.init(layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>): RecyclerView {
    layoutManager = layoutManger
    adapter = bindAdapter
    return this
}

/**
 * The parent supplies layout params, and false leaves attaching the row to RecyclerView.
 */
fun ViewGroup.getItemView(layoutResId: Int): View =
    LayoutInflater.from(this.context).inflate(layoutResId, this, false )
