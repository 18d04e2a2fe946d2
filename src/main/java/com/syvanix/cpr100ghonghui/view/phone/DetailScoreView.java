/*
 * Wraps the CircleProgressBar from view_detail_score and turns a score into its target progress,
 * whether the score comes as an int, a numeric string or a correct/total pair.
 */
package com.syvanix.cpr100ghonghui.view.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;

public class DetailScoreView extends LinearLayout {

    private LayoutInflater mInflater;
    private View view;
    private Context context;

    private CircleProgressBar circleProgressBar;

    private int score;

    public DetailScoreView(Context context) {
        this(context, null);
    }

    public DetailScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_detail_score, this, true);
        initView(view);
    }

    private void initView(View view) {
        circleProgressBar = view.findViewById(R.id.detail_score_progress);
    }

    /**
     * Every overload ends here; the score is kept in a field but only forwarded to the progress
     * bar.
     */
    public void setScore(int score) {
        this.score = score;
        circleProgressBar.setTargetProgress(score);
    }

    public void setScore(String score) {
        // A non-numeric string makes Integer.parseInt throw NumberFormatException before anything
        // changes.
        int s = Integer.parseInt(score);
        setScore(s);
    }

    public void setScore(String correctNums, String questionNums) {
        int num1 = Integer.parseInt(correctNums);
        int num2 = Integer.parseInt(questionNums);
        // Integer percentage truncated toward zero, so 7 of 9 gives 700 / 9 = 77; a questionNums
        // of 0 throws ArithmeticException.
        int s = num1 * 100 / num2;
        setScore(s);
    }

}
