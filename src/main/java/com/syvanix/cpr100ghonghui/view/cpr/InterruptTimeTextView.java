/*
 * Draws text labels along a horizontal axis by mapping each label's integer position into pixels,
 * with a fixed span of 400 units stretched to the view width. addText collects labels and onDraw
 * paints all of them on one fixed baseline. The scale is only computed in onSizeChanged, so until
 * the first layout Xscale is 0 and every label sits at x 0. addText does not call invalidate, so a
 * new label shows up only on the next redraw.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class InterruptTimeTextView extends View {

    private int width ;
    private int height ;

    private float Xscale;

    private Paint mPaint;

    private List<Data> dataList = new ArrayList<>();

    /**
     * Position units across the full width: position 400 lands on the right edge.
     */
    private int dataSize = 400;

    public InterruptTimeTextView(Context context) {
        this(context,null);
    }

    public InterruptTimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InterruptTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        // Paint text size is in raw pixels, so labels do not scale with screen density.
        mPaint.setTextSize(10);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measure(0,0);
        width = w;
        height = h;
        calcScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas);
    }

    protected void calcScale(){
        this.measure(0,0);
        // The float cast stops integer division, which would turn 300/400 into 0. For example,
        // width 800 gives Xscale 2, so a label at position 150 is drawn at x 300.
        Xscale = (float)width/dataSize;
    }

    protected float calcXPosition(float position){
        return position * Xscale;
    }

    public void addText(int position, String text){
        Data tmpData = new Data(position,text);
        dataList.add(tmpData);
    }

    private void drawText(Canvas canvas){
        for(Data itor : dataList){
            // The fixed y of 10 is the text baseline, so with size-10 text the labels stay in the
            // top strip of the view whatever its height.
            canvas.drawText(itor.getText(),calcXPosition(itor.position),10,mPaint);
        }
    }

    private class Data{
        private int position;
        private String text;

        public Data(int position, String text) {
            this.position = position;
            this.text = text;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
