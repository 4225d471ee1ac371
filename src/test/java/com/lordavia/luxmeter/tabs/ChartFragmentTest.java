/*
 * Checks the chart tab in MainActivity: the tips dialog that starts measuring, the smoothing of
 * readings, and the marker text. setUp builds the activity, opens tab 1, lets LightHost idle and
 * keeps the chart. tapChartButton clears the recorded dialogs, taps the chart button and returns
 * the newest alert, or null if none opened; ok presses the positive button and idles.
 * SensorFragment.measuring is the static flag both tests read to see whether measuring runs.
 */
package com.lordavia.luxmeter.tabs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.config.PrefKeys;
import com.lordavia.luxmeter.view.ChartMarkerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.lordavia.luxmeter.tabs.LightHost.screenKeptOn;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lordavia.luxmeter.tabs")
public class ChartFragmentTest {
    private LightHost host;
    private SharedPreferences prefs;
    private Activity main;
    private LineChart chart;

    @Before
    public void setUp() {
        host = new LightHost();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(1).performClick();
        LightHost.idle(50);
        chart = (LineChart) main.findViewById(R.id.chart1);
    }

    private ILineDataSet points() {
        return chart.getLineData().getDataSetByIndex(0);
    }

    private AlertDialog tapChartButton() {
        // Resetting first makes getLatestAlertDialog return null when the tap opens no dialog,
        // instead of an older one.
        ShadowAlertDialog.reset();
        main.findViewById(R.id.iv_pic).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LightHost.idle(50);
    }

    @Test
    public void tipsThenSmoothedReadingsOnChart() {
        // limit lines from saved limits: in MoreActivityTest
        AlertDialog tips = tapChartButton();
        assertFalse(SensorFragment.measuring);
        ok(tips);
        // Accepting the tips stores the skip flag, so later taps start or stop measuring without
        // the dialog.
        assertTrue(prefs.getBoolean(PrefKeys.KEY_SKIP_CHART_TIPS, false));
        assertTrue(SensorFragment.measuring);
        // While measuring, the screen must be kept on.
        assertTrue(screenKeptOn(main));

        host.read(250, 100);
        assertEquals(2, points().getEntryCount()); // the starting (0, 0) and the reading
        Entry last = points().getEntryForIndex(1);
        // 80 + (100 - 80) × 0.2 = 84.
        assertEquals(84f, last.getVal(), 0.001); // a fifth of the way from 80
        ChartMarkerView marker = new ChartMarkerView(main, R.layout.custom_marker_view);
        // The marker is built outside the chart and refreshed with no highlight; its text is the
        // entry value without decimals plus lux.
        marker.refreshContent(last, null);
        assertEquals("84 lux", ((TextView) marker.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void tipsCancelledLeaveMeasuringOff_skippedTipsToggleAtOnce() {
        // Cancelling must neither set the skip flag nor start measuring.
        tapChartButton().cancel();
        host.read(250, 300);
        assertFalse(SensorFragment.measuring);
        assertFalse(prefs.getBoolean(PrefKeys.KEY_SKIP_CHART_TIPS, false));
        assertEquals(1, points().getEntryCount()); // idle readings are not plotted

        // After the tips are accepted, the next tap stops measuring directly, so it opens no
        // dialog, returns null, and the screen is no longer kept on.
        ok(tapChartButton());
        assertNull(tapChartButton());
        assertFalse(SensorFragment.measuring);
        assertFalse(screenKeptOn(main));
    }
}
