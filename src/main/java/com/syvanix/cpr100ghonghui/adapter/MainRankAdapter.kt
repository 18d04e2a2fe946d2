/*
 * Shows students ranked in the order given, with name and tempScore. Rows 0 to 2 get the first,
 * second and third rank images, and all later rows get a gray dot.
 */
package com.syvanix.cpr100ghonghui.adapter

import com.syvanix.cpr100ghonghui.R
import com.syvanix.cpr100ghonghui.data.StudentData
import com.syvanix.xunlianxitong.adapter.BaseViewHolder

class MainRankAdapter: BaseAdapter<StudentData, BaseViewHolder>(R.layout.adapter_main_rank) {

    override fun convert(holder: BaseViewHolder, item: StudentData) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // For example, position 0 shows rank_1_img and position 5 shows point_gray. Each branch
        // sets an image, so reused rows are always overwritten.
        when(position){
            0-> holder.setImageResource(R.id.main_rank_img, R.mipmap.rank_1_img)
            1-> holder.setImageResource(R.id.main_rank_img, R.mipmap.rank_2_img)
            2-> holder.setImageResource(R.id.main_rank_img, R.mipmap.rank_3_img)
            else-> holder.setImageResource(R.id.main_rank_img, R.mipmap.point_gray)
        }
        // This shares the rank layout, but main_rank_human_name is never set here, so it shows
        // whatever the layout defines.
        holder.setText(R.id.main_rank_student_name, getItem(position).name.toString())
        holder.setText(R.id.main_rank_student_score, getItem(position).tempScore.toString())
    }
}
