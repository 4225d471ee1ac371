/*
 * Shows a highlighted chart entry's value as a rounded number plus a unit label, drawn in a marker
 * centred above the touched point. The unit is read from preferences once, in the constructor, so
 * a unit change only affects markers built afterwards.
 */
package com.lordavia.luxmeter.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.config.PrefKeys;

public class ChartMarkerView extends MarkerView {

    private final TextView valueView;
    private final int unitIndex;
    private final String[] units;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        valueView = findViewById(R.id.tvContent);
        unitIndex = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(PrefKeys.KEY_UNIT, 0);
        units = getResources().getStringArray(R.array.units);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Math.round turns 12.6 into 13; unitIndex must be a valid index into the units array.
        valueView.setText(Math.round(e.getVal()) + " " + units[unitIndex]);
    }


    @Override
    public int getXOffset(float xpos) {
        // Minus half the width centres the marker horizontally on the point.
        return -(getWidth() / 2);
    }


    @Override
    public int getYOffset(float ypos) {
        // Minus the full height puts the marker's bottom edge on the point, so it sits above it.
        return -getHeight();
    }


}
