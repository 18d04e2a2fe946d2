/*
 * Draws a four-bar chart. A legend of coloured dots with labels fills the top third, and below it
 * each item has a vertical bar whose height is its percentage. ItemList, colors and values are
 * index-aligned. setValues replaces the values and posts a redraw, and onMeasure recomputes the
 * layout and the vertical scale from the view size. setValues and onDraw are both synchronized on
 * the view, so a redraw never reads the list while it is being replaced.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;

import java.util.ArrayList;
import java.util.List;

public class CprPercentScoreView extends View {
    private Context context;
    private int height, width;
    /**
     * onMeasure replaces this with a third of the height, so 60 applies only before the first
     * measure.
     */
    private int topHeight = 60;
    private List<String> ItemList = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private List<Integer> values = new ArrayList<>();
    private Paint textPaint, linePaint;
    private int radious = 8;
    private int offset = 16;
    private int textTopoffset = 20;
    /**
     * Pixels per percentage point, set by calcYScale.
     */
    private float yScale = 0;

    public CprPercentScoreView(Context context) {
        this(context, null);
    }

    public CprPercentScoreView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CprPercentScoreView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        init();
    }


    private void init() {
        ItemList.add("按压位置正确率");
        ItemList.add("回弹正确率");
        ItemList.add("按压深度正确率");
        ItemList.add("吹气正确率");
        colors.add(context.getResources().getColor(R.color.press_value_release_color));
        colors.add(context.getResources().getColor(R.color.inflate_value_color));
        colors.add(context.getResources().getColor(R.color.theme_text));
        colors.add(context.getResources().getColor(R.color.item_blue));
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.theme_text));
        textPaint.setTextSize(22);
        textPaint.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(10);
        linePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any length is accepted, but drawValues reads one value per item, so the list needs at least
     * four entries. postInvalidate allows this to be called from a non-UI thread.
     */
    public synchronized void setValues(List<Integer> values) {
        this.values.clear();
        this.values.addAll(values);
        postInvalidate();
    }

    public synchronized void setValues(int v1, int v2, int v3, int v4) {
        values.clear();
        values.add(v1);
        values.add(v2);
        values.add(v3);
        values.add(v4);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a height of 300 gives topHeight 100 and yScale (300-100-20)/100 = 1.8, so a
        // 100% bar reaches y 120 and its label sits at y 100, just below the legend.
        topHeight = height / 3;
        calcYScale();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void calcYScale() {
        yScale = (height - topHeight - textTopoffset) / 100f;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ItemList.size() == 0) return;
        drawLabel(canvas);
        drawValues(canvas);
    }

    private void drawLabel(Canvas canvas) {
        for (int i = 0; i < ItemList.size(); i++) {
            linePaint.setColor(colors.get(i));
            canvas.drawCircle(calcLabelX(i), calcLabelY(i), radious, linePaint);
            // The label starts one dot diameter plus offset to the right of the dot's centre.
            canvas.drawText(ItemList.get(i), calcLabelX(i) + radious + radious + offset, calcLabelY(i), textPaint);
        }
    }

    /**
     * The legend is a two-by-two grid in which odd indices move to the right half. With a width of
     * 800, items 0 and 2 start at x 16 and items 1 and 3 at x 416.
     */
    private float calcLabelX(int pos) {
        float x = 0;
        x += offset;
        if (pos % 2 == 1) {
            x += width / 2;
        }
        return x;
    }

    /**
     * Indices 2 and 3 drop topHeight/3 lower. With topHeight 100, the first row's baseline is at y
     * 36 and the second row's at 16+33+20 = 69.
     */
    private float calcLabelY(int pos) {
        float y = 0;
        y += offset;
        if (pos > 1) {
            y += topHeight / 3;
        }
        y += 20;
        return y;
    }

    private void drawValues(Canvas canvas) {
        for (int i = 0; i < ItemList.size(); i++) {
            linePaint.setColor(colors.get(i));
            // Each bar runs from the bottom edge (value 0 maps to height) up to the value's y, and
            // the stroke width sets its thickness. The label is centred on the bar and raised
            // textTopoffset above its top.
            canvas.drawLine(calcValueX(i), calcValueY(0), calcValueX(i), calcValueY(values.get(i)), linePaint);
            String value = String.valueOf(values.get(i)) + "%";
            canvas.drawText(value, calcValueX(i) - (getTextWidth(value, textPaint) / 2.0F), calcValueY(values.get(i)) - textTopoffset, textPaint);
        }
    }

    /**
     * Bars sit at odd eighths of the width. A width of 800 gives a span of 100 and bars at x 100,
     * 300, 500 and 700.
     */
    private float calcValueX(int pos) {
        float x = 0;
        float span = width / 8;
        x += (1 + 2 * pos) * span;
        return x;
    }


    private float calcValueY(int value) {
        float y = 0;
        y = height - value * yScale;
        return y;
    }

    /**
     * Uses the text's tight pixel bounds, so the value label can be centred on its bar.
     */
    private int getTextWidth(String msg, Paint textPaint) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(msg, 0, msg.length(), bounds);
        return bounds.width();
    }
}
