/*
 * Draws one integer with its neighbours, and touch moves it by step, clamped to min and max. On
 * down a touch records the starting value and position, it moves the value while dragging, and it
 * reports the value on up. onDraw reads only these fields.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.syvanix.cpr100ghonghui.R;

/**
 * Number picker: the selected number in the middle, the one a step below it above and the one a
 * step above it below. Dragging up by a third of the height or tapping the lower third moves up
 * one step, dragging down or tapping the upper third moves down one; the listener hears the new
 * number when the finger lifts.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text, View v);
    }

    private onSelectListener mSelectListener;

    private int max = 100;
    private int min = 0;
    private int step = 1;
    private int selected = 0;

    /**
     * When false, onTouchEvent returns false, so touches fall through to the parent.
     */
    private boolean useful = true;

    private Paint mPaint;
    private float density;
    private int touchSlop;

    private float downY;
    private float lastY;
    private int downSelected;
    private boolean isDragging;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().scaledDensity;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(context.getResources().getColor(R.color.theme_text));
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * false ignores touches.
     */
    public void setUseful(boolean useful) {
        this.useful = useful;
    }

    /**
     * The value is not clamped here; moveBy clamps on the next touch, so 150 with max 100 becomes
     * 100 after one step up.
     */
    public void setData(int selected) {
        this.selected = selected;
        invalidate();
    }

    public void setData(int max, int selected) {
        setData(max, 0, 1, selected);
    }

    public void setData(int max, int min, int step, int selected) {
        this.max = max;
        this.min = min;
        this.step = step;
        setData(selected);
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    private void moveBy(int steps) {
        // Clamps to min..max: with step 5 and max 100, one step up from 98 gives 100. There is no
        // redraw when the value is unchanged.
        int value = Math.max(min, Math.min(max, selected + steps * step));
        if (value != selected) {
            selected = value;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useful) {
            return false;
        }
        // The floor of 1 keeps the division finite while the view has no height.
        float itemHeight = Math.max(getHeight() / 3f, 1);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                downSelected = selected;
                isDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point, and once it passes the slop the
                // gesture stays a drag until the next down.
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    int steps = (int) ((lastY - event.getY()) / itemHeight);
                    if (steps != 0) {
                        moveBy(steps);
                        // Only whole rows are taken off lastY, so the remainder carries: with rows
                        // 40 high, lastY 200 and y 110 give 2 steps and leave lastY at 120.
                        lastY -= steps * itemHeight;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    // A tap in the top row picks the smaller neighbour drawn there, and a tap in
                    // the bottom row the larger; the middle row changes nothing.
                    if (event.getY() < itemHeight) {
                        moveBy(-1);
                    } else if (event.getY() > 2 * itemHeight) {
                        moveBy(1);
                    }
                    performClick();
                }
                // Reported only when the value differs from the one at down, so dragging up two
                // steps and back two calls nothing.
                if (selected != downSelected && mSelectListener != null) {
                    mSelectListener.onSelect(String.valueOf(selected), this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // no pick: back to the number held when the finger went down
                selected = downSelected;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * resolveSize returns the spec size when it is exact and the smaller of the two under a limit:
     * density 2 with at most 200 high gives 200 instead of 240.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content: room for three rows of numbers
        setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec),
                resolveSize((int) (120 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / 3f;
        float x = getWidth() / 2f;
        int alpha = mPaint.getAlpha();
        // Text size is capped by row height so a short view still fits its rows; sizes are set
        // before drawNumber, which reads the current size's metrics.
        mPaint.setTextSize(Math.min(24 * density, itemHeight * 0.8f));
        drawNumber(canvas, selected, x, itemHeight * 1.5f);
        mPaint.setTextSize(Math.min(16 * density, itemHeight * 0.6f));
        mPaint.setAlpha(alpha / 2);
        if (selected - step >= min) {
            drawNumber(canvas, selected - step, x, itemHeight * 0.5f);
        }
        if (selected + step <= max) {
            drawNumber(canvas, selected + step, x, itemHeight * 2.5f);
        }
        mPaint.setAlpha(alpha);
    }

    private void drawNumber(Canvas canvas, int value, float x, float centerY) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative, so this puts the glyphs' middle on centerY: an ascent of -20 and a
        // descent of 6 put the baseline 7 below it.
        canvas.drawText(String.valueOf(value), x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
