/*
 * Horizontal row container that gives each child added through addChildView an equal share of its
 * width and its full height. The row's width and height are cached in both onMeasure and
 * onSizeChanged, and addChildView measures again just before reading them.
 */
package com.syvanix.cpr100ghonghui.view.chart.textChart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TextChartLayout extends LinearLayout {


    /**
     * Divisor for the child width; it stays 0 until setChildCount is called.
     */
    private int childCount = 0;
    private int position = 0;

    private int width;
    private int height;

    private Context context;

    public TextChartLayout(Context context) {
        this(context, null);
    }

    public TextChartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is stored after super.onMeasure, so the fields reflect this pass.
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();
    }

    /**
     * setChildCount must first be given a nonzero count, since it is the divisor; width 600 with
     * count 3 gives each child 200. The row is measured again at its laid-out size before the split.
     */
    public void addChildView(View view){
        this.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        // LayoutParams resolves to the inherited LinearLayout.LayoutParams, so the width and
        // height are given in pixels.
        view.setLayoutParams(new LayoutParams(width/childCount,height));
        this.addView(view);
        position++;
    }

    /**
     * Only the divisor changes; children already added keep their widths.
     */
    public void setChildCount(int count){
        childCount = count;
    }

}
