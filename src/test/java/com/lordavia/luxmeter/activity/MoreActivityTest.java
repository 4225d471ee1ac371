/*
 * Follows settings chosen in MoreActivity back into MainActivity's measuring pages, with readings
 * fed through LightHost. The Config has Robolectric instrument the tabs package that LightHost
 * comes from. shown joins the three setting texts, choose picks an item in a row's list dialog,
 * and limits sets both seek bars on the limit dialog and presses one button. The main test opens
 * More from the menu, changes the settings, returns, and checks the unit, the reading interval,
 * the conversion and the chart. The second test checks that MoreActivity removes its local
 * receiver on destroy.
 */
package com.lordavia.luxmeter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.tabs.LightHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.lordavia.luxmeter.tabs.LightHost.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lordavia.luxmeter.tabs")
public class MoreActivityTest {

    private static String shown(Activity more) {
        return text(more, R.id.tv_frequency) + "/" + text(more, R.id.tv_data_count) + "/" + text(more, R.id.tv_units);
    }

    private static void choose(Activity more, int row, int item) {
        more.findViewById(row).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Selecting an item only posts the change, so LightHost idles before the next step reads
        // it.
        LightHost.idle(50);
    }

    private static void limits(Activity more, int upper, int lower, int button) {
        more.findViewById(R.id.ll_limit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) dialog.findViewById(R.id.seek_upper)).setProgress(upper);
        ((SeekBar) dialog.findViewById(R.id.seek_lower)).setProgress(lower);
        dialog.getButton(button).performClick();
        LightHost.idle(50);
    }

    @Test
    public void settingsChosenInMoreReachMeasuringPages() {
        LightHost host = new LightHost();
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.bottomNavigatorView);
        // Opening tab 1 and then returning to 0 creates both pages before the settings change.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        shadowOf(main).clickMenuItem(R.id.action_more);
        // Main is paused and stopped as real navigation would do, so the later restart and resume
        // take the pages through their return path.
        mainCtl.pause().stop();
        Activity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("250 毫秒/600 个点/lux", shown(more));
        choose(more, R.id.ll_frequency, 1);
        choose(more, R.id.ll_count, 0);
        choose(more, R.id.ll_units, 1);
        // The positive button saves 4000 and 600; the negative button below discards its 100 and
        // 50, as the limit lines later show.
        limits(more, 4000, 600, DialogInterface.BUTTON_POSITIVE);
        limits(more, 100, 50, DialogInterface.BUTTON_NEGATIVE);
        // Frequency item 1, count item 0 and units item 1 turn the starting values into these.
        assertEquals("500 毫秒/300 个点/fc", shown(more));
        shadowOf(more).clickMenuItem(android.R.id.home);
        assertTrue(more.isFinishing());
        mainCtl.restart().resume(); // restart() starts it too
        LightHost.idle(50);

        // The panel view's private text field is read by reflection; it must carry the unit chosen
        // in More.
        assertEquals("fc", ReflectionHelpers.getField(main.findViewById(R.id.view_panel), "text"));
        main.findViewById(R.id.ib_btn).performClick();
        // The shown value is about 10.76 times the reading: 10 gives 107.64 and 20 gives 215.29.
        host.read(500, 10);
        assertEquals("107.64", text(main, R.id.tvReal));
        host.read(300, 20); // within 500 ms: dropped
        assertEquals("107.64", text(main, R.id.tvReal));
        // This call comes 200 ms after the dropped one, making 500 ms since the last accepted
        // reading, so it is taken.
        host.read(200, 20);
        assertEquals("215.29", text(main, R.id.tvReal));

        LineChart chart = (LineChart) main.findViewById(R.id.chart1);
        YAxis axis = chart.getAxisLeft();
        assertEquals("4000.0/600.0", axis.getLimitLines().get(0).getLimit() + "/" + axis.getLimitLines().get(1).getLimit());
        // 320 readings at the 500 ms interval are more than the 300-point record length chosen
        // above.
        for (int i = 0; i < 320; i++) host.read(500, 10);
        ILineDataSet points = chart.getLineData().getDataSetByIndex(0);
        // record length 300: each reading is added, then the oldest dropped once there are 300, so 299 stay
        assertEquals(299, points.getEntryCount());
        assertTrue(points.getEntryForIndex(0).getX() > 0); // the first points are gone
    }

    @Test
    public void closedMoreLeavesNoHideAdReceiver() {
        ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class).setup();
        // LocalBroadcastManager's private mReceivers map is keyed by receiver, so key presence
        // shows whether hideAdReceiver is registered.
        Map<?, ?> receivers = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(more.get()), "mReceivers");
        Object receiver = ReflectionHelpers.getField(more.get(), "hideAdReceiver");
        assertTrue(receivers.containsKey(receiver));
        // Destroy must unregister the receiver, or the manager would keep a reference to the
        // closed activity's receiver.
        more.pause().stop().destroy();
        assertFalse(receivers.containsKey(receiver));
    }
}
