/*
 * Score card that keeps counts of presses, breaths and interruptions and mirrors them into text
 * views, alongside the CPR and interruption times. The add methods bump a counter and show it.
 * Press and breath updates also pull the current total score from Repository's CPR data controller
 * and show it as a percentage, so the score is computed outside this view. clear, also reached
 * through reset, zeroes both the counters and every displayed field.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.data.Repository;
import com.syvanix.cpr100ghonghui.util.DayUtil;

/**
 *  成绩卡
 */
public class CprScoreCardView extends LinearLayout {
    private Context context;
    private LayoutInflater mInflater;
    private View view;

    private TextView totalTimeText;       // 按压时间
    private TextView interrTimeText;      // 中断时间

    private TextView totalScoreText;      // 总评分
    private TextView pressText;           // 按压
    private TextView inflateText;         // 吹气
    private TextView interrText;          // 中断


    /**
     * These counters are the only source of the displayed counts; setPressData overwrites
     * pressCount, so a later addPressData continues from that value.
     */
    private int pressCount = 0;          // 按压次数
    private int inflateCount = 0;        // 吹气次数
    private int pressReleaseCount = 0;   // 中断次数

    public CprScoreCardView(Context context) {
        this(context, null);
    }

    public CprScoreCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CprScoreCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.adapter_main_human_score, this, true);

        init();
    }
    private void init() {
        totalScoreText = findViewById(R.id.cpr_score_card_total);
        pressText = findViewById(R.id.cpr_score_card_press);
        inflateText = findViewById(R.id.cpr_score_card_inflate);
        interrText = findViewById(R.id.cpr_score_card_interr);
        totalTimeText = findViewById(R.id.cpr_score_card_cpr_time);
        interrTimeText = findViewById(R.id.cpr_score_card_interr_time);
    }

    public void clear() {
        totalScoreText.setText("0%");
        pressText.setText("0");
        inflateText.setText("0");
        interrText.setText("0");

        // Zeroing the counters makes the next add call show 1.
        pressReleaseCount = 0;
        inflateCount = 0;
        pressCount = 0;

        totalTimeText.setText("00:00");
        interrTimeText.setText("00:00");
    }

    public void reset() {
        clear();
    }


    public void setToal(int score) {

    }
    public void setCpr(final int cprSec) {
        // DayUtil.time2MinSec turns the seconds into text; clear writes 00:00 into the same field.
        totalTimeText.setText(DayUtil.INSTANCE.time2MinSec(cprSec));
    }
    public void setInterrupt(final int interrSec) {
        interrTimeText.setText(DayUtil.INSTANCE.time2MinSec(interrSec));
    }
    public void setData() {

    }

    public void addPressData() {
        pressCount ++;
        pressText.setText("" + pressCount);
        // The score shown is whatever the controller holds at this moment, e.g. 85 displays as
        // 85%.
        int curScore = Repository.INSTANCE.getCprDataController().getTotalScore();
        totalScoreText.setText(curScore + "%");
    }

    public void addPressRelease() {
        // Interruptions only change their own count; the total score text is left as it is.
        pressReleaseCount ++;
        interrText.setText("" + pressReleaseCount);
    }

    public void setPressData(final int count) {
        pressCount = count;
        pressText.setText("" + pressCount);
        int curScore = Repository.INSTANCE.getCprDataController().getTotalScore();
        totalScoreText.setText(curScore + "%");
    }

    public void addInflateData() {
        inflateCount ++;
        inflateText.setText("" + inflateCount);
        int curScore = Repository.INSTANCE.getCprDataController().getTotalScore();
        totalScoreText.setText(curScore + "%");
    }

    public void setRankText(String rankText) {
        // Replaces the percentage with any text; the next press or breath update writes a
        // percentage over it again.
        totalScoreText.setText(rankText);
    }
}
