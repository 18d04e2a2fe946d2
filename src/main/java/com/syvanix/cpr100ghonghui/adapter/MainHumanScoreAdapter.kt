/*
 * Shows one score card per human machine, filled from its cprScoreCardData. Each card has a row
 * number plus totalScore, pressScore, inflateScore, releaseScore, totalTime and infalteTime. Rows
 * follow list order, and there is no tap handling.
 */
package com.syvanix.cpr100ghonghui.adapter

import com.syvanix.cpr100ghonghui.R
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.xunlianxitong.adapter.BaseViewHolder

class MainHumanScoreAdapter : BaseAdapter<HumanMachine, BaseViewHolder>(R.layout.adapter_main_human_score) {

    override fun convert(holder: BaseViewHolder, item: HumanMachine) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The card data is read once and used for every field below.
        val cprScoreCardData = getItem(position).cprScoreCardData
        // Numbers are 1-based and come from list position, so the first card shows 1 whatever
        // machine it holds.
        holder.setText(R.id.cpr_score_pos_text, (position+1).toString())
        holder.setText(R.id.cpr_score_card_total, cprScoreCardData.totalScore.toString())
        holder.setText(R.id.cpr_score_card_press, cprScoreCardData.pressScore.toString())
        holder.setText(R.id.cpr_score_card_inflate, cprScoreCardData.inflateScore.toString())
        holder.setText(R.id.cpr_score_card_interr, cprScoreCardData.releaseScore.toString())
        holder.setText(R.id.cpr_score_card_cpr_time, cprScoreCardData.totalTime.toString())
        holder.setText(R.id.cpr_score_card_interr_time, cprScoreCardData.infalteTime.toString())
    }
}
