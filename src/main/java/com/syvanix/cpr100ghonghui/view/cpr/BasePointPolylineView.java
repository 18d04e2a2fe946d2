/*
 * Plots time-stamped values as dots joined by line segments over a gray target band, on top of the
 * surface view it extends. addData feeds points into a list that is emptied whenever a time passes
 * the current window of operationTime, and addInterrupt breaks the line after the latest point.
 * drawBasic paints the background and band, and drawView paints the points, segments and labels.
 * Both map every value through calcDrawValue before the inherited y mapping, using scales that
 * calcScale rebuilds when the range changes.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.syvanix.cpr100ghonghui.R;

import java.util.Random;

public class BasePointPolylineView extends BaseCPRSurfaceView {

    public BasePointPolylineView(Context context) {
        this(context,null);
    }

    public BasePointPolylineView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BasePointPolylineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Loads sample data: range 50–140, target 100–120, a 20-second window, and 100 points 500 ms
     * apart with random values from 50 to 119.
     */
    private void test(){
        min = 50;
        max = 140;

        target_max = 120;
        target_min = 100;

        operationTime = 20000;
        calcScale();


        Random random = new Random();

        for(int i = 0; i < 100; i ++){
            dataList.add(new Data(i*500,random.nextInt(70) + 50));
        }
    }

    /**
     * Marks only the newest point, so drawDataLine skips the segment from it to the next point and
     * leaves a gap. Does nothing on an empty list.
     */
    public void addInterrupt(){
        if(dataList.size() > 0)
            dataList.get(dataList.size() - 1).setInterrupt(true);
    }

    public void addData(int time,int value){
        Data data = new Data(time,value);
        // A new window starts once time passes startTime + operationTime. With startTime 0 and
        // operationTime 20000, time 20000 is kept; time 20001 becomes the new startTime, and the
        // list is emptied and clear() runs before the point is added.
        if(time - operationTime > startTime){
            startTime = time;
            dataList.clear();
            clear();
        }
        dataList.add(data);
    }

    private void drawTarget(){
        // The band spans target_max to target_min across the full width. It is drawn with SRC, so
        // it replaces the pixels beneath it.
        Rect rect = new Rect(0, (int) calcYPosition(target_max), width, (int) calcYPosition(target_min));
        canvas.drawRect(rect,targetPaint);
    }

    private void drawLabel(){
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);

        // SRC_ATOP draws the text only where the destination already has alpha and keeps the
        // destination's transparency.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        Rect bounds = new Rect();
        textPaint.getTextBounds("12345", 0, 5, bounds);
        canvas.drawText(target_min + "/min",0, calcYPosition(target_min), textPaint);
        canvas.drawText(target_max + "/min", 0, calcYPosition(target_max), textPaint);
    }

    /**
     * 计算缩放比例
     */
    protected void calcScale(){
        // Example: width 1000 and operationTime 20000 give 0.05 px per ms, and height 450 over the
        // range 50–140 gives 5 px per unit. max must differ from min.
        Xscale = (float)width/ (float)operationTime;
        Yscale = (float)height/(float)(max - min);
    }

    /**
     * Stretches values quadratically above min: min + d*d/(max-min), where d = value - min. With
     * min 50, max 140 and value 95: 50 + 45*45/90 = 72.5. Max maps to itself. Below min the offset is
     * mirrored under min: min - d*d/(max-min).
     */
    private float calcDrawValue(int value){
        float result = (float) min + (float)(value - min) * ((float) (value - min) / (float)(max - min));
        if(min > value){
            return 2 * min - result;
        }
        return result;
    }

    /**
     * Same mapping for floats, but without the mirror below min.
     */
    private float calcDrawValue(float value){
        return (float) min + (value - (float) min) * ((value - (float) min) / (float)(max - min));
    }


    /**
     * Both overloads apply the quadratic stretch first, so labels, band and points share one
     * curved scale.
     */
    protected float calcYPosition(float yPosition){
        return super.calcYPosition(calcDrawValue(yPosition));
    }

    protected float calcYPosition(int yPosition){
        return super.calcYPosition(calcDrawValue(yPosition));
    }


    protected void drawBasic(){
        drawBackground();
        drawTarget();
    }
    protected void drawBackground(){
        canvas.drawColor(context.getResources().getColor(R.color.theme_background));
    }
    protected void drawView(){
        drawDataPoint();
        drawDataLine();
        drawLabel();
    }
    private void drawDataLine(){
        if(dataList.size() < 2) return;
        Data last = dataList.get(0);
        for(int i = 1;i < dataList.size();i ++){
            Data data = dataList.get(i);
            // The flag is read on the earlier point of each pair, so an interrupt cuts the segment
            // after that point, not the one before it.
            if(!last.isInterrupt()){
                canvas.drawLine(calcXPosition(data.getTime()),
                        calcYPosition(data.getValue()),
                        calcXPosition(last.getTime()),
                        calcYPosition(last.getValue()),
                        linePaint);
            }
            last = data;
        }
    }
    private void drawDataPoint(){
        for(Data data : dataList){
            canvas.drawPoint(calcXPosition(data.getTime()),calcYPosition(data.getValue()),mPointPaint);
        }
    }

    protected void initPaint(){
        targetPaint = new Paint();
        targetPaint.setColor(Color.GRAY);

        targetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.cpr_frequency_line));
        linePaint.setStrokeWidth(1);
        linePaint.setAntiAlias(true);


        mPointPaint = new Paint();
        mPointPaint.setColor(context.getResources().getColor(R.color.cpr_frequency_line));

        // Stroke width 5 makes drawPoint render visible dots, while the line paint stays 1 px.
        mPointPaint.setStrokeWidth(5);
        mPointPaint.setAntiAlias(true);


    }

    private Paint targetPaint;
    private Paint mPointPaint;
    private Paint textPaint;
    private Paint linePaint;

    public void setMaxMin(int max,int min){
        this.max = max;
        this.min = min;
        // calcScale reruns so the y scale follows the new range.
        calcScale();
    }

    public void setTarget(int target_max,int target_min) {
        this.target_max = target_max;
        this.target_min = target_min;
        calcScale();
    }
}
