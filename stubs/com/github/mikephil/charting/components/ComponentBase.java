// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Written from the calls in view/CprScoreRanderLayout.java only.
package com.github.mikephil.charting.components;

/** A chart part that can be switched off. */
public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
