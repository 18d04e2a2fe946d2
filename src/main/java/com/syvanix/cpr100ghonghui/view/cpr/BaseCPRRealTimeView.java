/*
 * Compound widget that shows a live CPR chart for either chest presses or inflations, with three
 * readouts, a colour legend, a counter and a score. Styled attributes read in the constructor
 * choose the mode, value range, target band, colours and stroke width, and these are passed on to
 * the embedded RealTimeHistogramViewV3. Callers feed samples through the add methods, which
 * forward each one to the chart and refresh the matching readout. The counter and score are pushed
 * through setDataCounter, and clear restores the chart, readouts, counter and score to their
 * starting state.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.cpr.model.CPRMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.InflateFrequencyData;
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData;
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData;
import com.syvanix.cpr100ghonghui.view.SimpleDataTextView;

import java.util.List;

public class BaseCPRRealTimeView extends LinearLayout {

    private Context context;
    private TextView title, counterText, counterMaxText, scoreText;
    private RealTimeHistogramViewV3 histogramViewV3;
    private ImageView counter_icon;
    private SimpleDataTextView simpleDataTextView1, simpleDataTextView2, simpleDataTextView3;
    private CprLabelTextView cprLabelTextView;
    private String titleText;
    private int opTime, counterMax, counterIconId, maxValue, minValue;
    private int target_min, target_max, orientation, targetColor;
    private int paintColor, paintErrorColor, otherErrorColor, paintWidth;
    private boolean isPressView;
    private int count = 0;
    private int width, height;


    private LayoutInflater mInflater;
    View view;
    private TypedArray array;

    public BaseCPRRealTimeView(Context context) {
        this(context, null);
    }

    public BaseCPRRealTimeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BaseCPRRealTimeView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The layout is inflated into this view first so initView can find its children.
        // Attributes are read and the TypedArray recycled before initView applies them, and
        // initSingleData runs last because it writes into the child views.
        view = mInflater.inflate(R.layout.view_cpr_realtime_histogram_view, this, true);
        array = context.obtainStyledAttributes(attributeSet, R.styleable.BaseCPRRealTimeView);
        initAttr();
        array.recycle();
        initView();
        initSingleData();
    }

    private void initSingleData() {
        // isPressView, which is false unless set in XML, picks the press labels (depth in mm, rate
        // in cpm, release check starting at yes) or the inflation labels (volume in ml, time in
        // sec, stomach check starting at no).
        if (isPressView) {
            simpleDataTextView1.setBasic(context.getResources().getString(R.string.press_depth), context.getResources().getString(R.string.mm));
            simpleDataTextView2.setBasic(context.getResources().getString(R.string.press_frequency), context.getResources().getString(R.string.cpm));
            simpleDataTextView3.setBasic(context.getResources().getString(R.string.release_correct), "");
            simpleDataTextView3.setValueText(context.getResources().getString(R.string.yes));
            cprLabelTextView.setText(context.getResources().getString(R.string.press_correct_text),
                    context.getResources().getString(R.string.press_error_text),
                    context.getResources().getString(R.string.press_release_text));
        } else {
            simpleDataTextView1.setBasic(context.getResources().getString(R.string.inflate_depth), context.getResources().getString(R.string.ml));
            simpleDataTextView2.setBasic(context.getResources().getString(R.string.inflate_time), context.getResources().getString(R.string.sec));
            simpleDataTextView3.setBasic(context.getResources().getString(R.string.stomach), "");
            simpleDataTextView3.setValueText(context.getResources().getString(R.string.no));
            cprLabelTextView.setText(context.getResources().getString(R.string.inflate_correct_text),
                    context.getResources().getString(R.string.inflate_error_text),
                    context.getResources().getString(R.string.inflate_airway_text));
        }

        // Both numeric readouts restart at 0 whichever mode is active, which lets clear reuse this
        // method.
        simpleDataTextView1.setValueText("0");
        simpleDataTextView2.setValueText("0");
    }

    /**
     * Must run while array is still open. When an attribute is absent, numeric values fall back to
     * 0, the stroke width to 10 and resource ids to -1.
     */
    private void initAttr() {
        titleText = array.getString(R.styleable.BaseCPRRealTimeView_realtime_title_text);
        maxValue = array.getInt(R.styleable.BaseCPRRealTimeView_realtime_max, 0);
        minValue = array.getInt(R.styleable.BaseCPRRealTimeView_realtime_min, 0);
        target_max = array.getInt(R.styleable.BaseCPRRealTimeView_target_max, 0);
        target_min = array.getInt(R.styleable.BaseCPRRealTimeView_target_min, 0);
        // Colours are read as resource ids and resolved through getColor in initView, unless -1.
        targetColor = array.getResourceId(R.styleable.BaseCPRRealTimeView_realtime_target_color, -1);
        orientation = array.getInt(R.styleable.BaseCPRRealTimeView_orientation, 0);
        paintColor = array.getResourceId(R.styleable.BaseCPRRealTimeView_paint_color, -1);
        paintErrorColor = array.getResourceId(R.styleable.BaseCPRRealTimeView_paint_error_color, -1);
        otherErrorColor = array.getResourceId(R.styleable.BaseCPRRealTimeView_other_error_color, -1);
        paintWidth = array.getInt(R.styleable.BaseCPRRealTimeView_paint_width, 10);
        counterIconId = array.getResourceId(R.styleable.BaseCPRRealTimeView_count_ico, -1);
        counterMax = array.getInt(R.styleable.BaseCPRRealTimeView_counter_max, 0);
        opTime = array.getInt(R.styleable.BaseCPRRealTimeView_operation_time, 0);
        isPressView = array.getBoolean(R.styleable.BaseCPRRealTimeView_isPressView, false);
    }

    private void initView() {
        title = findViewById(R.id.histogram_title);
        // With attachToRoot true the inflated root is this view itself, so view.findViewById and
        // findViewById search the same children.
        histogramViewV3 = view.findViewById(R.id.histogram_view_v3);
        counter_icon = findViewById(R.id.histogram_counter_icon);
        counterText = findViewById(R.id.histogram_counter_text);
        counterMaxText = findViewById(R.id.histogram_counter_max_text);
        scoreText = findViewById(R.id.histogram_score);
        simpleDataTextView1 = findViewById(R.id.cpr_real_time_single_depth);
        simpleDataTextView2 = findViewById(R.id.cpr_real_time_single_frequency);
        simpleDataTextView3 = findViewById(R.id.cpr_real_time_single_correct);
        cprLabelTextView = findViewById(R.id.cpr_label_text_view);


        title.setText(titleText);
        // The chart receives the XML range and target band as given; both default to 0 when the
        // attributes are absent.
        histogramViewV3.setMax_Min(maxValue, minValue);
        histogramViewV3.setTarget(target_max, target_min);
        // An id of -1 (attribute absent) keeps the histogram's own colour and leaves the icon empty.
        if (targetColor != -1) histogramViewV3.setTargetColor(context.getResources().getColor(targetColor));
        histogramViewV3.setOrientation(orientation);
        if (paintColor != -1) histogramViewV3.setPaintColor(context.getResources().getColor(paintColor));
        if (paintErrorColor != -1) histogramViewV3.setErrorPaint(context.getResources().getColor(paintErrorColor));
        if (otherErrorColor != -1) histogramViewV3.setReleasePaintColor(context.getResources().getColor(otherErrorColor));
        histogramViewV3.setPaintWidth(paintWidth);
        histogramViewV3.postInvalidate();
        if (counterIconId != -1) counter_icon.setBackground(context.getResources().getDrawable(counterIconId));
        counterText.setText("0");
        // The maximum is shown in parentheses, so counterMax 30 appears as (30).
        counterMaxText.setText("(" + counterMax + ")");
    }

    public void addData(CPRMagnitudeData cprMagnitudeData) {
        histogramViewV3.addData(0, 0, true, true);
    }

    public void addPressData(PressMagnitudeData pressMagnitudeData) {
        // Forwards time, value and both correctness flags to the chart, shows the raw value as the
        // depth readout, and hands the release flag to the third readout's boolean setter.
        histogramViewV3.addData(pressMagnitudeData.getTime(), pressMagnitudeData.getValue(), pressMagnitudeData.isReleaseRight(), pressMagnitudeData.isRight());
        simpleDataTextView1.setValueText("" + pressMagnitudeData.getValue());
        simpleDataTextView3.setValueText(pressMagnitudeData.isReleaseRight());
    }

    public void addInflateData(InflateMagnitudeData inflateMagnitudeData) {
        // Inflations have no release check, so true is passed in its place and only isRight sets
        // the chart's correctness; the third readout shows the stomach flag.
        histogramViewV3.addData(inflateMagnitudeData.getTime(), inflateMagnitudeData.getValue(), true, inflateMagnitudeData.isRight());
        simpleDataTextView1.setValueText("" + inflateMagnitudeData.getValue());
        simpleDataTextView3.setValueText(inflateMagnitudeData.isStomach());
    }

    public void addPressFrequency(PressFrequencyData data) {
        // Shows the rate exactly as received, with no rounding or unit conversion.
        simpleDataTextView2.setValueText("" + data.getValue());
    }

    public void updatePressDataList(List<PressMagnitudeData> datas) {
        histogramViewV3.updatePressDataList(datas);
    }

    public void updateInflateDataList(List<InflateMagnitudeData> datas) {
        histogramViewV3.updateInflateDataList(datas);
    }

    public void addInflateFrequency(InflateFrequencyData data) {
        // Dividing by 1000 makes the value match the seconds label, so 1500 shows as 1.5.
        float time = data.getInflateTime() / 1000f;
        simpleDataTextView2.setValueText("" + time);
    }

    /**
     * Writes both values as text, so (12, 85) shows 12 and 85%; clear calls this with zeros.
     */
    public void setDataCounter(int counter, int score) {
        counterText.setText("" + counter);
        scoreText.setText(score + "%");
    }

    public void clear() {
        // Empties the chart and zeroes its start time, then restores the mode's readout and legend
        // texts and zeroes the counter and score.
        histogramViewV3.clear();
        histogramViewV3.resetStartTime();
        initSingleData();
        setDataCounter(0, 0);
    }

    public void setTarget(int target_max, int target_min) {
        // Only the chart's target band changes; the range and colours set at construction stay as
        // they are.
        histogramViewV3.setTarget(target_max, target_min);
    }
}
