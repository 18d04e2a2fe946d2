/*
 * Ring gauge for a breath volume. onDraw paints a white disc, then a green stroked arc that starts
 * at the top and sweeps further as the value grows, then a darker disc inside, so only a band of
 * the arc shows. onMeasure sets the radius from the measured size, and setValue stores the value
 * and requests a redraw.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;

/**
 *  吹气评分view
 */
public class CprScoreInflateView extends View {
    private Context context;

    /** 画笔 */
    private Paint mPaint;
    private Paint backPaint;
    private Paint valuePaint;
    private Paint insidePaint;
    private Paint textPaint;

    private int width;
    private int height;

    /** 半径 */
    private int radius;

    /** 间隔 */
    private int offset = 8;

    /** 吹气量 */
    private int inflateValue = 0;

    Bitmap bitmap;


    public CprScoreInflateView(Context context) {
        this(context, null);
    }

    public CprScoreInflateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CprScoreInflateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();

        backPaint = new Paint();
        backPaint.setColor(Color.WHITE);
        backPaint.setAntiAlias(true);

        valuePaint = new Paint();
        valuePaint.setColor(context.getResources().getColor(R.color.score_value_green));
        valuePaint.setAntiAlias(true);
        valuePaint.setStrokeWidth(5);
        valuePaint.setStyle(Paint.Style.STROKE);

        insidePaint = new Paint();
        insidePaint.setColor(context.getResources().getColor(R.color.back_deep_color));
        insidePaint.setAntiAlias(true);


    }

    public void setValue(int value) {
        this.inflateValue = value;

        // postInvalidate can be called from a non-UI thread; the redraw itself happens later on
        // the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        initBitMap();

        /** 画图 */
        canvas.drawCircle(width / 2.0f, height / 2.0f, radius, backPaint);      // 背景圆

        RectF rectF = new RectF();
        // The arc bounds are a square of side 2 × radius, inset by offset (8) on each side; the
        // arc is drawn with a 5 px stroke.
        rectF.set(offset, offset, (radius * 2) - offset, (radius * 2) - offset);
        // In Android, angle 270 is twelve o'clock, and sweeps run clockwise.
        canvas.drawArc(rectF, 270, calcAngleByValue(inflateValue), false, valuePaint);   // 分数值的圆弧

        // Radius minus twice offset (e.g. 80 - 16 = 64) covers the centre and leaves the ring band
        // where the arc shows.
        canvas.drawCircle(width / 2.0f, height / 2.0f, radius - (offset *2), insidePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();   // 原始宽度
        height = getMeasuredHeight();
        // Half the smaller side, so the disc fits; a 200 by 160 view gives 80.
        radius = (width > height)? height / 2 : width / 2;
    }

    private void initBitMap() {
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.inflate_human_icon);
    }

    private int calcAngleByValue(int value) {
        // 0.3 degrees per ml, truncated: 500 gives 150 degrees, and 1200 gives a full 360.
        return (int)(value * 0.3f);
    }
}
