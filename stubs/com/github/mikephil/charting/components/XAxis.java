// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Written from the calls in view/CprScoreRanderLayout.java only.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** The radar's spoke labels: text size (dp), colour, offsets (dp) and formatter. */
public class XAxis extends ComponentBase {
    float textSize = 10f;
    int textColor = Color.BLACK;
    float xOffset;
    float yOffset;
    ValueFormatter valueFormatter;

    public void setTextSize(float size) {
        // Kept in dp as given, while MPAndroidChart clamps it to 6..24 dp and stores pixels.
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    /** The label of spoke index; the index itself when no formatter is set. */
    public String getLabel(int index) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(index) : String.valueOf(index);
    }
}
