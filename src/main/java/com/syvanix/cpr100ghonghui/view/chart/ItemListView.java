/*
 * Draws a vertical legend. Each label gets a rounded colour bar in the left third, the label text
 * starting at the middle third, and a right-aligned number. Sizes come from onMeasure through
 * calcPosition, and setList and setValues redraw at once. colors must hold at least as many
 * entries as the label list. Values are drawn only when their count matches the label count;
 * otherwise every row shows 0.
 */
package com.syvanix.cpr100ghonghui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;

import java.util.ArrayList;
import java.util.List;

public class ItemListView extends View {


    private Context context;

    private Paint textPaint;
    private Paint linePaint;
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

    private List<Integer> values = new ArrayList<>();

    /**
     * handleMessage is called directly with null, so invalidate runs at once on the caller's
     * thread instead of going through the message queue.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };


    public ItemListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        radious = 4;
        offset = 5;

        init();
    }

    public ItemListView(Context context) {
        this(context, null);
    }

    public ItemListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {

        //画text的画笔

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.theme_text));
        textPaint.setTextSize(18.f);
        textPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);

    }

    /**
     * The list is kept by reference, and onDraw indexes it by row, so it needs one colour per
     * label.
     */
    public void setColors(List<Integer> colors) {
        try {
            this.colors = colors;
        } catch (Exception e) {
        }
    }

    public void setList(List<String> list) {
        ItemList = list;
        // Positions are recomputed from the last measured size; before the first measure that size
        // is zero, and onMeasure recomputes it later.
        calcPosition();
        refreshHandler.handleMessage(null);
    }

    public void setValues(List<Integer> values) {
        // A list of a different size is ignored and the old values stay.
        if (values.size() == ItemList.size()) {
            this.values = values;
            refreshHandler.handleMessage(null);
        }
    }

    private void calcPosition() {
        // Skipped for an empty list, so oval stays null until there are labels; onDraw returns
        // early in that case.
        if (ItemList.size() == 0) {
            return;
        }

        // The height is split into ten slots, with rows centred on the odd ones. For example,
        // height 200 gives a YScale of 20, and with width 300 a radius of 13, a bar from x 18 to
        // 82, and row centres at 20, 60, 100, 140 and 180, so five rows fit.
        YScale = height / 10;
        radious = height > width ? (width / 15) : (height / 15);
        int top = 0;
        oval = new RectF(radious + offset, top, width / 3 - radious - offset, YScale);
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

        if (ItemList.size() == 0) {
            return;
        }


        for (int i = 0; i < ItemList.size(); i++) {
            YPosition = (2 * i + 1) * YScale;
            // Only top and bottom move per row; left and right stay as set in calcPosition.
            oval.top = YPosition - radious;
            oval.bottom = YPosition + radious;

            linePaint.setColor(colors.get(i));
            canvas.drawRoundRect(oval, radious, radious, linePaint);

            // The label starts at a third of the width, and the +7 lowers the baseline toward the
            // row centre.
            canvas.drawText(ItemList.get(i), width / 3, YPosition + 7, textPaint);

            String value;
            if (values.size() == ItemList.size()) {
                value = values.get(i).toString();
            } else {
                value = "0";
            }

            // The number is right-aligned with a 3 px gap from the right edge.
            canvas.drawText(value, width - getTextWidth(value, textPaint) - 3, YPosition + 7, textPaint);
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
