/*
 * Lists file names, one row per string. Taps on a row's delete icon, share icon and body become
 * delete, share and read calls on an optional listener, each given that row's file name. The
 * handlers are set again every time a row is bound, replacing the ones from its previous item.
 */
package com.syvanix.cpr100ghonghui.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

import com.syvanix.cpr100ghonghui.R
import com.syvanix.xunlianxitong.adapter.BaseViewHolder

class HistoryFileAdapter : BaseAdapter<String, BaseViewHolder>(R.layout.adapter_history_file){

    override fun convert(holder: BaseViewHolder, item: String) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The base bind only calls convert, which is empty here, so all row setup happens below.
        super.onBindViewHolder(holder, position)
        holder.setText(R.id.history_name, getItem(position).toString())
        (holder.getView(R.id.history_delete) as ImageView).setOnClickListener{
            // With no listener set, these taps do nothing. Each reads the row's position at the
            // tap; a row not laid out again since the list changed has none and is ignored.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) listener?.delete(getItem(position))
        }
        (holder.getView(R.id.history_share) as ImageView).setOnClickListener{
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) listener?.share(getItem(position))
        }
        (holder.getView(R.id.history_layout) as LinearLayout).setOnClickListener{
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) listener?.read(getItem(position))
        }
    }

    /**
     * The listener is read at each tap, so a listener set after rows are bound still receives
     * their taps.
     */
    var listener: InnerListener? = null

    fun setInnerListener(listener: InnerListener?) {
        this.listener = listener
    }

    interface InnerListener {
        fun delete(fileName:String)
        fun share(fileName:String)
        fun read(fileName: String)
    }
}
