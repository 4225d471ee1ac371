/*
 * Exercises the launch path from the launcher entry to MainActivity. launchAndAnswer resolves the
 * launcher intent to SplashActivity and checks the three runtime permissions it requests. It also
 * checks that the ad area stays hidden until they are answered, then feeds one result for all
 * three and checks that the splash ad appears. runUntilStarted pumps the main looper in steps
 * until the splash starts another activity. One test grants, ignores a back press and waits for
 * the timed hand-off; the other denies, skips at once and checks that the ad's later end starts
 * nothing more.
 */
package com.lordavia.luxmeter;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * assertArrayEquals compares element by element, so this order must match the order in which
     * SplashActivity requests the permissions.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    // Starts the manifest's launcher activity, which asks for the permissions, then answers them.
    private SplashActivity launchAndAnswer(int result) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity resolved for the launcher intent must be SplashActivity, which ties
        // the test to the manifest's entry point.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
        SplashActivity splash = buildActivity(SplashActivity.class, launch).setup().get();
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity with this action, and
        // reading it here clears it so later checks see only the next real start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        ViewGroup ad = (ViewGroup) splash.findViewById(R.id.ll_ad);
        assertEquals(View.GONE, ad.getVisibility());
        // Permissions are granted in the shadow application only on a grant, so that a permission
        // check inside the activity agrees with the result passed below.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(PERMISSIONS);
        // The request code is taken from the recorded request, so the activity matches the
        // callback to its own request.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, PERMISSIONS,
                new int[]{result, result, result});
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(2, ad.getChildCount()); // the splash ad after fl_adplaceholder
        return splash;
    }

    // Runs the main looper, letting the splash's background mark land, until an activity is started.
    private Intent runUntilStarted(SplashActivity splash, int steps) throws InterruptedException {
        Intent next = null;
        // Stops at the first started intent, or after the given number of steps, and then returns
        // null; for example, 50 steps of 100 ms cover 5 s of looper time.
        for (int i = 0; i < steps && next == null; i++) {
            // The real sleep gives work on a background thread time to post its result before the
            // looper runs it.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void launcherAsksPermissionsShowsSplashAdThenOpensMain() throws Exception {
        SplashActivity splash = launchAndAnswer(PackageManager.PERMISSION_GRANTED);
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A back press during the splash must be ignored rather than finishing the activity.
        assertFalse(splash.isFinishing());

        // After 2900 ms of looper time nothing has started yet; the hand-off must come in the
        // polling that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity()); // the ad is still showing
        assertEquals(MainActivity.class.getName(), runUntilStarted(splash, 50).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionsWarnAndSkipLeavesOnlyOnce() throws Exception {
        SplashActivity splash = launchAndAnswer(PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("权限"));

        // Skip must finish the splash and start MainActivity at once, even with the permissions
        // denied.
        splash.findViewById(R.id.tv_skip).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // 60 steps advance 6 s of looper time, long enough for the ad to end, and still no second
        // start may appear.
        assertNull(runUntilStarted(splash, 60)); // the ad ending later starts no second MainActivity
    }
}
