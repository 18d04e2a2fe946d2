/*
 * Draws one diagonal line from (0,0) to (100,100) on each frame, using a Paint with default
 * settings.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PressRealTimeView extends View{

    private Paint mPaint = new Paint();
    private Paint backgroundPaint;

    private Context context;

    private int width;
    private int height;

    private List<Integer> datas = new ArrayList<>();

    public PressRealTimeView(final Context context) {
        this(context, null);
    }

    public PressRealTimeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressRealTimeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The coordinates are fixed pixels, so the line does not follow the view's width or
        // height.
        canvas.drawLine(0,0,100,100,mPaint);
    }
}
