/*
 * Plots up to 60 rate samples from left to right as dots joined by lines, over a gray band between
 * the target bounds, with /min labels at those bounds. It extends BaseCPRSurfaceView and fills in
 * its hooks: calcScale sets pixels per slot and per unit, drawBasic paints the background and the
 * band, and drawView draws dots, lines and labels. Each value passes through calcDrawValue, a
 * quadratic curve, before the inherited vertical mapping. This spreads out the upper part of the
 * range and squeezes the lower part. When the 61st sample arrives, the trace restarts from the
 * left.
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

public class PressFrequencyViewV2 extends BaseCPRSurfaceView {
    private Paint mPointPaint;
    private Paint linePaint;
    private Paint textPaint;
    private Paint targetPaint;

    private int size = 60;

    public PressFrequencyViewV2(final Context context) {
        this(context, null);
    }

    public PressFrequencyViewV2(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressFrequencyViewV2(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When the list already holds size samples, the next one first empties it and calls clear, so
     * it lands at index 0 and the plot starts over at the left edge.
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

    /**
     * Xscale divides the width into size slots; Yscale divides the height by max - min, which must
     * not be zero.
     */
    @Override
    protected void calcScale() {
        Xscale = (float) width / size;
        Yscale = (float) height / (max - min);
    }

    @Override
    protected void drawBasic() {
        drawBackground();
        drawTarget();
    }

    @Override
    protected void drawBackground() {
        if (canvas == null) return;
        canvas.drawColor(context.getResources().getColor(R.color.theme_background));
    }

    /**
     * The band spans the full width between the mapped target rows; targetPaint uses Mode.SRC, so
     * its pixels replace what lies below.
     */
    private void drawTarget() {
        Rect targetRect = new Rect(0, (int) calcYPosition(target_max), width, (int) calcYPosition(target_min));
        if (canvas == null) return;
        canvas.drawRect(targetRect, targetPaint);
    }


    @Override
    protected void drawView() {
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
     * Each segment joins sample index-1 to sample index. It is skipped when the earlier sample is
     * marked interrupted, which leaves a gap right after that sample.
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
        canvas.drawText(target_min + "/min", 0, calcYPosition(target_min), textPaint);
        canvas.drawText(target_max + "/min", 0, calcYPosition(target_max), textPaint);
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
     * max 160, 160 stays 160, 100 gives 62.5 and 80 gives 40.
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
     * Only recomputes the scales; no redraw is requested here.
     */
    public void setMaxMin(int max, int min) {
        this.max = max;
        this.min = min;
        this.calcScale();
    }

    /**
     * The scales do not depend on the targets; the moved band and labels appear on the next draw.
     */
    public void setTarget(int max, int min) {
        target_max = max;
        target_min = min;
        this.calcScale();
    }
}
