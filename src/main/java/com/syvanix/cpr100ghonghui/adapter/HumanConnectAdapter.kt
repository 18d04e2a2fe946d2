package com.syvanix.cpr100ghonghui.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.syvanix.cpr100ghonghui.R
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.xunlianxitong.adapter.BaseViewHolder

class HumanConnectAdapter : BaseAdapter<HumanMachine, BaseViewHolder>(R.layout.adapter_human_connect) {

    override fun convert(holder: BaseViewHolder, item: HumanMachine) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A code of 0 shows the 1-based row number instead. For example, the third row with code 0
        // shows "3".
        if(getItem(position).code == 0) holder.setText(R.id.human_connect_code, (position+1).toString())else
            holder.setText(R.id.human_connect_code, getItem(position).code.toString())
        holder.setText(R.id.human_connect_name, getItem(position).name.toString())
        holder.setText(R.id.human_connect_ip, getItem(position).ip.toString())
        (holder.getView(R.id.human_connect_op) as TextView).setOnClickListener{
            // The row's position is read at the tap; a row already removed but not yet laid out
            // again has none, so a second quick tap is ignored. The listener gets the ip before
            // the row is removed.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.removeDeice(getItem(position).ip)
            data.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * Appends at the end and redraws all rows.
     */
    fun addData(item: HumanMachine){
        data.add(item)
        notifyDataSetChanged()
    }

    var listener: InnerListener? = null

    fun setInnerListener(listener: InnerListener?) {
        this.listener = listener
    }

    interface InnerListener {
        fun removeDeice(ip:String)
    }

}
