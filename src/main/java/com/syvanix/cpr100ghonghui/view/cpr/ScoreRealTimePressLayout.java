/*
 * Wraps a MainRealTimeWaveView inflated from layout_press_realtime_score and feeds it the press
 * part of RealTimeData streams. Each sample that is not a press maps to 0, so the wave keeps one
 * slot per sample and shows depth only where pressing occurred. The list setters and addData apply
 * this same rule.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.cpr.model.CPRDataType;
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData;

import java.util.ArrayList;
import java.util.List;

/*
    打分页面的按压层
 */
public class ScoreRealTimePressLayout extends LinearLayout {
    private Context context;
    private View view;
    private LayoutInflater mInflater;
    private MainRealTimeWaveView press;
    private List<Integer> datas = new ArrayList<>();
    private int width;
    private int height;

    public ScoreRealTimePressLayout(Context context) {
        this(context, null);
    }


    public ScoreRealTimePressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreRealTimePressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the inflated content becomes children of this
        // LinearLayout, and the returned view is this layout.
        this.view = mInflater.inflate(R.layout.layout_press_realtime_score,this,true);
        init(view);
    }

    private void init(View view) {
        press = view.findViewById(R.id.realtime_press_wave_score);
        // Default scale of 0 to 70 and target band of 50 to 60, set before data arrives;
        // setPressTarget can replace the band. setUp receives true here, while the inflate layer
        // passes false.
        press.setMaxMin(70,0);
        press.setTarget(60,50);
        press.setUp(true);
    }
    public void setPressTarget(int max,int min){
        press.setTarget(max,min);
    }
    /**
     * dataList must be non-null. A PRESS sample keeps its value and every other type becomes 0,
     * and a new list is built on each call.
     */
    public void setDataList(List<RealTimeData> dataList) {
        List<Integer> datas = new ArrayList<>();
        for (RealTimeData data : dataList) {
            if (data.getType() == CPRDataType.PRESS) {
                datas.add(data.getValue());
            } else {
                datas.add(0);
            }
        }
        press.setDataList(datas);
    }

    public void setDataListWithSize(List<RealTimeData> dataList) {
        List<Integer> datas = new ArrayList<>();
        for (RealTimeData data : dataList) {
            if (data.getType() == CPRDataType.PRESS) {
                datas.add(data.getValue());
            } else {
                datas.add(0);
            }
        }
        // Applies the same mapping but uses the wave's setDataListWithSize entry point.
        press.setDataListWithSize(datas);
    }
    public void addData(RealTimeData data) {
        // Applies the same rule as the list setters, so live and bulk data agree.
        if (data.getType() == CPRDataType.PRESS) {
            press.addData(data.getValue());
        } else {
            press.addData(0);
        }
    }

    public void clear() {
        // Delegates to the wave; this layout stores no samples itself.
        press.clear();
    }
}
