/*
 * Abstract surface-based chart base that keeps a list of time-stamped samples and maps them to
 * pixels in the same way as the plain View chart, but draws through BaseSurfaceView. On each
 * surface size change the parent handler runs first, then calcScale, which subclasses supply,
 * refreshes Yscale and Xscale. The setters store the range, target band, orientation and operation
 * time that the position helpers and subclasses read.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.syvanix.cpr100ghonghui.view.BaseSurfaceView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCPRSurfaceView extends BaseSurfaceView {
    /**
     * Redeclared abstract so each concrete subclass must implement it.
     */
    @Override
    protected abstract void drawBasic();

    protected List<Data> dataList = new ArrayList<>();
    protected int orientation;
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


    public BaseCPRSurfaceView(Context context){
        super(context);
    }

    public BaseCPRSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCPRSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void clear() {
        // Also zeroes the inherited frameCount along with the samples.
        dataList.clear();
        frameCount = 0;
    }

    public void resetStartTime() {
      this.startTime = 0;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        // The scales are recomputed after the parent handler on every size change.
        calcScale();
    }

    protected abstract void calcScale();

    /**
     * Orientation 0 draws upward from the bottom edge. For example, height 300, min 20, Yscale 2
     * and value 70 give 300 - 100 = 200, or 100 otherwise.
     */
    protected float calcYPosition(int value) {
        value -= min;
        if (orientation == 0)
            return height - value * Yscale;
        else
            return value * Yscale;
    }

    /**
     * Samples older than startTime sit at x = 0. For example, startTime 500, Xscale 0.05 and time
     * 2500 give 100.
     */
    protected float calcXPosition(int time) {
        if (time < startTime)
            return 0;
        else
            return (time - startTime) * Xscale;
    }

    /**
     * Float overload with the same mapping, for values that are not whole numbers.
     */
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

    public void setOperationTime(int operationTime) {
        this.operationTime = operationTime;
    }

    /**
     * Sample record. isReleaseRight stays false unless the four-argument constructor sets it, and
     * isTrue is true unless that constructor clears it.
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
