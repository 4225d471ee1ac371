/*
 * Plots light readings over time on a line chart and lets the user start and stop recording.
 * Samples arrive through onLuxChanged from SensorFragment and pass through the shared static
 * LuxSmoother. Only while the static measuring flag is set does addEntry append them to a single
 * data set, whose length maxEntries caps. setupChart builds the chart once the view exists, and
 * setupLimits, run from both setupChart and onResume, reloads the unit name and the limit lines
 * from preferences. Because measuring is static, a toggle made in another SensorFragment is picked
 * up on the next sample.
 */
package com.lordavia.luxmeter.tabs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.lordavia.core.service.EventTracking.Tracker;
import com.lordavia.luxmeter.filter.LuxSmoother;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.config.PrefKeys;
import com.lordavia.luxmeter.config.StringTable;
import com.lordavia.luxmeter.view.ChartMarkerView;
import com.lordavia.luxmeter.view.WaveView;

import java.util.ArrayList;

public class ChartFragment extends SensorFragment {
    public static final String TAG = "e";



    private LineChart chart;
    /**
     * Raw list behind the chart's only data set; addEntry hands it to the set with setValues
     * before each append.
     */
    private ArrayList entries;
    /**
     * Static, so one font is shared by every instance, and each onViewCreated loads it again and
     * overwrites it.
     */
    public static Typeface digitalFont;

    long startTime = 0;
    /**
     * X value of the next plotted point; it only grows, so x keeps increasing after old points are
     * dropped from the front.
     */
    long entryIndex = 0;

    /**
     * Point cap for the data set; onResume recomputes it from the record length preference, so 600
     * holds only until then.
     */
    private int maxEntries = 600;
    private int upperLimit = 300;
    private int lowerLimit = 80;

    private ImageView toggleImage;


    private WaveView waveView;
    public ChartFragment() {
        super();
    }

    /**
     * 创建Fragment，参数未使用
     * newInstance creates a new fragment; the text argument is not used
     */
    public static Fragment newInstance(String text) {
        return new ChartFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        Tracker.getInstance().track(StringTable.STATS_MEASURE);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_second, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded before setupChart runs because the axes and the data set take their typeface from
        // digitalFont.
        digitalFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Let_s go Digital Regular.ttf");
        waveView = view.findViewById(R.id.view_wave);
        chart = view.findViewById(R.id.chart1);
        toggleImage = view.findViewById(R.id.iv_pic);


        waveView.setDuration(5000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#d9d5d5"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());

        // Matches the wave animation to the shared measuring flag, which may already be set from
        // another tab.
        if (measuring) {
            waveView.start();
        } else
            waveView.stop();



        // A tap goes through showTips, which may show a one-time dialog before measuring is
        // toggled.
        toggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTips();

            }
        });

        setupChart();

    }

    private void showTips(){
        final SharedPreferences sp = getActivity().getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        // Once the tips flag is stored, taps toggle measuring straight away.
        boolean skipTips = sp.getBoolean(PrefKeys.KEY_SKIP_CHART_TIPS, false);
        if(skipTips){
            toggleMeasuring();
        }else {
            // Only the positive button stores the flag and toggles measuring; closing the dialog
            // any other way leaves both unchanged, so it appears again on the next tap.
            new AlertDialog.Builder(getActivity()).setTitle(R.string.tips_chart).setItems(R.array.tips_chart_detail,null).setPositiveButton(R.string.tips_none, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    sp.edit().putBoolean(PrefKeys.KEY_SKIP_CHART_TIPS, true).apply();
                    dialogInterface.dismiss();
                    toggleMeasuring();
                }
            }).show();
        }
    }

    /**
     * toggle measure
     */
    private void toggleMeasuring(){
        // Both branches keep the wave, the image alpha (0.5 while measuring, 1.0 when idle) and
        // the window's keep screen on flag in step with measuring.
        if (measuring) {
            measuring = false;
            waveView.stop();
            toggleImage.setAlpha(1.0f);
            setKeepScreenOn(false);
        } else {
            measuring = true;
            waveView.start();

            toggleImage.setAlpha(0.5f);
            setKeepScreenOn(true);
        }
    }



    /**
     * Create Chart
     */
    private void setupChart() {

        startTime = System.currentTimeMillis();
        // Pixel offsets of left 80, top 20, right 5 and bottom 60 leave room for the outside left
        // axis labels and the bottom x labels.
        chart.setViewPortOffsets(80f, 20f, 5f, 60f);
        // Placeholder text; setupLimits, called below, replaces it with the name of the current
        // unit.
        chart.setDescription("Lux");

        chart.setDescriptionColor(Color.WHITE);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);


        chart.setDrawGridBackground(false);
        ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.custom_marker_view);
        chart.setMarkerView(mv);

        /*
            Configure XAxis
         */
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(8, false);
        xAxis.setEnabled(true);
        xAxis.setTypeface(digitalFont);
        xAxis.setTextColor(Color.parseColor("#d9d5d5"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#9295a4"));

        /*
            Configure Left Axis
         */
        YAxis leftAxis = chart.getAxisLeft();

        leftAxis.setLabelCount(10, false);
        leftAxis.setTextColor(Color.parseColor("#d9d5d5"));
        leftAxis.setTypeface(digitalFont);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(Color.parseColor("#9295a4"));
        // The axis starts at 0 to 350; addEntry raises the maximum to the reading plus 100
        // whenever a reading passes the data's largest y value.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisMaxValue(350f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(true);

        // Runs after the left axis is configured because it adds the limit lines to that axis.
        setupLimits();


        /*
            Setup DataSet
         */
        entries = new ArrayList();
        // The chart starts with a single point at (0, 0); addEntry appends real samples after it.
        entries.add(new Entry(0, 0));
        LineDataSet lineDataSet = new LineDataSet(entries, "DataSet 1");

        lineDataSet.setValueTypeface(digitalFont);

        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setCubicIntensity(0.02f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setColor(Color.RED);
        lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
        lineDataSet.setCircleColor(Color.GREEN);

        if (Utils.getSDKInt() >= 18) {
            // API 18 and above: fill with a drawable, otherwise with a colour
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_red);
            lineDataSet.setFillDrawable(drawable);
        } else {
            lineDataSet.setFillColor(Color.parseColor("#bd2c53"));
        }
        lineDataSet.setFillAlpha(100);

        lineDataSet.setDrawHorizontalHighlightIndicator(false);

        // The fill reaches down to y = -10, below the axis minimum of 0, so the area under the
        // whole line is filled.
        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return -10;
            }
        });

        LineData data;
        // If the chart already holds data, its values are cleared and its first set is swapped for
        // the new one; otherwise a new LineData wraps the set.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            data = chart.getLineData();
            data.clearValues();
            data.removeDataSet(0);

            data.addDataSet(lineDataSet);
        } else {
            data = new LineData(lineDataSet);
        }
        data.setValueTextSize(9f);
        data.setDrawValues(false);

        // set data
        chart.setData(data);
        // get the legend
        Legend l = chart.getLegend();
        l.setEnabled(false);

        chart.animateXY(2000, 2000);
        chart.invalidate();
    }

    //set lux unit and limits
    private void setupLimits() {

        // currUnit indexes R.array.units, so the stored unit must stay within that array's length.
        int currUnit = preferences.getInt(PrefKeys.KEY_UNIT, 0);
        String[] units = getResources().getStringArray(R.array.units);
        chart.setDescription(units[currUnit]);

        ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.custom_marker_view);
        chart.setMarkerView(mv);

        // Defaults depend on the unit: 300 and 100 for unit 0, and 3000 and 1000 for any other
        // unit. Stored values under the same keys take precedence for either unit.
        if (currUnit == 0) {
            upperLimit = preferences.getInt(PrefKeys.KEY_UPPER_LIMIT, 300);
            lowerLimit = preferences.getInt(PrefKeys.KEY_LOWER_LIMIT, 100);
        } else {
            upperLimit = preferences.getInt(PrefKeys.KEY_UPPER_LIMIT, 3000);
            lowerLimit = preferences.getInt(PrefKeys.KEY_LOWER_LIMIT, 1000);
        }

        LimitLine upperLine = new LimitLine(upperLimit, "Upper Limit");
        upperLine.setLineWidth(1f);
        upperLine.setLineColor(Color.WHITE);
        upperLine.enableDashedLine(1f, 1f, 0f);
        upperLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upperLine.setTextSize(8f);
        upperLine.setTextColor(Color.WHITE);


        LimitLine lowerLine = new LimitLine(lowerLimit, "Lower Limit");
        lowerLine.setLineWidth(1f);
        lowerLine.setLineColor(Color.WHITE);
        lowerLine.enableDashedLine(1f, 1f, 0f);
        lowerLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        lowerLine.setTextSize(8f);
        lowerLine.setTextColor(Color.WHITE);

        YAxis leftAxis = chart.getAxisLeft();

        // Existing lines are removed first because this runs on every onResume and would otherwise
        // add another pair each time.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(upperLine);
        leftAxis.addLimitLine(lowerLine);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(false);
    }



    /**
     * Appends one reading at x = entryIndex and refreshes the chart; it does nothing before
     * setupChart has assigned chart. With the default maxEntries of 600, adding the 600th point
     * drops the oldest, so the set stays at 599. From then on, fill drawing is off for this set.
     */
    private void addEntry(float val, long value) {

        if(null == chart){
            return;
        }

        // Compares the reading with the data's largest y so far; for example, a reading of 420
        // against a data maximum of 300 sets the axis maximum to 520.
        if (val >  chart.getLineData().getYMax()) {
            chart.getAxisLeft().setAxisMaxValue(val + 100);
            chart.invalidate();
        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            // The set is pointed at the fragment's entries list before the new point is appended.
            set.setValues(entries);
            set.addEntry(new Entry(entryIndex, val));

            if (set.getEntryCount() >= maxEntries) {

                set.removeFirst();
                set.setDrawFilled(false);
            }

            chart.getData().notifyDataChanged();

            // let the chart know it's data has changed
            chart.notifyDataSetChanged();

            chart.invalidate();
            entryIndex++;

        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // Record length r gives (r + 1) * 300 entries: the default 1 gives 600, 0 gives 300, 2
        // gives 900.
        maxEntries = (preferences.getInt(PrefKeys.KEY_RECORD_LENGTH, 1) + 1) * 300;
        // Reloaded on every resume so that preference changes made while the fragment was paused
        // show up.
        setupLimits();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chart != null) {
            chart.clear();
            chart.destroyDrawingCache();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }



    @Override
    public void onLuxChanged(float lux) {
        // The smoother runs on every sample, measuring or not, and its state is static. From its
        // start state of 80, a reading of 100 gives a step of 20 and a plotted 84. A reading of
        // 80.2 is under the 0.5 minimum step, so the step becomes 0.5 and the value 80.1.
        LuxSmoother.update(lux);
        lux = LuxSmoother.value;
        // Alpha and wave state are reapplied on each sample because measuring is shared and may
        // have been changed by another SensorFragment.
        if (measuring) {
            addEntry(lux, 0);
            toggleImage.setAlpha(0.5f);
            if(!waveView.isRunning()) waveView.start();
        }else{
            toggleImage.setAlpha(1.0f);
            if(waveView.isRunning()) waveView.stop();
        }

    }
}
