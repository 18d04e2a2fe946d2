/*
 * Draws a list of integers as one connected line over a gray target band, spreading indices across
 * a fixed 400 horizontal slots. The setters for range, target, direction and data each store their
 * value and call refreshSetting, which rebuilds the scales and schedules a redraw with
 * postInvalidate. onSizeChanged supplies the real size. Until then width and height are 0, so both
 * scales stay 0 and every point maps onto the offsets.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CPRRealTimeWaveView extends View {

    public CPRRealTimeWaveView(Context context) {
        this(context, null);
    }

    public CPRRealTimeWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CPRRealTimeWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
        initTest();
        initSettings();
    }

    /**
     * Defaults that match the inflation wave; setMaxMin and setTarget replace them.
     */
    private void initTest() {
        minValue = 0;
        maxValue = 1200;

        targetMax = 1000;
        targetMin = 500;
    }
    /**
     * Both offsets keep their default of 0 and shift every mapped point.
     */
    protected int Yoffset;
    protected int Xoffset;

    private float Yscale;
    private float Xscale;

    private int width;  //宽度
    private int height; //高度

    protected int maxValue;
    protected int minValue;

    protected int targetMin;
    protected int targetMax;


    private Context context;

    private Paint mPaint;
    private Paint targetPaint;
    private Paint labelPaint;


    //数据
    private List<Integer> data = new ArrayList<>();
    /**
     * Number of horizontal slots; index 400 lands at the right edge whatever the list length.
     */
    private int dataSize = 400;

    /**
     * True maps minValue to the top edge with values growing downward. False maps it to the bottom
     * edge with values growing upward.
     */
    private boolean isUp;


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measure(0, 0);
        width = w;
        height = h;
        calcScale();
    }

    private void initSettings() {
        initLabel();

        calcScale();
    }


    protected void refreshSetting() {
        initLabel();
        initSettings();
        postInvalidate();
    }

    private void init() {
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.BLUE);

        targetPaint = new Paint();
        targetPaint.setAntiAlias(true);
        targetPaint.setStyle(Paint.Style.FILL);
        targetPaint.setColor(Color.GRAY);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTarget(canvas);
        drawLabel(canvas);

        drawData(canvas);
    }

    private void drawTarget(Canvas canvas) {
        Rect rect = new Rect(Xoffset, (int) calcYPosition(targetMax), width, (int) calcYPosition(targetMin));
        canvas.drawRect(rect, targetPaint);
    }

    private void drawLabel(Canvas canvas) {
        //这里不用画坐标系了
    }

    private void drawData(Canvas canvas) {
        // Fewer than two samples draw nothing, since each segment joins sample i-1 to sample i.
        if (data.size() < 2) return;

        int lastValue = data.get(0);
        for (int i = 1; i < data.size(); i++) {
            int value = data.get(i);
            canvas.drawLine(calcXPosition(i - 1),
                    calcYPosition(lastValue),
                    calcXPosition(i),
                    calcYPosition(value),
                    mPaint);
            lastValue = data.get(i);
        }
    }


    /**
     * 计算缩放比例
     */
    protected void calcScale() {
        measure(0, 0);
        Yscale = (float) height / (float) (maxValue - minValue);

        // Example: width 800 over 400 slots gives 2 px per sample, and height 300 over 0–1200
        // gives 0.25 px per unit.
        Xscale = (float) width / (float) (dataSize);
    }


    protected float calcXPosition(float xPosition) {
        return Xoffset + xPosition * Xscale;
    }

    protected float calcYPosition(float yPosition) {
        if (isUp) {
            return Yoffset + (yPosition - minValue) * Yscale;
        } else {
            // Bottom-up example: with height 300, range 0–1200 and offset 0, value 1000 maps to
            // 300 - 250 = 50.
            return height - Yoffset - (yPosition - minValue) * Yscale;
        }
    }

    public void setDataList(List<Integer> data) {
        this.data = data;
        refreshSetting();
        postInvalidate();
    }

    private void initLabel() {
    }

    public void setMaxMin(int maxValue, int minValue) {
        this.maxValue = maxValue;
        this.minValue = minValue;

        refreshSetting();
    }


    public void setTarget(int max, int min) {
        this.targetMin = min;
        this.targetMax = max;

        refreshSetting();
    }

    public void setUp(boolean up) {
        isUp = up;
        refreshSetting();
    }
}
