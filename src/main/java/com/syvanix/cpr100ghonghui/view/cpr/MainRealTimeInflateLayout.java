/*
 * Wraps a MainRealTimeWaveView for inflation readings: at construction it sets the wave to a 0 to
 * 1200 range, a 500 to 1000 target band and setUp(false). It then turns RealTimeData records into
 * plain integers before passing them on. Each record yields exactly one integer, so the output
 * list has the same length and order as the input, with compression records carried as 0.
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

public class MainRealTimeInflateLayout extends LinearLayout {

    private LayoutInflater mInflater;
    private View view;
    private Context context;

    private int width;
    private int height;

    private MainRealTimeWaveView inflate;

    private List<Integer> datas = new ArrayList<>();

    public MainRealTimeInflateLayout(Context context) {
        this(context,null);
    }

    public MainRealTimeInflateLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MainRealTimeInflateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.layout_inflate_realtime,this,true);
        init(view);
    }

    private void init(View view){
        inflate = view.findViewById(R.id.realtime_inflate_wave);
        inflate.setMaxMin(1200,0);
        inflate.setTarget(1000,500);
        // The press layout passes true here, so the two waves are set up with opposite flags.
        inflate.setUp(false);
    }

    public void setInflateTarget(int upper, int lower){
        inflate.setTarget(upper, lower);
    }

    /**
     * Only PRESS records are zeroed here, so a record of any other type keeps its value. addData
     * does the reverse and keeps the value only for INFLATE, so a third type would come out
     * differently on the two paths.
     */
    public void setDataList(List<RealTimeData> dataList){
        List<Integer> tmpList = new ArrayList<>();
        for(RealTimeData iTor : dataList){
            if(iTor.getType() == CPRDataType.PRESS){
                tmpList.add(0);
            }else{
                tmpList.add(iTor.getValue());
            }
        }
        inflate.setDataList(tmpList);
    }

    /**
     * Same conversion as setDataList, handed to the wave's size-aware setter instead.
     */
    public void setDataListWithSize(List<RealTimeData> dataList){
        List<Integer> tmpList = new ArrayList<>();
        for(RealTimeData iTor : dataList){
            if(iTor.getType() == CPRDataType.PRESS){
                tmpList.add(0);
            }else{
                tmpList.add(iTor.getValue());
            }
        }
        inflate.setDataListWithSize(tmpList);
    }

    /**
     * Streams one sample: INFLATE keeps its value and every other type becomes 0, which keeps one
     * point per record.
     */
    public void addData(RealTimeData data){
        if(data.getType() == CPRDataType.INFLATE){
            inflate.addData(data.getValue());
        }else{
            inflate.addData(0);
        }
    }

    public void clear(){
        inflate.clear();
    }
}
