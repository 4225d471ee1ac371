// Stand-in for the chart library (MPAndroidChart 3.x API).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {

    /** Returns the y value down to which the data set's fill reaches. */
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
