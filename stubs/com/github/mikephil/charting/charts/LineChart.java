// Stand-in for the chart library (MPAndroidChart 3.x API).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws the data sets as plain lines and the left axis' limit lines, y between the left axis'
 * min and max. No animation, gestures, legend or description drawing (setters keep the value).
 */
public class LineChart extends View implements LineDataProvider {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private String mDescription = "";
    private int mDescriptionColor = Color.BLACK;
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true;
    private boolean mPinchZoom, mDrawGridBackground;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /** Drops the data; nothing is drawn until new data is set. */
    public void clear() {
        mData = null;
        invalidate();
    }

    /** Recomputes the axes' ranges from the data's current min/max. */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Only the x and left axes are recomputed, so the right axis keeps its old range; the
        // library recomputes both.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDescriptionColor(int color) {
        mDescriptionColor = color;
    }

    public void setMarkerView(MarkerView markerView) {
        // no highlight gestures here, so the marker is never shown
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        // The flag is only stored and no grid background is drawn, unlike the library when this is
        // enabled.
        mDrawGridBackground = enabled;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        // Redraws at once without animating, unlike the library, which animates x and y over the
        // given durations.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float left = mOffsetLeft, top = mOffsetTop;
        float right = getWidth() - mOffsetRight, bottom = getHeight() - mOffsetBottom;
        float density = getResources().getDisplayMetrics().density;
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(density);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            mPath.reset();
            for (int j = 0; j < set.getEntryCount(); j++) {
                float x = pixelX(set.getEntryForIndex(j).getX(), left, right);
                float y = pixelY(set.getEntryForIndex(j).getVal(), top, bottom);
                if (j == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPaint.setColor(set.getColor());
            canvas.drawPath(mPath, mPaint);
        }
        // Limit lines are always drawn over the data and without labels, whatever
        // setDrawLimitLinesBehindData says; the library follows that flag and draws the label
        // text.
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float y = pixelY(line.getLimit(), top, bottom);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth() * density);
            mPaint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(left, y, right, y, mPaint);
        }
        canvas.restore();
    }

    private float pixelX(float x, float left, float right) {
        float min = mXAxis.getAxisMinimum();
        return left + (x - min) / (mXAxis.getAxisMaximum() - min) * (right - left);
    }

    private float pixelY(float y, float top, float bottom) {
        float min = mAxisLeft.getAxisMinimum();
        return bottom - (y - min) / (mAxisLeft.getAxisMaximum() - min) * (bottom - top);
    }
}
