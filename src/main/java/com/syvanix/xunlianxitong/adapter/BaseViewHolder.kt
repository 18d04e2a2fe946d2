/*
 * Gives a RecyclerView row holder lookups of child views by id, plus text and image setters that
 * each return the holder so that calls can be chained on one row.
 */
package com.syvanix.xunlianxitong.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of BaseAdapter with lookups by view id.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun <T : View> getView(id: Int): T = itemView.findViewById(id)

    fun setText(id: Int, value: CharSequence?): BaseViewHolder {
        getView<TextView>(id).text = value
        return this
    }

    fun setImageResource(id: Int, resId: Int): BaseViewHolder {
        getView<ImageView>(id).setImageResource(resId)
        return this
    }
}
