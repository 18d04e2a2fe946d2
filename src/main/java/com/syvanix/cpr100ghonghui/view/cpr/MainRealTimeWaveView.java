/*
 * Plots a series of integer samples as a connected line over a gray band that marks the target
 * range, with two axis lines, the two target values and tick labels along the bottom. Samples
 * arrive one at a time through addData, which puts the newest at index 0 so it is drawn leftmost,
 * or as a whole list through the setters. calcScale turns the value range and the slot count
 * dataSize into pixels per unit. Every drawing step goes through calcXPosition and calcYPosition,
 * so any change to range, size or orientation needs calcScale before the next draw.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainRealTimeWaveView extends View {
    private Context context;

    private Paint mPaint;
    private Paint labelPaint;
    private Paint targetPaint;

    /**
     * Samples in draw order: element k is drawn at slot k+1, so index 0 sits at the left.
     */
    private List<Integer> dataList = new ArrayList<>();

    protected int targetMax;
    protected int targetMin;
    protected int maxValue;
    protected int minValue;

    private int width;
    private int height;

    /**
     * Number of horizontal slots across the width; it also caps how many samples are drawn and
     * sets where addData trims.
     */
    private int dataSize = 400;

    protected int Yoffset;
    protected int Xoffset;

    private float Xscale;
    private float Yscale;

    /**
     * When true, minValue sits at the top and larger values go down; when false, minValue sits at
     * the bottom edge.
     */
    private boolean isUp;

    public MainRealTimeWaveView(final Context context) {
        this(context,null);
    }

    public MainRealTimeWaveView(final Context context, final AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * The scale computed here uses width and height while both are still 0, so both scales stay 0
     * until onSizeChanged supplies the real size.
     */
    public MainRealTimeWaveView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
        initTest();
        initSettings();
    }

    private void init() {
        initPaint();
    }

    private void initTest(){
        minValue = 0;
        maxValue = 1200;
        targetMax = 1000;
        targetMin = 500;
    }

    /**
     * Stores the new size and recomputes both scales; before this runs, every point maps onto the
     * offsets.
     */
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

    /**
     * Recomputes scales and posts a redraw; postInvalidate lets callers use the setters from
     * threads other than the UI thread.
     */
    protected void refreshSetting() {
        initLabel();
        initSettings();
        postInvalidate();
    }

    private void initLabel() {

    }


    private void initPaint(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(context.getResources().getColor(R.color.theme_text));

        targetPaint = new Paint();
        targetPaint.setAntiAlias(true);
        targetPaint.setStyle(Paint.Style.FILL);
        // 画笔是灰色
        targetPaint.setColor(Color.GRAY);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        // 画笔是白色
        labelPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTarget(canvas);
        drawLabel(canvas);
        drawData(canvas);
    }



    /**
     * The band spans from Xoffset to the right edge, between the targetMax and targetMin rows.
     * With height 600, range 0..1200 and isUp false, Yscale is 0.5, so the top is 600-500=100 and
     * the bottom is 600-250=350.
     */
    private void drawTarget(Canvas canvas){
        canvas.drawRect(new Rect(Xoffset, (int) calcYPosition(targetMax), width, (int) calcYPosition(targetMin)),
                targetPaint);
    }
    private void drawLabel(Canvas canvas){
        canvas.drawText(targetMax + "", 0, calcYPosition(targetMax), labelPaint);
        canvas.drawText(targetMin + "", 0, calcYPosition(targetMin), labelPaint);
        canvas.drawLine(calcXPosition(0), calcYPosition(0), calcXPosition(dataSize), calcYPosition(0), labelPaint);
        canvas.drawLine(calcXPosition(0),calcYPosition(0),calcXPosition(0),calcYPosition(maxValue),labelPaint);
        // One tick every 100 slots, labelled in steps of 5: with 400 slots, count is 4 and labels
        // 0,5,10,15,20 go at slots 0,100,200,300,400. In isUp mode the labels sit 10 px lower,
        // below the axis line.
        int count = dataSize / 100;
        if(isUp) {
            for (int i = 0; i <= count; i++) {
                canvas.drawText("" + i * 5, calcXPosition(i * 100), calcYPosition(0) + 10, labelPaint);
            }
        }
        else{
            for (int i = 0; i <= count; i++) {
                canvas.drawText("" + i * 5, calcXPosition(i * 100), calcYPosition(0), labelPaint);
            }
        }
    }


    private void drawData(Canvas canvas){
        if(dataList.size() < 2){
            return;
        }
        float startX, startY, endX, endY;
        // The local dataSize shadows the field and limits drawing to the shorter of list and slot
        // count. Segment index joins element index-1 at slot index to element index at slot
        // index+1, so with 400 samples the last segment ends at slot 400, the right edge.
        int dataSize = Math.min(dataList.size(), this.dataSize);
        for(int index=1; index<dataSize; index++){
            startX = calcXPosition(index);
            startY = calcYPosition(dataList.get(index - 1));
            endX = calcXPosition(index + 1);
            endY = calcYPosition(dataList.get(index));
            canvas.drawLine(startX, startY, endX, endY, mPaint);
        }
    }

    /**
     * Yscale is height over the value range and Xscale is width over the slot count; width 800
     * over 400 slots gives 2 px per slot. maxValue must exceed minValue, because equal values make
     * Yscale infinite.
     */
    protected void calcScale() {
        measure(0, 0);
        Yscale = height / (float) (maxValue - minValue);
        Xscale = width / (float) dataSize;
    }

    protected float calcXPosition(float position) {
        return Xoffset + position * Xscale;
    }

    protected float calcYPosition(float position) {
        if(isUp) {
            return Yoffset + (position - minValue) * Yscale;
        }
        // Bottom-up mapping: height 600, Yoffset 0, minValue 0 and Yscale 0.5 put value 400 at
        // 600-200=400 px.
        return height - Yoffset - (position - minValue) * Yscale;
    }

    /**
     * Trimming waits until the list exceeds twice dataSize. With 400 slots the 801st sample cuts
     * it back to the newest 400, so a full list holds between 400 and 800 entries.
     */
    public void addData(Integer data){
        dataList.add(0, data);
        if(dataList.size() > dataSize * 2){
            dataList.subList(dataSize, dataList.size()).clear();
        }
        postInvalidate();
    }

    /**
     * Keeps the caller's list itself and reverses it in place, so the caller sees the new order
     * too. Its last element lands at index 0, the leftmost slot, where addData puts the newest
     * sample.
     */
    public void setDataList(List<Integer> dataList) {
        this.dataList = dataList;
        Collections.reverse(this.dataList);
        refreshSetting();
        postInvalidate();
    }

    public void setZeroDataList(){
        List<Integer> zeroDataList = new ArrayList<>();
        for(int index=0; index<dataSize; index++){
            zeroDataList.add(0);
        }
        this.dataList = zeroDataList;
        refreshSetting();
        postInvalidate();
    }

    /**
     * Unlike setDataList, this keeps the given order and widens the slot count to the list length,
     * never below 400. For example, 1000 samples give 1000 slots and 10 ticks, while 250 samples
     * keep 400.
     */
    public void setDataListWithSize(List<Integer> dataList) {
        this.dataList = dataList;
        this.dataSize = Math.max(dataList.size(), 400);
        calcScale();
        refreshSetting();
        postInvalidate();
    }

    /**
     * Empties whichever list is held, which after setDataList or setDataListWithSize is the
     * caller's own list.
     */
    public void clear() {
        this.dataList.clear();
        postInvalidate();
    }

    public void setMaxMin(int max, int min) {
        this.maxValue = max;
        this.minValue = min;
        refreshSetting();
    }

    public void setTarget(int max, int min) {
        this.targetMin = min;
        this.targetMax = max;
        refreshSetting();
    }

    //是否向上还是向下
    public void setUp(boolean value) {
        // refreshSetting recomputes the scales and posts a redraw, so the flip shows at once.
        this.isUp = value;
        refreshSetting();
    }

}
