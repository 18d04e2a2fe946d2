/*
 * Shows one row per human machine with just its name and reports a tap on that name to an optional
 * listener. addData appends one machine and redraws the whole list.
 */
package com.syvanix.cpr100ghonghui.adapter

import android.widget.TextView

import com.syvanix.cpr100ghonghui.R
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.xunlianxitong.adapter.BaseViewHolder

class HumanNameAdapter : BaseAdapter<HumanMachine, BaseViewHolder>(R.layout.adapter_human_name) {

    override fun convert(holder: BaseViewHolder, item: HumanMachine) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setText(R.id.human_name_text, getItem(position).name.toString())
        (holder.getView(R.id.human_name_text) as TextView).setOnClickListener{
            listener?.selectHumanMachine(getItem(position).name)
        }
    }

    /**
     * All rows are notified, not just the one inserted row.
     */
    fun addData(item: HumanMachine){
        data.add(item)
        notifyDataSetChanged()
    }

    /**
     * The listener is read when the name is tapped, so it may be set after rows are shown.
     */
    var listener: InnerListener? = null

    fun setInnerListener(listener: InnerListener?) {
        this.listener = listener
    }

    interface InnerListener {
        fun selectHumanMachine(name:String)
    }
}
