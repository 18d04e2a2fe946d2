/*
 * Plots up to 60 rate samples from left to right as dots joined by lines, over a gray band between
 * the target bounds, with labels suffixed /分. It extends BaseCPRHistogramLayout, whose hooks
 * drawBasic and drawView receive a Canvas. Only drawBackground paints on that argument; the band,
 * dots, lines and labels go to the inherited canvas field. Each value is bent by the quadratic
 * calcDrawValue before the inherited vertical mapping, and Xscale gives each of the 60 slots an
 * equal share of the width. The 61st sample clears the trace and starts it again from the left.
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

import com.syvanix.cpr100ghonghui.R;

public class PressFrequencyViewV3 extends BaseCPRHistogramLayout {
    private Paint mPointPaint;
    private Paint linePaint;
    private Paint textPaint;
    private Paint targetPaint;

    private int size = 60;

    public PressFrequencyViewV3(final Context context) {
        this(context, null);
    }

    public PressFrequencyViewV3(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressFrequencyViewV3(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A full list is emptied, and clear is called, before the new sample is stored, so it becomes
     * index 0 at the left edge.
     */
    public void addData(int value, int state) {
        Data data = new Data(value, state);
        if (dataList.size() == size) {
            this.dataList.clear();
            this.clear();
        }
        this.dataList.add(data);
    }

    @Override
    protected float calcXPosition(int position) {
        return position * Xscale;
    }

    @Override
    protected float calcXPosition(float position) {
        return position * Xscale;
    }

    @Override
    protected float calcYPosition(int position) {
        return super.calcYPosition(calcDrawValue(position));
    }

    @Override
    protected float calcYPosition(float position) {
        return super.calcYPosition(calcDrawValue(position));
    }

    @Override
    protected void calcScale() {
        Xscale = (float) width / size;
        Yscale = (float) height / (max - min);
    }

    /**
     * The background uses the argument, while drawTarget reads the inherited canvas field and does
     * nothing when that field is null.
     */
    @Override
    protected void drawBasic(Canvas canvas) {
        drawBackground(canvas);
        drawTarget();
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        if (canvas == null) return;
        canvas.drawColor(context.getResources().getColor(R.color.theme_background));
    }

    /**
     * The band covers the full width between the mapped target rows; Mode.SRC on targetPaint
     * replaces the pixels beneath it.
     */
    private void drawTarget() {
        Rect targetRect = new Rect(0, (int) calcYPosition(target_max), width, (int) calcYPosition(target_min));
        if (canvas == null) return;
        canvas.drawRect(targetRect, targetPaint);
    }


    @Override
    protected void drawView(Canvas canvas) {
        drawDataPoint();
        drawDataLine();
        drawLabel();
    }

    private void drawDataPoint() {

        for (int index = 0; index < dataList.size(); index++) {
            canvas.drawPoint(calcXPosition(index), calcYPosition(dataList.get(index).getValue()), mPointPaint);
        }
    }

    /**
     * A segment joins sample index-1 to sample index unless the earlier sample is interrupted;
     * that leaves a gap after each interrupted sample.
     */
    private void drawDataLine() {
        if (dataList.size() < 2) {
            return;
        }
        int index = 1;
        float startX, startY, endX, endY;
        Data startData, endData;
        startData = dataList.get(0);
        while (index < dataList.size()) {
            endData = dataList.get(index);
            if (!startData.isInterrupt()) {
                startX = calcXPosition(index);
                startY = calcYPosition(endData.getValue());
                endX = calcXPosition(index - 1);
                endY = calcYPosition(startData.getValue());
                canvas.drawLine(startX, startY, endX, endY, linePaint);
            }
            startData = endData;
            index++;
        }
    }

    private void drawLabel() {
        if (canvas == null) return;
        canvas.drawText(target_min + "/分", 0, calcYPosition(target_min), textPaint);
        canvas.drawText(target_max + "/分", 0, calcYPosition(target_max), textPaint);
    }

    @Override
    protected void initPaint() {
        targetPaint = new Paint();
        targetPaint.setColor(Color.GRAY);
        targetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.cpr_frequency_line));
        linePaint.setStrokeWidth(1);
        linePaint.setAntiAlias(true);

        mPointPaint = new Paint();
        mPointPaint.setColor(context.getResources().getColor(R.color.cpr_frequency_line));
        mPointPaint.setStrokeWidth(5);
        mPointPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        Rect textRect = new Rect();
        textPaint.getTextBounds("12345", 0, 5, textRect);
    }

    /**
     * Quadratic remap min + (v - min)^2 / (max - min), negated when v is below min. With min 0 and
     * max 160, 100 gives 62.5 and 160 stays 160.
     */
    private float calcDrawValue(int value) {
        float newValue = min + (float) (value - min) * (value - min) / (max - min);
        return min > value ? 0 - newValue : newValue;
    }

    /**
     * Same curve without the negation for values below min.
     */
    private float calcDrawValue(float value) {
        return min + ((float) ((value - min) * (value - min))) / (max - min);
    }

    /**
     * Recomputes the scales but does not request a redraw.
     */
    public void setMaxMin(int max, int min) {
        this.max = max;
        this.min = min;
        this.calcScale();
    }

    /**
     * Unlike setMaxMin, this also invalidates the view, so the new band and labels are drawn at
     * once.
     */
    public void setTarget(int max, int min) {
        target_max = max;
        target_min = min;
        this.calcScale();
        invalidate();
    }
}
