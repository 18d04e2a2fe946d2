// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Written from the calls in view/CprScoreRanderLayout.java only.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** The radar's radial axis: the minimum sits at the centre, the maximum at the spoke tips. */
public class YAxis extends ComponentBase {
    int textColor = Color.BLACK;
    /**
     * 0..100 unless set, while MPAndroidChart otherwise computes the range from the data.
     */
    float axisMinimum = 0f;
    float axisMaximum = 100f;
    float spaceMin;
    float spaceMax;

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** Kept only; the set minimum and maximum fix the scale. */
    public void setSpaceMax(float space) {
        spaceMax = space;
    }

    /** Kept only; the set minimum and maximum fix the scale. */
    public void setSpaceMin(float space) {
        spaceMin = space;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
