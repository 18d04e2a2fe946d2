/*
 * Wraps a MainRealTimeWaveView for compression readings: it configures a 0 to 70 range, a 50 to 60
 * target band and setUp(true), then converts RealTimeData records into integers for the wave.
 * Every record gives one integer, with the value kept for PRESS and 0 for any other type. The bulk
 * setters and addData apply this same rule, so batch-loaded and streamed data come out identical.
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

public class MainRealTimePressLayout extends LinearLayout {



    private LayoutInflater mInflater;
    private View view;
    private Context context;

    private int width;
    private int height;

    private MainRealTimeWaveView press;

    private List<Integer> datas = new ArrayList<>();

    public MainRealTimePressLayout(Context context) {
        this(context,null);
    }

    public MainRealTimePressLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MainRealTimePressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.layout_press_realtime,this,true);
        init(view);
    }

    private void init(View view){
        press = view.findViewById(R.id.realtime_press_wave);
        // Range and target are defaults that setPressTarget can later override; the range is fixed
        // here.
        press.setMaxMin(70,0);
        press.setTarget(60,50);
        press.setUp(true);
    }

    public void setPressTarget(int upper, int lower){
        press.setTarget(upper, lower);
    }

    /**
     * Example: records PRESS 55, INFLATE 800, PRESS 48 become [55, 0, 48], one entry per record in
     * the same order.
     */
    public void setDataList(List<RealTimeData> dataList){
        List<Integer> tmpList = new ArrayList<>();
        for(RealTimeData iTor : dataList){
            if(iTor.getType() == CPRDataType.PRESS){
                tmpList.add(iTor.getValue());
            }else {
                tmpList.add(0);
            }
        }
        press.setDataList(tmpList);
    }

    /**
     * Same mapping as setDataList, passed to the wave's size-aware setter.
     */
    public void setDataListWithSize(List<RealTimeData> dataList){
        List<Integer> tmpList = new ArrayList<>();
        for(RealTimeData iTor : dataList){
            if(iTor.getType() == CPRDataType.PRESS){
                tmpList.add(iTor.getValue());
            }else {
                tmpList.add(0);
            }
        }
        press.setDataListWithSize(tmpList);
    }

    /**
     * Streams one sample through the same PRESS-or-zero rule used by the bulk setters.
     */
    public void addData(RealTimeData data){
        if(data.getType() == CPRDataType.PRESS){
            press.addData(data.getValue());
        }else {
            press.addData(0);
        }

    }

    /**
     * Clearing is left entirely to the wave view; this layout keeps no samples of its own.
     */
    public void clear(){
        press.clear();
    }

}
