/*
 * Compound view from layout_score_rander that shows eight percentage scores both as text and as
 * one filled series on an MPAndroidChart RadarChart. The constructor binds the eight text views
 * and styles the chart once through initRadarChart. Each setData call writes the labels, builds a
 * fresh data set in the order the axis labels use, pins the radial axis to 0–100 and invalidates
 * the chart. The chart holds no data until the first setData.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.syvanix.cpr100ghonghui.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  雷达图
 */
public class CprScoreRanderLayout extends LinearLayout {
    private Context context;
    private LayoutInflater mInflater;
    private View view;

    private RadarChart radarChart;

    /**
     * Each text view matches the setData parameter and the axis label of the same name.
     */
    private TextView perTextView;
    private TextView prTextView;
    private TextView ppTextView;
    private TextView btlTextView;
    private TextView pdTextView;
    private TextView pfTextView;
    private TextView ptTextView;
    private TextView btTextView;


    public CprScoreRanderLayout(Context context) {
        this(context, null);
    }

    public CprScoreRanderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CprScoreRanderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.layout_score_rander, this, true);

        init();
    }

    private void init() {
        perTextView = view.findViewById(R.id.score_per_textview);
        prTextView = view.findViewById(R.id.score_pr_textview);
        ppTextView = view.findViewById(R.id.score_pp_textview);
        btlTextView = view.findViewById(R.id.score_btl_textview);
        pdTextView = view.findViewById(R.id.score_pd_textview);
        pfTextView = view.findViewById(R.id.score_pf_textview);
        ptTextView = view.findViewById(R.id.score_pt_textview);
        btTextView = view.findViewById(R.id.score_bt_textview);

        initRadarChart();
    }

    /**
     * Parameters are percentages; each appears as text with % and as one spoke of the chart.
     */
    public void setData(int per, int pr, int pp, int btl,
                        int pd, int pf, int pt, int bt) {

        perTextView.setText(per + "%");
        prTextView.setText(pr + "%");
        ppTextView.setText(pp + "%");
        btlTextView.setText(btl + "%");
        pdTextView.setText(pd + "%");
        pfTextView.setText(pf + "%");
        ptTextView.setText(pt + "%");
        btTextView.setText(bt + "%");

        // Entry index decides the spoke: index 0 gets label PER, 1 gets PR, and so on up to 7, BT,
        // matching the values array in initRadarChart.
        List<RadarEntry> entries = new ArrayList<>();
        entries.add(new RadarEntry(per));
        entries.add(new RadarEntry(pr));
        entries.add(new RadarEntry(pp));
        entries.add(new RadarEntry(btl));
        entries.add(new RadarEntry(pd));
        entries.add(new RadarEntry(pf));
        entries.add(new RadarEntry(pt));
        entries.add(new RadarEntry(bt));

        // The empty label is never shown, since the legend is disabled.
        RadarDataSet radarDataSet = new RadarDataSet(entries, "");
        radarDataSet.setColor(Color.rgb(29, 173, 217));
        radarDataSet.setFillColor(Color.rgb(29, 173, 217));
        radarDataSet.setDrawFilled(true);

        RadarData data = new RadarData(radarDataSet);
        // Point values stay hidden on the chart; the text views carry the numbers.
        data.setDrawValues(false);
        radarChart.setData(data);

        // With touch off, the chart ignores gestures.
        radarChart.setTouchEnabled(false);
        // Fixes the radial range to 0–100, the percentages' range, on every update, as set in
        // initRadarChart.
        radarChart.getYAxis().setAxisMaximum(100);
        radarChart.getYAxis().setAxisMinimum(0);
        radarChart.getYAxis().setSpaceMax(90);
        radarChart.getYAxis().setSpaceMin(0);

        radarChart.invalidate();
    }

    private void initRadarChart() {
        // Styling is applied once here; setData only replaces the data and axis bounds.
        radarChart = view.findViewById(R.id.score_radar_chart);

        radarChart.setBackgroundColor(Color.parseColor("#201c29"));
        radarChart.getDescription().setEnabled(false); // 无背景描述

        radarChart.getLegend().setEnabled(false);
        radarChart.setWebLineWidth(1f);

        radarChart.setWebColor(Color.parseColor("#2CB0F2"));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(Color.parseColor("#2CB0F2"));

        radarChart.setWebAlpha(100);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setTextColor(Color.parseColor("#FFFFFF"));
        xAxis.setXOffset(0);
        xAxis.setYOffset(0);
        // The formatter maps each x index to a label, and the modulo keeps any index inside the
        // array, e.g. 9 gives PR.
        final String[] values = { "PER", "PR", "PP", "BTL", "PD", "PF", "PT" , "BT" };
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return values[(int) (value % values.length)];
            }
        });

        YAxis yAxis = radarChart.getYAxis();
        // Disabling the axis hides its labels, but its 0–100 bounds still set how far each value
        // reaches along a spoke.
        yAxis.setEnabled(false);
        yAxis.setTextColor(Color.parseColor("#FFFFFF"));
        yAxis.setAxisMaximum(100f);
        yAxis.setAxisMinimum(0f);


    }

    /**
     * Fills the chart with eight random whole values from 0 to 99, styled like setData's data set.
     */
    private void initRadarData() {
        List<RadarEntry> entries = new ArrayList<>();
        for (int i = 0; i < 8; i ++) {
            int rand = (int) (Math.random() * 100);

            entries.add(new RadarEntry(rand));
        }
        RadarDataSet radarDataSet = new RadarDataSet(entries, "");
        radarDataSet.setColor(Color.rgb(29, 173, 217));
        radarDataSet.setFillColor(Color.rgb(29, 173, 217));
        radarDataSet.setDrawFilled(true);

        RadarData data = new RadarData(radarDataSet);
        data.setDrawValues(false);
        radarChart.setData(data);

        radarChart.invalidate();
    }

    public void clear() {

    }
}
