// Stand-in for the chart library (MPAndroidChart 3.x API).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition mPosition;
    private boolean mDrawZeroLine;

    /**
     * Unlike the library's YAxis, no default 10% padding is added above or below the data range.
     */
    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }
}
