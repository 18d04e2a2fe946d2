// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Written from the calls in view/CprScoreRanderLayout.java only.
package com.github.mikephil.charting.data;

/** The radar chart's data: one data set. */
public class RadarData {
    private final RadarDataSet dataSet;
    private boolean drawValues = true;

    public RadarData(RadarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /** Kept only; this stand-in writes no value texts. */
    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public RadarDataSet getDataSet() {
        return dataSet;
    }
}
