// Stand-in for the chart library (MPAndroidChart 3.x API).
package com.github.mikephil.charting.components;

/** Not drawn. */
public class Legend extends ComponentBase {
}
