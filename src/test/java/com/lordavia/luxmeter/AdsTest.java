/*
 * Checks ad behaviour on the main and more screens under Robolectric. It counts shown dialogs as
 * interstitials and reads the labels of placeholder ads. Every test counts interstitials from a
 * baseline taken after setUp forces one show, so the singleton's last-shown time starts from this
 * test's clock. Time is advanced through the shadow system clock, which is the clock
 * showAdWithInterval reads.
 */
package com.lordavia.luxmeter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.activity.MoreActivity;
import com.lordavia.luxmeter.ads.InterstitialAdManager;
import com.lordavia.luxmeter.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Dialog count right after setUp's forced show; interstitials() subtracts it.
     */
    private int before;

    // The last-shown time is static and outlives the previous test's clock: show one now, at this test's start.
    @Before
    public void setUp() {
        // After this show, every interval-limited show in the test stays blocked until
        // passInterval runs.
        InterstitialAdManager.getInstance().showAd(buildActivity(Activity.class).setup().get());
        before = ShadowDialog.getShownDialogs().size();
    }

    private int interstitials() {
        return ShadowDialog.getShownDialogs().size() - before;
    }

    private static void passInterval() {
        // 31 s is one second more than the 30 s AD_INTERVAL_MS, so the next interval-limited show
        // passes.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
    }

    // The label of a placeholder ad, its innermost first child.
    private static String label(View view) {
        while (!(view instanceof TextView)) view = ((ViewGroup) view).getChildAt(0);
        // Reached by following the first child at each level until a TextView is found.
        return ((TextView) view).getText().toString();
    }

    private static View bannerOfNewMain() {
        return buildActivity(MainActivity.class).setup().get().findViewById(R.id.lvAds);
    }

    @Test
    public void bannerFloatNativeAndInterstitialAds() {
        passInterval();
        View banner = bannerOfNewMain();
        // Creating MainActivity after the interval has passed shows exactly one interstitial.
        assertEquals(1, interstitials()); // on create
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("广告 · 广点通 横幅", label(banner));
        Toolbar toolbar = (Toolbar) banner.getRootView().findViewById(R.id.toolbar);
        // The float ad is the action view of the floatAd menu item.
        assertEquals("广告 · 推啊 浮窗", label(toolbar.getMenu().findItem(R.id.floatAd).getActionView()));
        assertFalse(toolbar.getMenu().findItem(R.id.action_ad).isVisible()); // free build

        MoreActivity more = buildActivity(MoreActivity.class).setup().get();
        ViewGroup nativeAd = (ViewGroup) more.findViewById(R.id.more_lvAds);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals("广告 · 广点通 原生", label(nativeAd));
        // The interval is passed again so that the menu's ad action can show the second
        // interstitial.
        passInterval();
        shadowOf(more).clickMenuItem(R.id.action_ad);
        assertEquals(2, interstitials());
    }

    @Test
    public void tabSwitchInterstitialKeepsCountAndInterval() {
        ViewGroup bar = (ViewGroup) buildActivity(MainActivity.class).setup().get().findViewById(R.id.bottomNavigatorView);
        // Clicks alternate between tabs 1, 0, 1 and 0; with the selection made on create that
        // makes five, all within the interval since setUp's show.
        for (int i = 1; i <= 4; i++) bar.getChildAt(i % 2).performClick();
        assertEquals(0, interstitials()); // 5th selection (1st on create) within the interval
        passInterval();
        // After the interval, four more alternating selections still show nothing.
        for (int i = 1; i <= 4; i++) bar.getChildAt(i % 2).performClick();
        assertEquals(0, interstitials()); // the count restarted at the blocked 5th
        // This selection is the fifth since the count restarted, and it shows the interstitial.
        bar.getChildAt(1).performClick();
        assertEquals(1, interstitials());
    }

    @Test
    public void bannerHiddenWhenRemoveAdBoughtOrWhileNoAdUnexpired() {
        // Writes to the preferences named PRE_DEFAULT; commit writes synchronously, so the next
        // activity sees each value.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PRE_DEFAULT", 0);
        long now = System.currentTimeMillis();
        // An expiry one minute ahead hides the banner, and an expiry one millisecond in the past
        // shows it again.
        prefs.edit().putLong(PrefKeys.KEY_NO_AD_EXPIRE, now + 60000).commit();
        assertEquals(View.GONE, bannerOfNewMain().getVisibility());
        prefs.edit().putLong(PrefKeys.KEY_NO_AD_EXPIRE, now - 1).commit();
        assertEquals(View.VISIBLE, bannerOfNewMain().getVisibility());
        // The bought flag hides the banner even with the expired expiry still set, so it works on
        // its own.
        prefs.edit().putBoolean(PrefKeys.KEY_IS_BUY_REMOVE_AD, true).commit();
        assertEquals(View.GONE, bannerOfNewMain().getVisibility());
    }
}
