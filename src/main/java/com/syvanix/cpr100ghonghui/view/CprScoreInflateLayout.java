/*
 * Compound view from layout_score_inflate that shows one average breath volume in ml as two labels
 * and on a CprScoreInflateView ring. Every value change goes through updateUI, so all three always
 * show the same number.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

/**
 *  辅助吹气数据视图
 */
public class CprScoreInflateLayout extends LinearLayout {
    private Context context;
    private LayoutInflater mInflater;
    private View view;

    private CprScoreInflateView cprScoreInflateView;

    private TextView insideTextView;
    private TextView bottomTextView;

    private int inflateValue = 0;

    public CprScoreInflateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.layout_score_inflate, this, true);

        init();
    }

    private void init() {
        insideTextView = view.findViewById(R.id.score_inflate_inside_text);
        bottomTextView = view.findViewById(R.id.score_inflate_bottom_text);
        cprScoreInflateView = view.findViewById(R.id.score_inflate_view);

        // Running updateUI once here makes the labels and ring show 0ml before any value is set.
        updateUI();
    }

    public void setInflateValue(int value) {
        this.inflateValue = value;

        updateUI();
    }

    private void updateUI() {
        // For 500 this gives 500ml inside the ring and 平均吹气量500ml (average breath volume) below
        // it, and passes 500 to the ring.
        insideTextView.setText(inflateValue + "ml");
        bottomTextView.setText("平均吹气量" + inflateValue + "ml");
        cprScoreInflateView.setValue(inflateValue);
    }

    public CprScoreInflateLayout(Context context) {
        this(context, null);
    }

    public CprScoreInflateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
