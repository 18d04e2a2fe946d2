/*
 * Data card variant that shows only the text section, hiding the progress section and the score
 * view that the base class sets up.
 */
package com.syvanix.cpr100ghonghui.view.chart.textChart;

import android.content.Context;
import android.util.AttributeSet;

public class TextDataChart extends BasicDataChart {

    public TextDataChart(Context context) {
        this(context, null);
    }

    public TextDataChart(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public TextDataChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs after the base constructor, so the protected views it toggles are already
        // bound.
        init();
    }

    private void init(){
        progressLayout.setVisibility(GONE);
        textLayout.setVisibility(VISIBLE);
        scoreText.setVisibility(GONE);
    }
}
