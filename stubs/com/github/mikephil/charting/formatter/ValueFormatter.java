// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Written from the calls in view/CprScoreRanderLayout.java only.
package com.github.mikephil.charting.formatter;

/** Turns an axis value (for the radar's x axis: the spoke index) into its label. */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
