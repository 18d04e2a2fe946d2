/*
 * Bar gauge for a compression depth in mm. onDraw draws a black full-scale bar from 0 to maxSize,
 * the current value as text beside it, and a green bar from 0 to curValue over it. Values map to y
 * through a linear scale over minSize to borderMax that onMeasure fits to the view height; because
 * canvas y grows downward, larger values reach lower on screen. setData and clear change curValue
 * and call invalidate, so they must run on the UI thread.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;

/**
 *  按压数据图
 */
public class CprScorePressLayout extends View {
    private Context context;
    protected int width, height;  // View 宽 高

    /**
     * borderMax and minSize bound the scale (90 units, from -10 to 80); maxSize is where the black
     * bar ends.
     */
    private int borderMax = 80;
    private int maxSize = 70;
    private int minSize = -10;
    private int leftPad = 20;
    private int pillarWidth = 20;
    /**
     * Pixels per unit, set in onMeasure; it stays 0 until the view is measured, which puts every y
     * at 0.
     */
    private float Yscale ;

    private int curValue = 0;

    private Paint mPaint;
    private Paint backPaint;   // 柱子外框
    private Paint labelPaint;  // 刻度
    private Paint greenPaint;  // 当前值
    private Paint yellowPaint;
    private Paint redPaint;


    public CprScorePressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CprScorePressLayout(Context context) {
        this(context, null);
    }

    public CprScorePressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setData(int data) {
        this.curValue = data;

        invalidate();
    }

    public void clear() {
        curValue = 0;

        invalidate();
    }


    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setStrokeWidth(1);   // 线宽
        backPaint.setAntiAlias(true);  // 去除锯齿
        backPaint.setColor(context.getResources().getColor(R.color.black));

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(1);   // 线宽
        labelPaint.setAntiAlias(true);  // 去除锯齿
        labelPaint.setColor(context.getResources().getColor(R.color.white));

        greenPaint = new Paint();
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setStrokeWidth(1);   // 线宽
        greenPaint.setAntiAlias(true);  // 去除锯齿
        greenPaint.setColor(context.getResources().getColor(R.color.press_value_right_color));
        greenPaint.setTextSize(28);

        yellowPaint = new Paint();
        yellowPaint.setStyle(Paint.Style.FILL);
        yellowPaint.setStrokeWidth(1);   // 线宽
        yellowPaint.setAntiAlias(true);  // 去除锯齿
        yellowPaint.setColor(context.getResources().getColor(R.color.inflate_value_color));
        yellowPaint.setTextSize(28);

        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setStrokeWidth(1);   // 线宽
        redPaint.setAntiAlias(true);  // 去除锯齿
        redPaint.setColor(context.getResources().getColor(R.color.press_value_release_color));
        redPaint.setTextSize(28);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints are built at the start of each draw, so they exist before any drawing call below
        // uses them.
        initPaint();

        // 总体柱子
        canvas.drawRect(leftPad, calcYPosition(0), leftPad + pillarWidth, calcYPosition(maxSize), backPaint);

        // 绿色区域
        canvas.drawText(curValue + "毫米",leftPad + pillarWidth + 5, calcYPosition(40), greenPaint);
        // The text above is placed at the fixed height of 40, whatever curValue is. This bar spans
        // 0 to curValue, so 0 gives zero height and a negative value extends it toward minSize at
        // the top.
        canvas.drawRect(leftPad, calcYPosition(0), leftPad + pillarWidth, calcYPosition(curValue), greenPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getDefaultSize takes the spec size under both EXACTLY and AT_MOST, so the view fills
        // what its parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        calcScale();
    }

    private void calcScale() {
        // E.g. a height of 450 gives 450 / 90 = 5 px per unit.
        Yscale = (float)height / (borderMax - minSize);
    }

    protected float calcYPosition(final int value) {
        // With Yscale 5, 0 maps to (0 + 10) * 5 = 50, 40 maps to 250 and 70 maps to 400.
        return (float) (value - minSize) * Yscale;
    }
}
