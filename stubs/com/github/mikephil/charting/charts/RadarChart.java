// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Written from the calls in view/CprScoreRanderLayout.java only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;

import java.util.List;

/**
 * Radar chart: one spoke per entry (the first pointing up, then clockwise), rings between them,
 * the entries as one polygon scaled from the y axis minimum (centre) to its maximum (spoke tip),
 * and the x axis labels beyond the tips. Draws in onDraw only, so it also draws off-screen.
 */
public class RadarChart extends View {
    /**
     * Always five rings here, while MPAndroidChart places its rings at the y axis label values.
     */
    private static final int RINGS = 5;
    /**
     * A fixed fill alpha, while MPAndroidChart takes the fill alpha from the data set.
     */
    private static final int FILL_ALPHA = 110;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private RadarData data;
    private float webLineWidth = 1.5f;
    private float webLineWidthInner = 0.75f;
    private int webColor = Color.GRAY;
    private int webColorInner = Color.GRAY;
    private int webAlpha = 150;
    private boolean touchEnabled = true;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /** Spoke line width in dp. */
    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    /** Ring line width in dp. */
    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    /** Alpha (0-255) of spokes and rings. */
    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    public void setData(RadarData data) {
        this.data = data;
    }

    /** Kept only; the chart does not react to touch. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data nothing is drawn here, while MPAndroidChart writes its no-data text.
        if (data == null || data.getDataSet() == null) return;
        RadarDataSet set = data.getDataSet();
        List<RadarEntry> entries = set.getEntries();
        int n = entries.size();
        if (n == 0) return;

        float density = getResources().getDisplayMetrics().density;
        float textPx = xAxis.getTextSize() * density;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float radius = Math.min(w, h) / 2f - textPx * 2f;
        if (radius <= 0) return;

        // spokes
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidth * density);
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, n), y(cy, radius, i, n), paint);
        }

        // rings
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidthInner * density);
        for (int r = 1; r <= RINGS; r++) {
            float rr = radius * r / RINGS;
            path.reset();
            for (int i = 0; i < n; i++) {
                if (i == 0) path.moveTo(x(cx, rr, i, n), y(cy, rr, i, n));
                else path.lineTo(x(cx, rr, i, n), y(cy, rr, i, n));
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        // the entries' polygon
        float min = yAxis.getAxisMinimum();
        float range = yAxis.getAxisMaximum() - min;
        path.reset();
        for (int i = 0; i < n; i++) {
            float f = range > 0 ? (entries.get(i).getValue() - min) / range : 0f;
            float rr = radius * Math.max(0f, Math.min(1f, f));
            if (i == 0) path.moveTo(x(cx, rr, i, n), y(cy, rr, i, n));
            else path.lineTo(x(cx, rr, i, n), y(cy, rr, i, n));
        }
        path.close();
        if (set.isDrawFilledEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(FILL_ALPHA);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        // The outline is always 1 dp wide here, while MPAndroidChart uses the data set's line
        // width.
        paint.setStrokeWidth(density);
        canvas.drawPath(path, paint);

        // labels at the spoke tips
        if (!xAxis.isEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(textPx);
        paint.setTextAlign(Paint.Align.CENTER);
        float lr = radius + textPx;
        for (int i = 0; i < n; i++) {
            canvas.drawText(xAxis.getLabel(i),
                    x(cx, lr, i, n) + xAxis.getXOffset() * density,
                    y(cy, lr, i, n) + textPx / 3f + xAxis.getYOffset() * density, paint);
        }
    }

    private static double angle(int i, int n) {
        return Math.toRadians(-90.0 + 360.0 * i / n);
    }

    private static float x(float cx, float r, int i, int n) {
        return cx + (float) (r * Math.cos(angle(i, n)));
    }

    private static float y(float cy, float r, int i, int n) {
        return cy + (float) (r * Math.sin(angle(i, n)));
    }
}
