/*
 * Shows a ranking of HumanScore entries with machine name, student name and score. The adapter
 * does not sort, so rank comes from each row's place in the list passed in. The first three rows
 * get rank images and every later row gets a gray dot.
 */
package com.syvanix.cpr100ghonghui.adapter

import com.syvanix.cpr100ghonghui.R
import com.syvanix.cpr100ghonghui.data.HumanScore
import com.syvanix.xunlianxitong.adapter.BaseViewHolder

class HumanRankAdapter : BaseAdapter<HumanScore, BaseViewHolder>(R.layout.adapter_main_rank) {

    override fun convert(holder: BaseViewHolder, item: HumanScore) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // For example, position 1 shows rank_2_img, and position 3 or any later one shows
        // point_gray. Every branch sets the image, so a reused row never keeps a medal from an
        // earlier item.
        when(position){
            0-> holder.setImageResource(R.id.main_rank_img, R.mipmap.rank_1_img)
            1-> holder.setImageResource(R.id.main_rank_img, R.mipmap.rank_2_img)
            2-> holder.setImageResource(R.id.main_rank_img, R.mipmap.rank_3_img)
            else-> holder.setImageResource(R.id.main_rank_img, R.mipmap.point_gray)
        }
        holder.setText(R.id.main_rank_human_name, getItem(position).humanMachineName.toString())
        holder.setText(R.id.main_rank_student_name, getItem(position).studentName.toString())
        holder.setText(R.id.main_rank_student_score, getItem(position).score.toString())
    }
}
