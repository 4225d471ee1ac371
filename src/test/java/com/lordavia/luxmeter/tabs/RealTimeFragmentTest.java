/*
 * Drives MainActivity's real-time screen through LightHost. A click on ib_btn starts or stops a
 * session, and timed light readings update the current, minimum and maximum texts. The dashboard
 * view's private percent and text fields are read by reflection. Each test builds a new LightHost
 * before the activity, so the shared static state starts reset. The instrumented tabs package
 * reads Robolectric's clock, which only the host's idle steps advance.
 */
package com.lordavia.luxmeter.tabs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.view.PanelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static com.lordavia.luxmeter.tabs.LightHost.screenKeptOn;
import static com.lordavia.luxmeter.tabs.LightHost.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lordavia.luxmeter.tabs")
public class RealTimeFragmentTest {
    private LightHost host;
    private Activity main;

    @Before
    public void setUp() {
        host = new LightHost();
        // setup() takes the activity through create, start, resume and visible before any reading
        // is sent.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String shown() {
        return text(main, R.id.tvReal) + "/" + text(main, R.id.tvMin) + "/" + text(main, R.id.tvMax);
    }

    /** The dashboard pointer's percent, once its animation is over. */
    private int pointer() {
        // These 500 ms also move the clock that throttles readings, so the next read counts its
        // delay from after them.
        LightHost.idle(500);
        return ReflectionHelpers.getField(main.findViewById(R.id.view_panel), "percent");
    }

    @Test
    public void toggleMeasuresThrottledReadings() {
        host.read(250, 100);
        assertEquals("0.00/0.00/0.00", shown());
        assertFalse(screenKeptOn(main));

        main.findViewById(R.id.ib_btn).performClick();
        assertTrue(screenKeptOn(main));
        host.read(250, 100);
        assertEquals("100.00/100.00/100.00", shown());
        host.read(100, 50); // sooner than 250 ms: dropped
        assertEquals("100.00/100.00/100.00", shown());
        // This reading comes 100 + 150 = 250 ms after the last shown one, so it is taken: min
        // falls to 50 and max stays at 100.
        host.read(150, 50);
        assertEquals("50.00/50.00/100.00", shown());
        // 50 / 600 is 8.33, which shows as 8.
        assertEquals(8, pointer()); // 50 of 600
        assertEquals("lux", ReflectionHelpers.getField(main.findViewById(R.id.view_panel), "text"));

        main.findViewById(R.id.ib_btn).performClick();
        assertFalse(screenKeptOn(main));
        host.read(250, 100);
        assertEquals("0.00/0.00/0.00", shown());
        assertEquals(0, pointer());
    }

    @Test
    public void rangeFollowsSessionAndDashboardScale() {
        main.findViewById(R.id.ib_btn).performClick();
        host.read(250, 300);
        assertEquals(50, pointer()); // 300 of 600
        host.read(250, 2000);
        host.read(250, 900);
        assertEquals("900.00/300.00/2000.00", shown());
        // 900 against a full scale of 1800 gives the same 50 as 300 against 600.
        assertEquals(50, pointer()); // past 1800 the dial reaches 1800

        main.findViewById(R.id.ib_btn).performClick();
        // This 5 is sent while stopped, so it must not become the next session's minimum.
        host.read(250, 5);
        main.findViewById(R.id.ib_btn).performClick();
        host.read(250, 400);
        assertEquals("400.00/400.00/400.00", shown()); // a new session's own range
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void dashboardTakesLayoutSizesOnPhoneDensity() {
        // The xxhdpi qualifier means density 3, so both fields come back in pixels.
        Object panel = main.findViewById(R.id.view_panel);
        assertEquals(40, (int) ReflectionHelpers.getField(panel, "arcWidth"));
        assertEquals(48, (int) ReflectionHelpers.getField(panel, "textSize")); // 16sp at 3x
    }

    @Test
    public void panelWithoutTextDraws() {
        PanelView panel = new PanelView(main);
        // measure(0, 0) passes UNSPECIFIED specs, so the view chooses its own size. The test
        // passes if nothing throws while a panel built outside the layout, whose text is never
        // set, draws into a 200x200 bitmap.
        panel.measure(0, 0);
        panel.layout(0, 0, panel.getMeasuredWidth(), panel.getMeasuredHeight());
        panel.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }
}
