// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Written from the calls in view/CprScoreRanderLayout.java only.
package com.github.mikephil.charting.components;

/** The chart's description text; this stand-in draws none. */
public class Description extends ComponentBase {
}
