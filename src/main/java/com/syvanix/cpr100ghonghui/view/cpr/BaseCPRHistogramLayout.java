/*
 * Abstract custom View that plots time-stamped integer samples, held in dataList, as a chart whose
 * axes are scaled to the view size. Each draw pass runs initPaint, then drawBasic, then drawView,
 * all supplied by a subclass. onMeasure stores the measured size and asks the subclass to
 * recompute Yscale and Xscale. The calcXPosition and calcYPosition helpers turn a sample's time
 * and value into pixel coordinates from those scales, startTime and min. The setters hold the
 * range, target band, orientation and operation time that subclasses read when drawing.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCPRHistogramLayout extends View {

    /**
     * Set only by the three-argument constructor; the shorter constructors leave it null.
     */
    protected Context context;
    protected List<Data> dataList = new ArrayList<>();
    protected int orientation;
    protected int height, width;
    // 最大Y
    protected int max;
    // 最小Y
    protected int min;
    // 目标值最大
    protected int target_max;
    // 目标值最小
    protected int target_min;
    // 操作时间
    protected int operationTime;
    //开始时间
    protected int startTime;
    //Y轴 x轴 比例
    protected float Yscale, Xscale;

    private Paint mPaint;
    protected Canvas canvas;

    protected abstract void drawBasic(Canvas canvas);
    protected abstract void drawBackground(Canvas canvas);
    protected abstract void initPaint();
    protected abstract void drawView(Canvas canvas);
    protected abstract void calcScale();

    public BaseCPRHistogramLayout(Context context) {
        super(context);
    }

    public BaseCPRHistogramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCPRHistogramLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    protected void clear() {
        dataList.clear();
        invalidate();
    }

    public void resetStartTime() {
        this.startTime = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is kept in a field so helpers called from drawBasic and drawView can draw on
        // it without taking it as a parameter.
        this.canvas = canvas;
        initPaint();
        drawBasic(canvas);
        drawView(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        // The size must be stored before calcScale runs, because the scales are derived from width
        // and height.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        calcScale();
    }

    /**
     * With orientation 0, values grow upward from the bottom edge; otherwise they grow downward
     * from the top. For example, height 400, min 0, Yscale 0.5 and value 100 give 350, or 50 when
     * flipped.
     */
    protected float calcYPosition(int value) {
        value -= min;
        if (orientation == 0)
            return height - value * Yscale;
        else
            return value * Yscale;
    }

    /**
     * Times before startTime are pinned to the left edge. For example, startTime 1000, Xscale 0.1
     * and time 3000 give 200.
     */
    protected float calcXPosition(int time) {
        if (time < startTime)
            return 0;
        else
            return (time - startTime) * Xscale;
    }

    protected float calcYPosition(float value) {
        value -= min;
        if (orientation == 0)
            return height - value * Yscale;
        else
            return value * Yscale;
    }

    protected float calcXPosition(float time) {
        if (time < startTime)
            return 0;
        else
            return (time - startTime) * Xscale;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setTarget_min(int target_min) {
        this.target_min = target_min;
    }

    public void setTarget_max(int target_max) {
        this.target_max = target_max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    public void setOperationTime(int operationTime) {
        this.operationTime = operationTime;
    }

    /**
     * One plotted sample. The two- and three-argument constructors mark it correct and leave
     * isReleaseRight false, while the four-argument one leaves isInterrupt false.
     */
    protected class Data {
        private int time;
        private int value;
        boolean isInterrupt;
        boolean isTrue;
        boolean isReleaseRight;

        public Data(int time, int value) {
            this.time = time;
            this.value = value;
            this.isInterrupt = false;
            this.isTrue = true;
        }

        public Data(int time, int value, boolean isInterrupt) {
            this.time = time;
            this.value = value;
            this.isInterrupt = isInterrupt;
            this.isTrue = true;
        }

        public Data(int time, int value, boolean isReleaseRight, boolean isTrue) {
            this.time = time;
            this.value = value;
            this.isReleaseRight = isReleaseRight;
            this.isTrue = isTrue;
        }

        public boolean isTrue() {
            return isTrue;
        }

        public int getTime() {
            return time;
        }

        public int getValue() {
            return value;
        }

        public boolean isInterrupt() {
            return isInterrupt;
        }

        public void setInterrupt(boolean interrupt) {
            isInterrupt = interrupt;
        }
    }

}
