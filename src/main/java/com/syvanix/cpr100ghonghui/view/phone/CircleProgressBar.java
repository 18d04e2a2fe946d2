/*
 * Draws a ring gauge: a full background circle, a gradient arc over it whose sweep is
 * mTargetProgress out of mMax, and that number centred inside. The paints are built at
 * construction and rebuilt in onMeasure. Measuring stores the size in mWidth and mHeight, which
 * onDraw uses to place the circle, the arc rectangle and the text. setTargetProgress is the public
 * way to change the value and schedules a redraw.
 */
package com.syvanix.cpr100ghonghui.view.phone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;

public class CircleProgressBar extends View {

    /**
     * Shared by both ring paints; mHalfStrokeWidth is derived from it once and used to drop the
     * text baseline below centre.
     */
    private float mStrokeWidth = 50f;
    private float mHalfStrokeWidth = mStrokeWidth / 2f;
    private float mRadius = 120f;
    private int mProgress = 0;
    private int mTargetProgress = 90;
    private int mMax = 100;

    private int mWidth, mHeight;

    private Paint mBackPaint, mFrontPaint, mTextPaint;

    private RectF mRect;

    private Context context;

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mBackPaint = new Paint();
        mBackPaint.setColor(context.getResources().getColor(R.color.theme_progress_background));
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mStrokeWidth);

        int[] gradientColor = {
                context.getResources().getColor(R.color.theme_progress_dark),
                context.getResources().getColor(R.color.theme_progress_dark),
                context.getResources().getColor(R.color.theme_progress_light)
        };
        float[] gradientPosition = {0.0f, 0.7f, 1.0f};
        // The gradient runs horizontally from x=0 to the measured width, dark up to 70% and then
        // fading to light; before the first measure getMeasuredWidth() is 0.
        Shader mGradient =
                new LinearGradient(0, 0, getMeasuredWidth(), 0, gradientColor, gradientPosition, Shader.TileMode.CLAMP);

        mFrontPaint = new Paint();
        mFrontPaint.setColor(Color.GREEN);
        mFrontPaint.setAntiAlias(true);
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(mStrokeWidth);
        mFrontPaint.setShader(mGradient);

        mTextPaint = new Paint();
        mTextPaint.setColor(context.getResources().getColor(R.color.text_dark_blue));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(80);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Resets mProgress and stores the new target; postInvalidate may be called off the UI thread
     * and leads to an onDraw that shows the new value.
     */
    public void setTargetProgress(int targetProgress) {
        mProgress = 0;
        mTargetProgress = targetProgress;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both dimensions go through getRealSize, replacing what super.onMeasure set.
        int width = getRealSize(widthMeasureSpec);
        int height = getRealSize(heightMeasureSpec);
        mWidth = width;
        mHeight = height;
        setMeasuredDimension(width, height);
        // the paints again, now that the gradient can span the measured width
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initRect();

        // With mTargetProgress 90 and mMax 100 this is 0.9 × 360 = 324 degrees; the arc starts at
        // -90, the top, and sweeps clockwise.
        float sweepAngle = mTargetProgress / (float) mMax * 360;

        canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mBackPaint);
        canvas.drawArc(mRect, -90, sweepAngle, false, mFrontPaint);

        Rect bounds = new Rect();
        String text = "" + mTargetProgress;
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        // Centres the text horizontally from its measured bounds; the baseline sits half a stroke,
        // 25px, below the vertical centre.
        float textX = (mWidth - bounds.width()) / 2 - bounds.left;
        canvas.drawText(text, textX, mHeight / 2 + mHalfStrokeWidth, mTextPaint);
    }

    /**
     * wrap_content or unspecified sizes fall back to the ring's outer diameter, 120 × 2 + 50 =
     * 290px; an exact spec is used as given.
     */
    public int getRealSize(int realMeasureSpec) {
        int result;
        int specModel = MeasureSpec.getMode(realMeasureSpec);
        int realSize = MeasureSpec.getSize(realMeasureSpec);
        if (specModel == MeasureSpec.AT_MOST || specModel == MeasureSpec.UNSPECIFIED) {
            result = (int) (mRadius * 2 + mStrokeWidth);
        } else {
            result = realSize;
        }
        return result;
    }

    private void initRect() {
        // The rectangle is built once, on the first draw, from the size measured then, and reused
        // by later draws; it is a 240px square centred in the view, so the arc lies on the same
        // ring as the background circle.
        if (mRect == null) {
            mRect = new RectF();
            int diameter = (int) (mRadius * 2);
            int left = (mWidth - diameter) / 2;
            int top = (mHeight - diameter) / 2;
            mRect.set(left, top, left + diameter, top + diameter);
        }
    }
}
