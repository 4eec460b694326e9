// Stands in for the pie chart legend of MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves.
package com.github.mikephil.charting.components;

/**
 * The chart's legend. PieChart draws one only while it is enabled.
 */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
