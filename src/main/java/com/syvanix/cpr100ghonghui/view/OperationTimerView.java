/*
 * A horizontal row of three TextViews, created in code in the order total, CPR, interruption,
 * which is also their order on screen. The constructor shows zero in each, so the row is filled
 * before the first update.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.util.DayUtil;

/**
 * Total, CPR and interruption times in one row. Each setter takes seconds and shows mm:ss.
 */
public class OperationTimerView extends LinearLayout {

    private TextView totalText, cprText, interruptText;

    public OperationTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        totalText = addTimeText(context);
        cprText = addTimeText(context);
        interruptText = addTimeText(context);
        setTotal(0);
        setCpr(0);
        setInterrupt(0);
    }

    private TextView addTimeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.theme_text));
        // setTextSize(float) takes sp, while setPadding takes raw pixels.
        textView.setTextSize(16);
        textView.setPadding(10, 0, 10, 0);
        addView(textView);
        return textView;
    }

    public void setTotal(int sec) {
        // time2MinSec does not wrap minutes, so 3675 seconds shows as 61:15.
        totalText.setText("总时长 " + DayUtil.INSTANCE.time2MinSec(sec));
    }

    public void setCpr(int sec) {
        cprText.setText("CPR时长 " + DayUtil.INSTANCE.time2MinSec(sec));
    }

    public void setInterrupt(int sec) {
        interruptText.setText("中断时长 " + DayUtil.INSTANCE.time2MinSec(sec));
    }
}
