/*
 * Plots a finished session of PressFrequencyData samples as a polyline against time, over a gray
 * band marking the target range. setMaxMin and setTarget fix the value range and the band, and
 * setDataList supplies the samples, derives the time origin and span, and posts a redraw. Each
 * onDraw recomputes the scales from the cached size, then paints the band and then the segments,
 * so the line sits on top. Values pass through a squaring transform before scaling, which spreads
 * out the upper part of the range. The pixel scales rely on the size that onMeasure and
 * onSizeChanged store.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData;

import java.util.ArrayList;
import java.util.List;

public class ResultFrequencyView extends View {

    private Context context;
    private int height;
    private int width;
    private Paint targetPaint;
    private Paint linePaint;
    private Paint mPaint;
    private List<PressFrequencyData> dataList = new ArrayList<>();
    private float Xscale;
    private float Yscale;
    private String titleText;
    /**
     * Lower bound on the plotted span, in the same unit as getTime; shorter sessions fill only the
     * left part of the width.
     */
    private  int minTime = 150 * 1000; // 最小操作时间150秒
    private int maxValue;
    private int minValue;
    private int target_max;
    private int target_min;
    /**
     * Time of the first sample, used as the x origin; opTime is the plotted span measured from it.
     */
    private int startTime;
    private int opTime;

    public ResultFrequencyView(Context context) {
        this(context, null);
    }

    public ResultFrequencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultFrequencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        initPaint();
    }

    private void initPaint() {
        targetPaint = new Paint();
        targetPaint.setColor(Color.GRAY);
        targetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        targetPaint.setStrokeWidth(5);
        targetPaint.setAntiAlias(true);     //抗锯齿
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.cpr_frequency_line));
        linePaint.setStrokeWidth(1);
        linePaint.setAntiAlias(true);     //抗锯齿
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.cpr_frequency_line));
        mPaint.setStrokeWidth(5);
        mPaint.setAntiAlias(true);
    }

    private void calcScale() {
        if (dataList.size() > 0) {
            // For example, samples from 0 to 60000 have opTime raised to 150000. A 300 pixel width
            // then gives Xscale 0.002, so time 60000 sits at x 120.
            Xscale = (float) width / opTime;
        }
        // Requires maxValue above minValue. While both are still 0, the float division gives
        // infinity.
        Yscale = (float) height / (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        calcScale();
        drawTarget(canvas);
        drawLine(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //在此时宽高已经确定
        this.width = w;
        this.height = h;
        calcScale();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width= getMeasuredWidth();
        this.height = getMeasuredHeight();
        calcScale();
    }

    private void drawLine(Canvas canvas) {
        if (dataList.size() == 0){
            return;
        }
        PressFrequencyData pre_data = dataList.get(0);

        for (int i = 1; i < dataList.size(); i++){
            PressFrequencyData data = dataList.get(i);
            // A sample flagged as interrupted breaks the line: the segment from it to the next
            // sample is skipped, leaving a gap.
            if(!pre_data.isInterrupt() ){
                canvas.drawLine(calcXPosition(pre_data.getTime()),calcYPosition(pre_data.getValue()),calcXPosition(data.getTime()),calcYPosition(data.getValue()),linePaint);
            }
            pre_data = data;
        }
    }

    private void drawTarget(Canvas canvas) {
        // target_max maps to the smaller y, so it forms the band's top edge; both edges are
        // truncated to whole pixels.
        canvas.drawRect(new Rect(0, (int) calcYPosition(target_max),width,(int)calcYPosition(target_min)),targetPaint);
    }

    private float calcXPosition(float value) {
        // Time offset from the first sample, multiplied by pixels per time unit.
        return (value - startTime)*Xscale;
    }

    private float calcYPosition(float value1) {
        float value = calcDrawValue(value1);
        // Subtracts from the height so that larger values sit higher. For min 0, max 120 and
        // height 240, Yscale is 2, and value 60, transformed to 30, lands at y 180.
        return height - (value - minValue)*Yscale;
    }

    private float calcDrawValue(int value) {
        // Integer overload of the same transform; the cast makes the division floating-point so it
        // does not truncate.
        float drawValue =  minValue + (float)(value-minValue) * (value - minValue) / (maxValue - minValue);
        return  minValue > value ? 2 * minValue - drawValue : drawValue;
    }
    private float calcDrawValue(float value) {
        // Squares the offset from minValue so that low values are compressed. For min 0 and max
        // 120, value 60 draws at 30 while value 120 stays at 120. Below minValue the offset is
        // mirrored under minValue: -10 gives about -0.83.
        float drawValue =  minValue + (value-minValue) * (value - minValue) / (maxValue - minValue);
        return  minValue > value ? 2 * minValue - drawValue : drawValue;
    }
    public void setMaxMin(int maxValue,int minValue){
        this.maxValue = maxValue;
        this.minValue = minValue;
        // Rescales immediately but does not invalidate, so the new range appears on the next draw;
        // setTarget behaves the same way.
        calcScale();
    }

    public void setTarget(int target_max,int target_min){
        this.target_max = target_max;
        this.target_min = target_min;
    }

    public void setDataList(List<PressFrequencyData> dataList) {
        this.dataList = dataList;
        // An empty list is stored but triggers no rescale or redraw. postInvalidate lets this
        // method run off the UI thread.
        if (dataList != null && dataList.size() != 0) {
            this.startTime = dataList.get(0).getTime();
            this.opTime = dataList.get(dataList.size() - 1).getTime() - startTime;
            if (opTime < minTime){
                opTime = minTime;
            }
            calcScale();
            postInvalidate();
        }
    }

}
