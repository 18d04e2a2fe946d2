/*
 * Plots PressFrequencyData samples as a polyline with points spaced by list index, over a gray
 * band marking the target range. setMaxMin and setTarget fix the value range and the band, and
 * setDataList supplies the samples and posts a redraw. Each onDraw recomputes the scales from the
 * cached size, then paints the band and then the line. The horizontal spacing reserves room for at
 * least minSize points, so short lists occupy only the left part of the width. Values pass through
 * a squaring transform that spreads out the upper part of the range before vertical scaling.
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

/*
    新版本：按照点数画点，而非时间描点
 */
public class ResultFrequencyViewV2 extends View {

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
    private  int minTime = 150 * 1000; // 最小操作时间150秒
    private int maxValue;
    private int minValue;
    private int target_max;
    private int target_min;
    private int startTime;
    private int opTime;
    /**
     * Minimum number of horizontal slots; all lists up to this length share the same spacing.
     */
    private int minSize = 240;//按照240格子预留绘制

    public ResultFrequencyViewV2(Context context) {
        this(context, null);
    }

    public ResultFrequencyViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultFrequencyViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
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
        int size = dataList.size();
        if (size > 0) {
            // For a width of 480, 100 points give Xscale 2, so the last point (index 99) sits at x
            // 198. With 480 points, Xscale is 1 and the last point sits at x 479.
            if (size > minSize) {
                Xscale = (float) width / size;
            } else {
                Xscale = (float)width / minSize;
            }
        }
        // Requires maxValue above minValue. While both are 0, the float division gives infinity.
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
            // Every consecutive pair is joined. Interrupt flags are not read here, so the line has
            // no gaps.
            canvas.drawLine(calcXPosition(i-1),calcYPosition(pre_data.getValue()),calcXPosition(i),calcYPosition(data.getValue()),linePaint);
            pre_data = data;
        }
    }

    private void drawTarget(Canvas canvas) {
        // target_max maps to the smaller y, so it forms the band's top edge; both edges are
        // truncated to whole pixels.
        canvas.drawRect(new Rect(0, (int) calcYPosition(target_max),width,(int)calcYPosition(target_min)),targetPaint);
    }

    private float calcXPosition(float index){
        // Index times the slot width; index 0 is always at the left edge.
        return index * Xscale;
    }

    private float calcYPosition(float value1) {
        float value = calcDrawValue(value1);
        // Subtracts from the height so that larger values sit higher. For min 0, max 70 and height
        // 140, Yscale is 2; value 35 is transformed to 17.5 and lands at y 105.
        return height - (value - minValue)*Yscale;
    }

    private float calcDrawValue(int value) {
        // Integer overload of the same transform; the cast keeps the division from truncating.
        float drawValue =  minValue + (float)(value-minValue) * (value - minValue) / (maxValue - minValue);
        return  minValue > value ? 2 * minValue - drawValue : drawValue;
    }
    private float calcDrawValue(float value) {
        // Same squaring as the int overload. For min 0 and max 120, value 60 draws at 30, and
        // values below minValue are mirrored under it.
        float drawValue =  minValue + (value-minValue) * (value - minValue) / (maxValue - minValue);
        return  minValue > value ? 2 * minValue - drawValue : drawValue;
    }
    public void setMaxMin(int maxValue,int minValue){
        this.maxValue = maxValue;
        this.minValue = minValue;
        // Rescales immediately but does not invalidate, so the new range shows on the next draw;
        // setTarget likewise does not redraw.
        calcScale();
    }

    public void setTarget(int target_max,int target_min){
        this.target_max = target_max;
        this.target_min = target_min;
    }

    public void setDataList(List<PressFrequencyData> dataList) {
        this.dataList = dataList;
        // An empty list is stored without a redraw. Here the horizontal spacing depends only on
        // the list length, which calcScale reads directly.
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
