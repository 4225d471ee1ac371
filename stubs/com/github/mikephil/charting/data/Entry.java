// Stand-in for the chart library (MPAndroidChart 3.x API).
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getVal() {
        return y;
    }
}
