/*
 * Combines a ring chart and a legend panel from the pie_chart_view layout and keeps them in step.
 * The constructor inflates the layout, looks up both children, then hands the same five-color list
 * to each. setList, setData and setTitle forward to the children, with values going to the chart
 * as slices and to the legend as values.
 */
package com.syvanix.cpr100ghonghui.view.chart.pieChart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.view.chart.PieItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class PieChartView extends LinearLayout {

    private BasicPieChartView pieChartView;
    private PieSettingView settingView;
    private List<PieItem> pieList = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();

    private LayoutInflater mInfalter;
    private View view;
    private Context context;



    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInfalter = LayoutInflater.from(context);
        // Passing true attaches the inflated content to this view, so the lookups in init find the
        // children inside it.
        view = mInfalter.inflate(R.layout.pie_chart_view,this,true);
        // init has to run before initSetting, since initColor calls methods on both child views.
        init(view);
        initSetting();
    }

    private void initSetting(){
        initColor();
    }

    private void initColor(){
        // Five colors are registered, and the chart looks up a color by each value's index, so it
        // accepts at most five values.
        colors.add(context.getResources().getColor(R.color.theme_text));
        colors.add(context.getResources().getColor(R.color.item_orange));
        colors.add(context.getResources().getColor(R.color.item_red));
        colors.add(context.getResources().getColor(R.color.item_purple));
        colors.add(context.getResources().getColor(R.color.item_green));

        pieChartView.setColors(colors);
        settingView.setColors(colors);
    }

    public void setList(List<String> list){
        pieChartView.setList(list);
        settingView.setList(list);
    }

    public void setData(List<Integer> data){
        pieChartView.setData(data);
        settingView.setValues(data);
    }

    public void setData(int[] data){
        // The primitive array is boxed into an Integer list through ArrayUtils so the List
        // overload can handle it.
        setData(Arrays.asList(ArrayUtils.toObject(data)));
    }

    private void init(View view){
        pieChartView = view.findViewById(R.id.basic_pie_view);
        settingView = view.findViewById(R.id.pie_setting_view);
    }

    public void setTitle(String title){
        settingView.setTitle(title);
    }

}
