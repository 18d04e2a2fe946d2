/*
 * Shows two waves, compressions and inflations, plus interrupt-time labels, inside an inflated
 * layout. The constructor finds the child views and sets each wave's range, target band and
 * direction, then loads a flat placeholder series. setDataList splits a mixed list into two
 * equal-length series indexed alike, so sample i sits at the same x on both waves and in the
 * interrupt text.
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
import java.util.Random;

public class CPRRealTimeView extends LinearLayout {

    public CPRRealTimeView(Context context) {
        this(context,null);
    }

    public CPRRealTimeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CPRRealTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_cpr_realtime_view,this,true);
        // init must run before test, because setDataList writes to the wave views that init looks
        // up.
        init(view);
        test();
    }

    /**
     * 400 samples of value 0, a flat baseline on both waves until real data comes. pr % 7 == 0
     * holds for 0 and 7, so about 2 in 10 are INFLATE; either way the value stays 0.
     */
    private void test(){
        Random r = new Random();
        List<RealTimeData> list = new ArrayList<>();
        int curValue = 0;
        for(int i = 0; i < 400; i ++){
            int value = 0;
            int pr = r.nextInt(10);

            RealTimeData data = new RealTimeData();
            curValue += value;
            curValue %= 70;
            if(pr % 7 == 0){
                curValue %= 1200;
                data.setType(CPRDataType.INFLATE);
                data.setValue(curValue * 15);
            }else{
                curValue %= 70;
                data.setType(CPRDataType.PRESS);
                data.setValue(curValue);
            }
            list.add(data);
        }
        setDataList(list);
    }

    private CPRRealTimeWaveView inflate;
    private CPRRealTimeWaveView press;

    private List<RealTimeData> dataList = new ArrayList<>();
    private InterruptTimeTextView interruptTimeTextView;

    private View view;
    private Context context;
    private LayoutInflater mInflater;

    private void init(View view){
        inflate = view.findViewById(R.id.real_time_inflate_wave);
        press = view.findViewById(R.id.real_time_press_wave);

        interruptTimeTextView = findViewById(R.id.real_time_interrupt_time_text);

        // Inflation uses range 0–1200 with target 500–1000 and grows up from the bottom.
        // Compression uses 0–70 with target 50–60 and grows down from the top, following the wave
        // view's isUp mapping.
        inflate.setMaxMin(1200,0);
        inflate.setTarget(1000,500);
        inflate.setUp(false);

        press.setMaxMin(70,0);
        press.setTarget(60,50);
        press.setUp(true);
    }

    public void setPressTarget(int max,int min){
        press.setTarget(max,min);
    }

    public void setInflateTarget(int max,int min){
        inflate.setTarget(max,min);
    }

    public void setDataList(List<RealTimeData> list){
        this.dataList = list;
        int i = 0;
        List<Integer> pressList = new ArrayList<>();
        List<Integer> inflateList = new ArrayList<>();
        for(RealTimeData data:dataList){
            String text = data.getInterruptTime();
            if(text != null && !text.equals("")){
                // The label is keyed by the sample's index, the same index used on both waves.
                interruptTimeTextView.addText(i,text);
            }
            // Every non-PRESS sample counts as inflation, and the other series gets a 0 so both
            // stay aligned. For example, [PRESS 30, INFLATE 600, PRESS 40] gives press [30, 0, 40]
            // and inflate [0, 600, 0].
            if(data.getType() == CPRDataType.PRESS){
                pressList.add(data.getValue());
                inflateList.add(0);
            }else{
                pressList.add(0);
                inflateList.add(data.getValue());
            }
            i ++;
        }
        press.setDataList(pressList);
        inflate.setDataList(inflateList);
    }
}
