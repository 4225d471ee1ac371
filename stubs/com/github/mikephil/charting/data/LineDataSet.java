// Stand-in for the chart library (MPAndroidChart 3.x API).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Keeps its entries in the list it is given (no copy) and their min/max. The drawing options are
 * kept as set; the stand-in chart draws every set as a plain line in its colour.
 */
public class LineDataSet implements ILineDataSet {

    public enum Mode {
        CUBIC_BEZIER
    }

    private List<Entry> mValues;
    private String mLabel;
    private float mYMin, mYMax, mXMin, mXMax;
    private int mColor = Color.rgb(140, 234, 255);
    private int mHighLightColor;
    private Typeface mValueTypeface;
    private Mode mMode;
    private float mCubicIntensity;
    private boolean mDrawFilled;
    private boolean mDrawCircles = true;
    private int mCircleColor;
    private boolean mDrawHorizontalHighlightIndicator = true;
    private Drawable mFillDrawable;
    private int mFillColor;
    private int mFillAlpha;
    private IFillFormatter mFillFormatter;

    public LineDataSet(List<Entry> values, String label) {
        mLabel = label;
        setValues(values);
    }

    public void setValues(List<Entry> values) {
        // A null list throws in the loop below; the library uses a new empty list instead.
        mValues = values;
        mYMin = mXMin = Float.MAX_VALUE;
        mYMax = mXMax = -Float.MAX_VALUE;
        for (Entry e : mValues) {
            calcMinMax(e);
        }
    }

    private void calcMinMax(Entry e) {
        mYMin = Math.min(mYMin, e.getVal());
        mYMax = Math.max(mYMax, e.getVal());
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
    }

    public boolean addEntry(Entry e) {
        calcMinMax(e);
        return mValues.add(e);
    }

    public boolean removeFirst() {
        // An empty set throws here, where the library returns false.
        mValues.remove(0);
        setValues(mValues);
        return true;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setCubicIntensity(float intensity) {
        // The intensity is kept as given; the library clamps it to 0.05–1.
        mCubicIntensity = intensity;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        mFillFormatter = formatter;
    }
}
