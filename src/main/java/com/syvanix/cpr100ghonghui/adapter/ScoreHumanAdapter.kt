/*
 * Shows each student's result as one row with humanCode, name and tempScore, in list order. It
 * adds no tap handling, and the base bind's convert call does nothing here.
 */
package com.syvanix.cpr100ghonghui.adapter

import com.syvanix.cpr100ghonghui.R
import com.syvanix.cpr100ghonghui.data.StudentData
import com.syvanix.xunlianxitong.adapter.BaseViewHolder

class ScoreHumanAdapter: BaseAdapter<StudentData, BaseViewHolder>(R.layout.adapter_score_human) {

    override fun convert(holder: BaseViewHolder, item: StudentData) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setText(R.id.score_human_machine_code, getItem(position).humanCode.toString())
        holder.setText(R.id.score_human_student_name, getItem(position).name.toString())
        holder.setText(R.id.score_human_student_score, getItem(position).tempScore.toString())
    }
}
