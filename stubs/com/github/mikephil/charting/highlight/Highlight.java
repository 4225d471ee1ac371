// Stand-in for the chart library (MPAndroidChart 3.x API).
package com.github.mikephil.charting.highlight;

/** Nothing is highlighted here (no gestures). */
public class Highlight {
}
