/*
 * Card-style chart view built from the chart_data_layout layout: a title read from the
 * BasicDataChart styleable, a score with a progress bar, a data text and an error text. The
 * constructor inflates and binds the child views first, then reads attributes, because the title
 * is written into a view bound in init. Subclasses choose which sections show by toggling the
 * protected layouts and the score view, while the setters write into the same views for every
 * subclass.
 */
package com.syvanix.cpr100ghonghui.view.chart.textChart;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class BasicDataChart extends LinearLayout {

    protected TextView titleText;
    protected LinearLayout textLayout;
    protected LinearLayout progressLayout;
    private ProgressBar progressBar;
    protected TextView scoreText;
    protected TextView dataText;
    protected TextView errorText;

    private String title;

    private Context context;
    private LayoutInflater mInflater;
    private View view;

    public BasicDataChart(Context context) {
        this(context,null);
    }

    public BasicDataChart(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public BasicDataChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // Passing true attaches the inflated content to this LinearLayout, so the lookups in init
        // search inside it.
        view = mInflater.inflate(R.layout.chart_data_layout,this,true);
        init(view);
        initattr(attrs);
    }

    private void initattr(AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.BasicDataChart);
        // first attribute of the BasicDataChart styleable is the title
        this.title = ta.getString(0);
        // The TypedArray is recycled as soon as the title string has been read out of it.
        ta.recycle();
        titleText.setText(title);
    }

    private void init(View view){
        titleText = view.findViewById(R.id.chart_data_title);
        textLayout = view.findViewById(R.id.chart_data_text_layout);
        progressLayout = view.findViewById(R.id.chart_data_progress_layout);
        scoreText = view.findViewById(R.id.chart_data_score);
        dataText = view.findViewById(R.id.chart_data_text);
        errorText = view.findViewById(R.id.chart_error_text);

        progressBar = view.findViewById(R.id.chart_progress);

    }

    public void setScore(int score){
        // A score of 75 shows "75%" and sets the bar's progress to 75.
        scoreText.setText(score+"%");
        progressBar.setProgress(score);
    }

    public void setDataText(String data){
        dataText.setText(data);
    }

    public void setErrorText(String error){
        errorText.setText(error);
    }
}
