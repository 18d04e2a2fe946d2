/*
 * Wraps a MainRealTimeWaveView inflated from layout_inflate_realtime_score and feeds it the
 * non-press part of RealTimeData streams. Each entry point turns samples into integers, putting 0
 * in place of a press sample so the wave keeps one slot per sample, and passes the result to the
 * wave.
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
    打分页面的导气层
 */
public class ScoreRealTimeInflateLayout extends LinearLayout {
    private Context context;
    private View view;
    private LayoutInflater mInflater;
    private MainRealTimeWaveView inflate;
    private List<Integer> datas = new ArrayList<>();
    private int width;
    private int height;

    public ScoreRealTimeInflateLayout(Context context) {
        this(context, null);
    }


    public ScoreRealTimeInflateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreRealTimeInflateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the layout's content becomes children of this
        // LinearLayout, and the returned view is this layout itself.
        this.view = mInflater.inflate(R.layout.layout_inflate_realtime_score,this,true);
        init(view);
    }

    private void init(View view) {
        inflate = view.findViewById(R.id.score_realtime_inflate_wave);
        // Default scale of 0 to 1200 and target band of 500 to 1000, set before any data arrives.
        // setInflateTarget can replace the band later.
        inflate.setMaxMin(1200,0);
        inflate.setTarget(1000,500);
        inflate.setUp(false);
    }
    public void setInflateTarget(int max,int min){
        inflate.setTarget(max,min);
    }
    /**
     * dataList must be non-null. A PRESS sample maps to 0 and a sample of any other type keeps its
     * value, and a fresh list is built on each call.
     */
    public void setDataList(List<RealTimeData> dataList) {
        List<Integer> datas = new ArrayList<>();
        for (RealTimeData data : dataList) {
            if (data.getType() == CPRDataType.PRESS) {
                datas.add(0);
            } else {
                datas.add(data.getValue());
            }
        }
        inflate.setDataList(datas);
    }

    public void setDataListWithSize(List<RealTimeData> dataList) {
        List<Integer> datas = new ArrayList<>();
        for (RealTimeData data : dataList) {
            if (data.getType() == CPRDataType.PRESS) {
                datas.add(0);
            } else {
                datas.add(data.getValue());
            }
        }
        // Applies the same mapping as setDataList but hands the list to the wave's
        // setDataListWithSize instead.
        inflate.setDataListWithSize(datas);
    }
    public void addData(RealTimeData data) {
        // Keeps the value only for INFLATE. Unlike the list setters, which zero only PRESS, this
        // method turns a type that is neither PRESS nor INFLATE into 0.
        if (data.getType() == CPRDataType.INFLATE) {
            inflate.addData(data.getValue());
        } else {
            inflate.addData(0);
        }
    }

    public void clear() {
        // Delegates to the wave; this layout keeps no sample state of its own.
        inflate.clear();
    }
}
