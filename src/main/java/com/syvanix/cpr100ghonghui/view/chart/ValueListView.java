/*
 * Draws a column of strings, each right-aligned to the view's right edge and spaced evenly down
 * the full height. calcPosition derives the row spacing and text size from the measured size and
 * the list length. It runs on each measure and on each setList, and setList also redraws at once.
 */
package com.syvanix.cpr100ghonghui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ValueListView extends View {
    private Context context;

    private Paint textPaint;

    //按钮圆角
    private int radious;

    private int width;
    private int height;
    private int YPosition;

    //按钮偏移量
    private int offset;

    //当前Y坐标刻度
    private int YScale;
    //画圆

    private RectF oval;

    private List<String> ItemList = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();


    /**
     * handleMessage is called directly with null, so invalidate runs at once on the caller's
     * thread.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };


    public ValueListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        radious = 4;
        offset = 5;

        init();
    }

    public ValueListView(Context context) {
        this(context, null);
    }

    public ValueListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        //画text的画笔

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        // This size holds only until calcPosition first runs with a non-empty list and sets the
        // size from the view dimensions.
        textPaint.setTextSize(14.f);
        textPaint.setAntiAlias(true);

    }

    public void setList(List<String> list) {
        ItemList = list;
        calcPosition();
        refreshHandler.handleMessage(null);
    }


    private void calcPosition() {
        if (ItemList.size() == 0) {
            return;
        }

        // Two slots per item, with text on the odd slots, so the rows fill the height; e.g. height
        // 200 and 4 items give a YScale of 25 and centres at 25, 75, 125 and 175.
        YScale = height / (ItemList.size() * 2);
        // The radius is a twentieth of the smaller side, and the text size is twice that; e.g.
        // width 300 and height 200 give a radius of 10 and a text size of 20.
        radious = height > width ? (width / 20) : (height / 20);
        textPaint.setTextSize(radious * 2);
        int top = 0;
        oval = new RectF(radious + offset, top, width / 2 - radious - offset, YScale);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);

        calcPosition();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Also keeps oval, which is null until a non-empty list has been positioned, from being
        // used below.
        if (ItemList.size() == 0) {
            return;
        }


        for (int i = 0; i < ItemList.size(); i++) {
            YPosition = (2 * i + 1) * YScale;
            oval.top = YPosition - radious;
            oval.bottom = YPosition + radious;

            String curString = ItemList.get(i);

            // The text ends flush at the right edge, and its baseline sits one radius below the
            // row centre.
            canvas.drawText(curString, width - getTextWidth(curString, textPaint), YPosition + radious, textPaint);
        }
    }

    private int getTextWidth(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        return bounds.width();
    }

    private int getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        return bounds.height();
    }
}
