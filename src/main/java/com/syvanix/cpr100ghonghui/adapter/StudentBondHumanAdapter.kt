/*
 * Lists human machines one row each with no tap handling. The view with id student_bond_human_code
 * is filled with the machine's name.
 */
package com.syvanix.cpr100ghonghui.adapter

import com.syvanix.cpr100ghonghui.R
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.xunlianxitong.adapter.BaseViewHolder

class StudentBondHumanAdapter: BaseAdapter<HumanMachine, BaseViewHolder>(R.layout.adapter_student_bond_human) {

    override fun convert(holder: BaseViewHolder, item: HumanMachine) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setText(R.id.student_bond_human_code, getItem(position).name.toString())
    }
}
