/*
 * Inflates layout_frequency_view and passes the target band, the axis range and the
 * compression-frequency samples on to the ResultFrequencyViewV2 inside it. It keeps no data of its
 * own, so each setter acts only through that child, which is looked up once when the view is
 * built.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData;

import java.util.List;

public class FrequencyLayout extends LinearLayout {

    private LayoutInflater mInflater;
    private View view;
    private Context context;

    private ResultFrequencyViewV2 frequencyView;

    public FrequencyLayout(Context context) {
        this(context,null);
    }

    public FrequencyLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FrequencyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.layout_frequency_view,this,true);
        init(view);
    }

    private void init(View view){
        frequencyView = view.findViewById(R.id.result_frequency_view);
    }

    /**
     * Arguments go through in the same order, upper first and then lower.
     */
    public void setTarget(int upper, int lower){
        frequencyView.setTarget(upper, lower);
    }
    public void setMaxMin(int max, int min){
        frequencyView.setMaxMin(max, min);
    }

    /**
     * Passes the list reference on unchanged; this class keeps no reference to it.
     */
    public void setData(List<PressFrequencyData> list){
        frequencyView.setDataList(list);
    }
}
