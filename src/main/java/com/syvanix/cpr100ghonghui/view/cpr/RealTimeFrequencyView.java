/*
 * Shows a title, a pressing-frequency chart and a numeric readout, all taken from the layout
 * inflated into this LinearLayout. The constructor reads the title, the chart's max/min range and
 * the target band from XML attributes, and hands them to the chart once. After that, each addData
 * call adds one time/value point to the chart, redraws it, and shows that value as text. clear
 * empties the chart and resets the readout to "0", and setTarget moves the band later without
 * re-reading attributes.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData;

public class RealTimeFrequencyView extends LinearLayout {

    private Context context;
    private LayoutInflater mInflater;
    private View view;
    private TypedArray array;
    private TextView title;

    private PressFrequencyViewV3 frequencyViewV3;

    private String titleText;
    private int maxValue;
    private int minValue;
    private int target_max;
    private int target_min;


    private int opTime;
    private TextView realTimeDataText;

    public RealTimeFrequencyView(Context context) {
        this(context, null);
    }

    public RealTimeFrequencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeFrequencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        mInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children become children of this view, and init
        // can find them with findViewById.
        view = mInflater.inflate(R.layout.view_real_time_frequence, this, true);
        array = context.obtainStyledAttributes(attrs, R.styleable.RealTimeFrequencyView);

        // initAttr must run between obtainStyledAttributes and recycle, because it reads from
        // array and a recycled TypedArray must not be read.
        initAttr();
        array.recycle();
        // init runs after initAttr so the chart receives the attribute values rather than the
        // field defaults.
        init();
    }

    // Styleable indices of RealTimeFrequencyView
    private void initAttr() {
        // getString gives null when the attribute is absent, and each getInt falls back to 0, so a
        // view declared with no attributes passes max = min = 0 to the chart.
        titleText = array.getString(6);
        maxValue = array.getInt(0, 0);
        minValue = array.getInt(1, 0);
        target_max = array.getInt(4, 0);
        target_min = array.getInt(5, 0);
        opTime = array.getInt(2, 0);
        // The attribute is scaled by 1000, so a value of 60 is kept as 60000.
        opTime *= 1000;
    }

    private void init() {
        title = findViewById(R.id.cpr_real_time_frequency_title);

        frequencyViewV3 = findViewById(R.id.cpr_real_time_frequency_view_v3);

        realTimeDataText = findViewById(R.id.cpr_real_time_frequency_text);

        title.setText(titleText);
        frequencyViewV3.setMaxMin(maxValue, minValue);
        frequencyViewV3.setTarget(target_max, target_min);
    }


    public void addData(PressFrequencyData data){
        frequencyViewV3.addData(data.getTime(), data.getValue());
        // The chart is invalidated right away so each new point shows without waiting for another
        // redraw cause.
        frequencyViewV3.invalidate();

        // Concatenating with "" turns the int into text; passing the bare int to setText would be
        // taken as a string resource id.
        realTimeDataText.setText("" + data.getValue());
    }

    public void addInterrupt(){

    }

    public void clear(){
        frequencyViewV3.clear();
        frequencyViewV3.invalidate();
        // The readout is reset to "0" rather than emptied, so it still shows a number after a
        // clear.
        realTimeDataText.setText("0");
    }

    public void setTarget(int target_max, int target_min) {
        // Only the chart is redrawn; the fields read from attributes keep their old target values.
        frequencyViewV3.setTarget(target_max, target_min);
        frequencyViewV3.invalidate();
    }
}
