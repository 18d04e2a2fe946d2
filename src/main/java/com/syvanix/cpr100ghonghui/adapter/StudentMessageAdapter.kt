/*
 * Binds each StudentData row to its name, code and phone, and styles the two action views by
 * whether humanCode is empty. Clicks on either action view are passed, with the row's student
 * code, to the InnerListener set through setInnerListener or the listener field. A listener must
 * be set before any click, because every handler dereferences it with !!.
 */
package com.syvanix.cpr100ghonghui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvanix.cpr100ghonghui.R
import com.syvanix.cpr100ghonghui.data.StudentData
import com.syvanix.xunlianxitong.adapter.BaseViewHolder

class StudentMessageAdapter : BaseAdapter<StudentData, BaseViewHolder>(R.layout.adapter_student_message) {
    var listener: InnerListener? = null
    /**
     * Kept empty; all row binding happens in onBindViewHolder below.
     */
    override fun convert(holder: BaseViewHolder, item: StudentData) {


    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Captured at bind time, so both click handlers report the code of the item bound then.
        val studentCode = getItem(position).code
        holder.setText(R.id.student_item_name, getItem(position).name.toString())
        holder.setText(R.id.student_item_id, getItem(position).code.toString())
        holder.setText(R.id.student_item_phone, getItem(position).phone.toString())
        // Only an exact empty string counts as unlinked; a null humanCode takes the else branch.
        if ("" == getItem(position).humanCode) {
            holder.setText(R.id.student_item_op, "删除学员")
            holder.setText(R.id.student_item_human, "关联模拟人")
            holder.getView<TextView>(R.id.student_item_human).setTextColor(Color.parseColor("#38a5e4"))
            holder.getView<TextView>(R.id.student_item_human).setBackgroundResource(R.drawable.border_line_blue)
        } else {
            holder.setText(R.id.student_item_op, "取消关联")
            holder.setText(R.id.student_item_human, getItem(position).humanCode.toString())
            holder.getView<TextView>(R.id.student_item_human).setTextColor(Color.parseColor("#ffffff"))
            // Passing 0 clears the blue border a recycled view may still carry from an unlinked
            // row.
            holder.getView<TextView>(R.id.student_item_human).setBackgroundResource(0)
        }
        holder.getView<TextView>(R.id.student_item_op).setBackgroundResource(R.drawable.border_line_blue)
        // Set again on each bind, so a recycled view reports the code of its current item.
        holder.getView<TextView>(R.id.student_item_human).setOnClickListener {
            listener!!.connectHuman(studentCode)
        }
        holder.getView<TextView>(R.id.student_item_op).setOnClickListener {
            // Re-reads the item at click time through the row's position then; a row not laid out
            // again since the list changed has none and is ignored.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // Which callback fires follows humanCode at click time, while the code passed is the
            // one captured at bind.
            if ("" == getItem(position).humanCode) {
                listener!!.delete(studentCode)
            } else {
                listener!!.disConnect(studentCode)
            }
        }
    }

    interface InnerListener {
        fun connectHuman(studentCode: String)
        fun delete(studentCode: String)
        fun disConnect(studentCode: String)
    }

    fun setInnerListener(listener: InnerListener?) {
        this.listener = listener
    }

}
