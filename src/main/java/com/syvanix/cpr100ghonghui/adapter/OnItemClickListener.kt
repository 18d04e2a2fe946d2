/*
 * Callback for a tap on a whole row, given the adapter, the tapped view and the row's position at
 * tap time.
 */
package com.syvanix.cpr100ghonghui.adapter

import android.view.View

interface OnItemClickListener {
    fun onItemClick(adapter: BaseAdapter<*, *>, view: View, position: Int)
}
