/*
 * Concrete surface chart that draws each sample as a vertical bar over a filled target band, with
 * the target limits written as labels. Incoming samples go through addData, which keeps one
 * visible window: once a sample lands fullScreenTime or more after startTime, the list is emptied,
 * startTime moves to that sample and the DataChange listener is told. calcScale maps operationTime
 * across the width and max - min across the height. switchFullScreen widens or narrows the window
 * by changing fullScreenTime, either keeping or restoring that time scale.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.syvanix.cpr100ghonghui.R;

import java.util.ArrayList;
import java.util.Random;

public class BaseHistogramView extends BaseCPRSurfaceView {

    private Paint mPaint;
    private Paint errorPaint;
    private Paint targetPaint;
    private Paint releasePaint;


    private Paint labelTextPaint;
    protected int monitorTime, fullScreenTime;
    private boolean isFullScreen = false;
    private int latestTime = 0;

    private DataChange dataChange;

    public interface DataChange {
        void onStartTimeChanged(int time);
    }

    public void setDataChange(DataChange dataChange) {
        this.dataChange = dataChange;
    }

    public BaseHistogramView(Context context) {
        this(context, null);
    }

    public BaseHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initPaint();
    }

    private void test() {
        min = 0;
        max = 1200;
        operationTime = 20000;
        target_max = 1000;
        target_min = 500;
        Random random = new Random();
        for (int i = 0; i < 100; i++) {
            dataList.add(new Data(i * 300, random.nextInt(70)));
        }
    }

    public void addData(int time, int value) {
        addData(time, value, true);
    }

    public void addData(int time, int value, boolean isTrue) {
        Data data = new Data(time, value, true, isTrue);
        this.latestTime = time;
        addData(data);
    }

    public void addData(int time, int value, boolean isReleaseRight, boolean isRight) {
        Data data = new Data(time, value, isReleaseRight, isRight);
        this.latestTime = time;
        addData(data);
    }

    private void addData(Data data) {
        // setDataChange must be called before any sample crosses the window, because the listener
        // is called without a null check. For example, startTime 0, fullScreenTime 20000 and a
        // sample at 20000 restart the window at 20000 with that sample alone.
        if (data.getTime() - startTime >= fullScreenTime) {
            startTime = data.getTime();
            dataList.clear();
            clear();
            dataChange.onStartTimeChanged(startTime);
        }
        dataList.add(data);
    }

    @Override
    protected void calcScale() {
        // max must differ from min and operationTime must be non-zero. For example, width 1000 and
        // operationTime 20000 give 0.05 px per ms.
        Xscale = (float) width / operationTime;
        Yscale = (float) height / (max - min);
    }

    private void calcFullScreenTime() {
        // Converts the width back to milliseconds at the current scale. Normally that equals
        // operationTime, but with the scale frozen in full screen, a 2000 px width at 0.05 gives
        // 40000.
        fullScreenTime= (int) (width / Xscale);
    }

    private void init() {
        setReDrawTime(100);
        dataList = new ArrayList<>();
    }

    @Override
    protected void initPaint() {
        // The three bar paints start with the same colour and a 6 px stroke until the setters
        // below override them.
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
        mPaint.setStrokeWidth(6f);
        mPaint.setAntiAlias(true);//设置抗锯齿
        mPaint.setColor(context.getResources().getColor(R.color.inflate_value_color));
        setPaint(mPaint);

        errorPaint = new Paint();
        errorPaint.setStyle(Paint.Style.STROKE);
        errorPaint.setStrokeWidth(6f);
        errorPaint.setAntiAlias(true);
        errorPaint.setColor(context.getResources().getColor(R.color.inflate_value_color));

        releasePaint = new Paint();
        releasePaint.setStyle(Paint.Style.STROKE);
        releasePaint.setStrokeWidth(6f);
        releasePaint.setAntiAlias(true);
        releasePaint.setColor(context.getResources().getColor(R.color.inflate_value_color));

        targetPaint = new Paint();
        targetPaint.setStyle(Paint.Style.FILL);
        targetPaint.setStrokeWidth(6f);
        targetPaint.setAntiAlias(true);
        targetPaint.setColor(context.getResources().getColor(R.color.press_target_color));

        labelTextPaint = new Paint();
        labelTextPaint.setColor(Color.WHITE);
        labelTextPaint.setTextSize(20f);
    }

    @Override
    protected void drawBackground() {
        canvas.drawColor(context.getResources().getColor(R.color.theme_background));//填充背景
    }

    @Override
    protected void drawBasic() {
        // The background is drawn before the target band so the band is not painted over.
        drawBackground();
        drawTarget();
    }

    @Override
    protected void drawView() {
        drawData();
        drawLabel();
    }

   private void drawTest() {
        Data data = dataList.get(dataList.size() - 1);
        Rect rect = new Rect(0, 0, width, 30);
        canvas.drawRect(rect, targetPaint);
        canvas.drawText("data = " + data.getValue() + "\ntime = " + data.getTime()
                + "\ndatasize  = " + dataList.size() + "\nstarttime = " + startTime, 0, 20f, labelTextPaint);
    }

    private void drawLabel() {
        canvas.drawText("" + target_min, 0, calcYPosition(target_min), labelTextPaint);
        canvas.drawText("" + target_max, 0, calcYPosition(target_max), labelTextPaint);
    }

    private void drawData() {
        // Bars whose release flag is false use releasePaint whatever isTrue says; otherwise isTrue
        // picks mPaint or errorPaint. Each bar runs from value 0 to its own value and is shifted
        // right by the stroke width, held in a local that hides the view's width field.
        for (Data data : dataList) {
            float width = mPaint.getStrokeWidth();
            if (!data.isReleaseRight)
                canvas.drawLine(calcXPosition(data.getTime()) + width, calcYPosition(0), calcXPosition(data.getTime()) + width, calcYPosition(data.getValue()), releasePaint);
            else
                if (data.isTrue)
                    canvas.drawLine(calcXPosition(data.getTime()) + width, calcYPosition(0), calcXPosition(data.getTime()) + width, calcYPosition(data.getValue()), mPaint);
                else
                    canvas.drawLine(calcXPosition(data.getTime()) + width, calcYPosition(0), calcXPosition(data.getTime()) + width, calcYPosition(data.getValue()), errorPaint);
        }
    }

    private void drawTarget() {
        // With orientation 0, target_max maps higher on screen than target_min, so it forms the
        // rectangle's top edge.
        Rect rect = new Rect(0, (int) calcYPosition(target_max), width, (int) calcYPosition(target_min));
        canvas.drawRect(rect, targetPaint);
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stores the size itself instead of calling the parent method. In full screen the scales
        // are kept, so the window grows with the wider surface.
        this.width = width;
        this.height = height;
        if (!isFullScreen)
            calcScale();
        calcFullScreenTime();
    }

    public void setMax_Min(int max, int min) {
        this.max = max;
        this.min = min;
        calcScale();
    }

    public void setTarget(int max, int min) {
        target_max = max;
        target_min = min;
        calcScale();
    }

    public void setTargetColor(int color) {
        targetPaint.setColor(color);
    }

    /**
     * frameCount is reset when switching. Entering full screen recomputes the window from the kept
     * scale, while leaving it restores operationTime after calcStartTime moves startTime.
     */
    public void switchFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        frameCount = 0;
        if (isFullScreen) {
            calcFullScreenTime();
        } else {
            calcStartTime();
            fullScreenTime = operationTime;
        }
    }

    private void calcStartTime() {
        // Shifts the window by the amount it shrinks when enough data has passed. For example,
        // fullScreenTime 40000, operationTime 20000, startTime 0 and latestTime 30000 move
        // startTime to 20000. This must run before fullScreenTime is reset.
        int interval = fullScreenTime - operationTime;
        if (interval < latestTime - startTime) {
            startTime += interval;
        }
    }

    public void setStartTime(int startTime) {
        // Samples are dropped only when the start actually changes.
        if (startTime != this.startTime) {
            this.startTime = startTime;
            clear();
        }
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }

    public void setErrorPaint(int color) {
        errorPaint.setColor(color);
    }

    public void setReleasePaintColor(int color) {
        // A colour of -1 is ignored, so the current release colour stays.
        if (color == -1)
            return;
        releasePaint.setColor(color);
    }

    public void setPaintWidth(int width) {
        mPaint.setStrokeWidth(width);
        errorPaint.setStrokeWidth(width);
        releasePaint.setStrokeWidth(width);
    }
}
