// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Written from the calls in view/CprScoreRanderLayout.java only.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** The entries of one polygon, with its line and fill colours. */
public class RadarDataSet {
    private final List<RadarEntry> entries;
    private final String label;
    private int color = Color.CYAN;
    private int fillColor = Color.CYAN;
    private boolean drawFilled;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public List<RadarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }
}
