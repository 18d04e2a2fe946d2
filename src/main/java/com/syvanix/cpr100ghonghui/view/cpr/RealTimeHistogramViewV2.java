/*
 * Draws a live bar chart on a BaseCPRSurfaceView, with one vertical bar per added sample placed
 * left to right over a background, a filled target band and text labels at the band's edges. Each
 * bar's paint depends on its flags: releasePaint when isReleaseRight is false, mPaint when isTrue
 * is also set, and errorPaint otherwise. The chart has 40 bar slots normally and 62 in full
 * screen. Xscale is width divided by the slot count, and Yscale is height divided by max − min.
 * When the list reaches the slot count it is wiped, and drawing starts again from the left.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.syvanix.cpr100ghonghui.R;

import java.util.ArrayList;
import java.util.List;

public class RealTimeHistogramViewV2 extends BaseCPRSurfaceView {

    protected int monitorTime;

    protected int fullScreenTime;



    private Paint mPaint;
    private Paint errorPaint;
    private Paint releasePaint;
    private Paint targetPaint;
    private Paint labelTextPaint;


    /**
     * Bar slot counts for the two modes; the one in use is copied into size.
     */
    private int standardSize = 40;
    private int fullScreenSize = 62;

    /**
     * Current slot count: it sets the bar spacing in calcScale, caps how many bars drawData draws,
     * and sets when addData wipes the list.
     */
    private int size;
    private boolean isFullScreen = false;
    /**
     * Time of the most recently added sample, as passed to the public addData.
     */
    private int latestTime = 0;

    public RealTimeHistogramViewV2(Context context) {
        this(context, null);
    }

    public RealTimeHistogramViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeHistogramViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init runs before initPaint; both run after the base constructor, so base fields such as
        // context are already set.
        init();

        initPaint();
    }

    private void init() {
        setReDrawTime(100);
        size = standardSize;

        // dataList is a base-class field; a new list is assigned here so samples can be added
        // before the first frame.
        dataList = new ArrayList<>();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Scale depends on the surface size, so it is recomputed here in either mode.
        this.width = width;
        this.height = height;
        if (!isFullScreen) {
            calcScale();
            size = standardSize;
        } else {
            // size is set before calcScale here, so a 620 px wide surface gives Xscale = 620 / 62
            // = 10 px per bar.
            calcFullScreenTime();
            size = fullScreenSize;
            calcScale();
        }
    }
    //切换全屏
    public void switchFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        frameCount = 0;
        if (!isFullScreen) {
            size = standardSize;
            // Leaving full screen trims the list so fewer bars overflow the 40 standard slots.
            updateDataList();

        } else {
            calcFullScreenTime();
            size = fullScreenSize;
        }
        // The bar width follows the bar count of the mode just taken.
        calcScale();
    }

    //更新数据列表
    private void updateDataList() {
        // Only a list longer than size is trimmed; it drops its first 21 entries and keeps the
        // rest in order, so 50 bars become 29.
        if (dataList.size() > size) {
            List<Data> list = new ArrayList<>();
            for (int i = 21; i < dataList.size(); i++) {
                list.add(dataList.get(i));
            }
            dataList = list;
        }
    }

    //设置最大最小值
    public void setMax_Min(int max, int min) {
        this.max = max;
        this.min = min;
        // calcScale uses float division, so max equal to min gives an infinite Yscale rather than
        // an exception.
        calcScale();
    }

    public void setTarget(int target_max, int target_min) {
        this.target_max = target_max;
        this.target_min = target_min;
        calcScale();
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
        // -1 as an int is opaque white (0xFFFFFFFF), so this method ignores that value and never
        // sets the release bars to white.
        if (color == -1) return;
        releasePaint.setColor(color);
    }

    public void setPaintWidth(int width) {
        // The width is applied to all three bar paints, and drawData offsets every bar by mPaint's
        // width.
        mPaint.setStrokeWidth(width);
        errorPaint.setStrokeWidth(width);
        releasePaint.setStrokeWidth(width);
    }

    @Override
    protected void calcScale() {
        // Pixels per value unit: with a 400 px height, max 200 and min 0, each unit is 2 px.
        // Xscale is pixels per bar slot: an 800 px width over 40 slots gives 20 px.
        Yscale = (float) height / (max - min);
        Xscale = (float) width / size;
    }

    @Override
    protected void drawBasic() {
        // Order matters: the background fill comes first, then the band and the labels paint over
        // it.
        drawBackground();
        drawTarget();
        drawLabel();
    }

    @Override
    protected void drawBackground() {
        if (canvas != null) canvas.drawColor(context.getResources().getColor(R.color.theme_background));
    }

    private void drawTarget() {
        // The band spans the whole width, between the y positions of target_max and target_min.
        Rect rect = new Rect(0, (int) calcYPosition(target_max), width, (int) calcYPosition(target_min));
        if (canvas != null) canvas.drawRect(rect, targetPaint);
    }

    @Override
    protected void drawView() {
        drawData();
    }

    @Override
    protected void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6f);
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(R.color.inflate_value_color));

        // The main bar paint is also handed to the base class through setPaint.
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
        labelTextPaint.setTextSize(20);
        labelTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        Rect bounds = new Rect();
        labelTextPaint.getTextBounds("12345", 0, 5, bounds);
    }

    //画数据柱
    private void drawData() {
        // Bars start at strokeWidth rather than 0 because a stroke is centred on its line; a 6 px
        // bar at x = 0 would be half cut off at the left edge.
        float strokeWidth = mPaint.getStrokeWidth();
        if (dataList.isEmpty()) return;
        // After a trim the list can still hold more than size entries, so only the first size bars
        // are drawn; 41 entries with size 40 draw 40.
        int count = Math.min(size, dataList.size());
        for (int i = 0; i < count; i++) {
            Data data = dataList.get(i);
            // A false release flag takes precedence, and isTrue only picks between mPaint and
            // errorPaint when the release was right.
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
        // The float position is truncated to a whole slot, so 2.7 maps to slot 2.
        return calcXPosition((int) position);
    }

    @Override
    protected float calcXPosition(int position) {
        // With Xscale 20, slot 3 is at x = 60, and drawData adds the stroke width on top.
        return Xscale * position;
    }

    private void calcFullScreenTime() {

    }


    private void drawLabel() {
        // Canvas.drawText takes y as the baseline, so each label sits just above its band edge at
        // the left border.
        if (canvas != null)
            canvas.drawText("" + target_min, 0, calcYPosition(target_min), labelTextPaint);
        if (canvas != null)
            canvas.drawText("" + target_max, 0, calcYPosition(target_max), labelTextPaint);

    }


    public void addData(int latestTime, int value, boolean isReleaseRight, boolean isTrue) {
        Data data = new Data(latestTime, value, isReleaseRight, isTrue);
        this.latestTime = latestTime;
        // Storing latestTime first and then delegating keeps the wrap logic in one place.
        addData(data);
    }

    private void addData(Data data) {
        // A full chart is wiped and refilled from the left instead of scrolling; a count of size
        // or more triggers it, as after leaving full screen with more than size bars.
        if (dataList.size() >= size) {
            dataList.clear();
            clear();
        }
        dataList.add(data);
    }
}
