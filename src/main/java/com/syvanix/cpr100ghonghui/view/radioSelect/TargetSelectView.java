/*
 * Shows a titled pair of pickers for a lower and an upper target. Both pickers share one range and
 * step read from XML attributes. After that, each selection is handed to the other picker as its
 * limit: the maximum goes to targetMin.setMax and the minimum to targetMax.setMin. The chosen
 * values are kept as strings for getMin and getMax.
 */
package com.syvanix.cpr100ghonghui.view.radioSelect;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.view.PickerView;

public class TargetSelectView extends LinearLayout implements PickerView.onSelectListener {

    private LayoutInflater mInflater;
    private View view;
    private Context context;

    private TextView title;
    private PickerView targetMin, targetMax;

    /**
     * Both stay null until setTarget or a picker selection, so getMax and getMin return null
     * before then.
     */
    private String max, min;

    public TargetSelectView(Context context) {
        this(context, null);
    }

    public TargetSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TargetSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_target_select, this, true);
        // init must run first, because initAttr fills the title and the pickers that init looks
        // up.
        init();
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TargetSelectView);
        String t = typedArray.getString(2);
        title.setText(t);
        // Styleable indices: 0 is the maximum (default 100), 1 the minimum (default 0), 2 the
        // title and 3 the step (default 1). Both pickers get the same range, and only the last
        // argument differs: minValue for the min picker, maxValue for the max picker.
        int maxValue = typedArray.getInteger(0, 100);
        int minValue = typedArray.getInteger(1, 0);
        int step = typedArray.getInteger(3, 1);
        typedArray.recycle();
        targetMin.setData(maxValue, minValue, step, minValue);
        targetMax.setData(maxValue, minValue, step, maxValue);
    }

    private void init() {
        title = findViewById(R.id.target_select_title);
        targetMin = findViewById(R.id.target_select_min);
        targetMax = findViewById(R.id.target_select_max);
        targetMin.setUseful(true);
        targetMax.setUseful(true);
        targetMax.setOnSelectListener(this);
        targetMin.setOnSelectListener(this);
    }

    /**
     * Sets both values and cross-limits the pickers in one call; max comes first in the signature,
     * so setTarget(80, 20) gives max 80 and min 20.
     */
    public void setTarget(int max, int min) {
        targetMax.setData(max);
        targetMin.setData(min);
        targetMax.setMin(min);
        targetMin.setMax(max);
        this.max = "" + max;
        this.min = "" + min;
    }

    @Override
    public void onSelect(String text, View v) {
        switch (v.getId()) {
            case R.id.target_select_max:
                targetMin.setMax(Integer.parseInt(text));
                max = text;
                break;
            case R.id.target_select_min:
                targetMax.setMin(Integer.parseInt(text));
                min = text;
                break;
        }
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

}
