/*
 * Draws a stroked open arc sized to the view. The paint is set up once in the constructor, and
 * onDraw recomputes the geometry each frame, so a size change needs no extra handling.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;

/**
 * Open ring shown while scanning; the activity spins it with R.anim.anim_rotate.
 */
public class LoadingView extends View {

    private Paint mPaint;
    private RectF oval = new RectF();

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(context.getResources().getColor(R.color.theme_text));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A three-quarter arc centred in the view, so the rotation is visible.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        mPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        // The oval is inset by one stroke width so the stroke stays inside the view. In a 100x60
        // view: size 60, stroke 6, oval 26..74 by 6..54.
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        // Starts at 0 degrees and sweeps 270; false leaves the ends unjoined to the centre.
        canvas.drawArc(oval, 0, 270, false, mPaint);
    }
}
