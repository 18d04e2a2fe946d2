/*
 * Draws a bar chart, one bar per sample, on a BaseCPRHistogramLayout that hands each draw pass a
 * Canvas. Bars use the same flag-to-paint rule as the surface version, but with different colours
 * and a gray target band. The chart has a fixed 40 slots, and it redraws through invalidate after
 * each change. Data come either one sample at a time through addData, which wraps the chart when
 * it is full, or as whole lists of press or inflate magnitudes that replace the current data.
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
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData;

import java.util.ArrayList;
import java.util.List;

public class RealTimeHistogramViewV3 extends BaseCPRHistogramLayout {

    protected int monitorTime;

    protected int fullScreenTime;


    private Paint mPaint;
    private Paint errorPaint;
    private Paint releasePaint;
    private Paint targetPaint;
    private Paint labelTextPaint;


    private int standardSize = 40;
    private int fullScreenSize = 62;

    /**
     * size is set only in init, so the chart keeps 40 slots; Xscale is width / 40.
     */
    private int size;
    private boolean isFullScreen = false;
    private int latestTime = 0;

    public RealTimeHistogramViewV3(Context context) {
        this(context, null);
    }

    public RealTimeHistogramViewV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeHistogramViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

        initPaint();
    }

    private void init() {
        size = standardSize;

        // The list must exist before any addData or update call, since each one writes to it
        // straight away.
        dataList = new ArrayList<>();
    }

    //设置最大最小值
    public void setMax_Min(int max, int min) {
        this.max = max;
        this.min = min;
        // Unlike setTarget, this does not invalidate, so the new range shows at the next redraw.
        calcScale();
    }

    public void setTarget(int target_max, int target_min) {

        this.target_max = target_max;
        this.target_min = target_min;
        calcScale();
        // invalidate makes the moved band and its labels appear at once.
        invalidate();
    }

    public void setTargetColor(int color) {
        targetPaint.setColor(color);
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }

    public void setErrorPaint(int color) {
        errorPaint.setColor(color);
    }

    public void setReleasePaintColor(int color) {
        if (color == -1) return;
        releasePaint.setColor(color);
    }

    public void setPaintWidth(int width) {
        mPaint.setStrokeWidth(width);
        errorPaint.setStrokeWidth(width);
        releasePaint.setStrokeWidth(width);
    }

    @Override
    protected void calcScale() {
        // A 400 px width over 40 slots gives 10 px per bar; with a 300 px height and a 0–150
        // range, Yscale is 2.
        Yscale = (float) height / (max - min);
        Xscale = (float) width / size;
    }

    @Override
    protected void drawBasic(Canvas canvas) {
        // The canvas is kept in the field because drawTarget, drawLabel and drawData take no
        // argument; drawView ignores its own parameter and relies on this stored one.
        this.canvas = canvas;
        drawBackground(canvas);
        drawTarget();
        drawLabel();
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        if (canvas != null) {
            canvas.drawColor(context.getResources().getColor(R.color.theme_background));
        }
    }

    private void drawTarget() {
        Rect rect = new Rect(0, (int) calcYPosition(target_max), width, (int) calcYPosition(target_min));
        if (canvas != null) canvas.drawRect(rect, targetPaint);
    }

    @Override
    protected void drawView(Canvas canvas) {
        drawData();
    }

    @Override
    protected void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6f);
        mPaint.setAntiAlias(true);
        // Right bars, wrong bars and release bars each get their own colour resource here.
        mPaint.setColor(context.getResources().getColor(R.color.press_value_right_color));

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
        releasePaint.setColor(context.getResources().getColor(R.color.press_value_release_color));

        targetPaint = new Paint();
        targetPaint.setStyle(Paint.Style.FILL);
        targetPaint.setStrokeWidth(6f);
        targetPaint.setAntiAlias(true);
        targetPaint.setColor(Color.GRAY);

        labelTextPaint = new Paint();
        labelTextPaint.setColor(Color.WHITE);
        labelTextPaint.setTextSize(20);
        labelTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        Rect bounds = new Rect();
        labelTextPaint.getTextBounds("     ", 0, 5, bounds);
    }

    //画数据柱
    private void drawData() {
        // Every entry is drawn, with no cap at size, so the list length alone decides the bar
        // count.
        if (dataList.isEmpty()) return;
        float strokeWidth = mPaint.getStrokeWidth();
        for (int i = 0; i < dataList.size(); i++) {
            Data data = dataList.get(i);
            if (!data.isReleaseRight) {
                canvas.drawLine(strokeWidth + calcXPosition(i), calcYPosition(0), strokeWidth + calcXPosition(i), calcYPosition(data.getValue()), releasePaint);
            } else if (data.isTrue) {
                canvas.drawLine(strokeWidth + calcXPosition(i), calcYPosition(0), strokeWidth + calcXPosition(i), calcYPosition(data.getValue()), mPaint);
            } else {
                canvas.drawLine(strokeWidth + calcXPosition(i), calcYPosition(0), strokeWidth + calcXPosition(i), calcYPosition(data.getValue()), errorPaint);
            }
        }
    }

    @Override
    protected float calcXPosition(float position) {
        return calcXPosition((int) position);
    }

    @Override
    protected float calcXPosition(int position) {
        return Xscale * position;
    }


    private void drawLabel() {
        if (canvas != null)
            canvas.drawText("" + target_min, 0, calcYPosition(target_min), labelTextPaint);
        if (canvas != null)
            canvas.drawText("" + target_max, 0, calcYPosition(target_max), labelTextPaint);

    }


    public void addData(int latestTime, int value, boolean isReleaseRight, boolean isTrue) {
        Data data = new Data(latestTime, value, isReleaseRight, isTrue);
        this.latestTime = latestTime;
        addData(data);
    }

    public void updatePressDataList(List<PressMagnitudeData> list){
        dataList.clear();
        for (PressMagnitudeData item : list){
            // The time is set to 0, since drawing uses only the value and the two flags; isRight
            // becomes isTrue.
            dataList.add(new Data(0, item.getValue(), item.isReleaseRight(), item.isRight()));
        }

        invalidate();
    }

    public void updateInflateDataList(List<InflateMagnitudeData> list){
        dataList.clear();
        for (InflateMagnitudeData item : list){
            // Inflate items are always marked release-right, so they are drawn with mPaint or
            // errorPaint and never with releasePaint.
            dataList.add(new Data(0, item.getValue(), true, item.isRight()));
        }

        invalidate();
    }

    private void addData(Data data) {
        // The list is wiped only when it holds exactly size entries: the 41st sample after 40
        // starts over at one bar. A longer list set by an update method is not wiped here.
        if (dataList.size() == size) {
            dataList.clear();
            clear();
        }

        dataList.add(data);

        // Each sample triggers its own redraw.
        invalidate();
    }
}
