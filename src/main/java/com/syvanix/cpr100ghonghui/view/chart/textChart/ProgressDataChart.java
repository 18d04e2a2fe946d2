/*
 * Data card variant that shows the progress section and the score, hides the text section, and
 * fills the score and error views with fixed text in its constructor.
 */
package com.syvanix.cpr100ghonghui.view.chart.textChart;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressDataChart extends BasicDataChart {

    public ProgressDataChart(Context context) {
        this(context, null);
    }

    public ProgressDataChart(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public ProgressDataChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        progressLayout.setVisibility(VISIBLE);
        textLayout.setVisibility(GONE);
        scoreText.setVisibility(VISIBLE);

        test();
    }

    /**
     * These fixed strings are written at construction; later calls to setScore or setErrorText
     * replace them.
     */
    private void test(){
        scoreText.setText("100%");
        errorText.setText("按压中断时间(00:10)");
    }
}
