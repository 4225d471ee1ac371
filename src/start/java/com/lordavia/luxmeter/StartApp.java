/*
 * Drives a scripted walk through the app under Robolectric and writes screenshots. It sets up the
 * device, starts the launcher activity found through the package manager, answers its permission
 * request with grants and waits for the splash screen to start another activity. It then builds
 * that activity, switches tabs and opens the overflow screen, calling show after each step. show
 * lays out the window at a fixed size and saves it as a PNG.
 */
package com.lordavia.luxmeter;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in its host (Robolectric) the way a user starts it: the host loads the manifest and creates
 * MyApplication, the device has a light sensor and Play's billing service (the stand-in, which answers unpaid), the
 * user grants the permissions asked for, the launcher activity is started and the main looper runs until it hands
 * over. Saves a PNG of each screen under target/screens.
 * Not a test: it asserts nothing. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    /**
     * A relative path, so the files land under the working directory of the run.
     */
    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The light sensor is registered before any activity exists, so code that looks one up at
        // creation finds it.
        shadowOf((SensorManager) app.getSystemService(Application.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        String bind = "com.android.vending.billing.InAppBillingService.BIND";
        ComponentName billing = new ComponentName("com.android.vending", InAppBillingService.class.getName());
        // The package manager must resolve the bind intent to a service, or
        // BillingHelper.startSetup reports billing unavailable.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(billing);
        shadowOf(app.getPackageManager()).addIntentFilterForService(billing, new IntentFilter(bind));
        // Any bind to that component gets this binder back, so onServiceConnected receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(billing, new InAppBillingService().onBind(new Intent(bind)));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first launcher match and loads its class by name, so the walk does not
        // hard-code the entry activity.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible in turn, like a real launch.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        show(splash, "1-splash");

        ShadowActivity shadow = shadowOf(splash);
        // Null when the splash asked for no permissions, in which case the grant step is skipped.
        String[] asked = shadow.getLastRequestedPermission() == null ? null : shadow.getLastRequestedPermission().requestedPermissions;
        if (asked != null) {
            System.out.println("Permissions asked for: " + String.join(", ", asked));
            shadowOf(app).grantPermissions(asked);
            // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
            // permission is reported as granted.
            int[] granted = new int[asked.length];
            // Delivered by hand with the activity's own request code, because the host does not
            // call back by itself.
            splash.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode, asked, granted);
        }
        Intent next = null;
        // Polls up to 200 times, each round sleeping 20 ms of real time and advancing the looper
        // 100 ms, which gives the splash about 20 s of simulated time to hand over.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent() == null) next = null; // the permission request screen
        }
        System.out.println("Splash handed over to " + (next == null ? "nothing" : next.getComponent().getClassName()));
        // If nothing was started, the walk ends after the splash screenshot.
        if (next == null) return;
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        show(main, "2-main-tab0");
        // Tab 1 is clicked for the second screenshot, and tab 0 is clicked again before the menu,
        // so the overflow item is used from the first tab.
        View tabs = main.findViewById(com.lordavia.luxmeter.cn.R.id.bottomNavigatorView);
        ((android.view.ViewGroup) tabs).getChildAt(1).performClick();
        show(main, "3-main-tab1");
        ((android.view.ViewGroup) tabs).getChildAt(0).performClick();
        shadowOf(main).clickMenuItem(com.lordavia.luxmeter.cn.R.id.action_more);
        // The intent the menu click started is reused to build that activity, so the activity gets
        // the same extras.
        Intent more = shadowOf(main).getNextStartedActivity();
        Activity moreActivity = Robolectric.buildActivity(Class.forName(more.getComponent().getClassName()).asSubclass(Activity.class), more).setup().get();
        show(moreActivity, "4-more");
    }

    private void show(Activity activity, String name) throws Exception {
        // Runs pending main-looper work first, so posted updates are drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Falls back to 360 by 640 px when the window was never laid out, which matches the
        // configured w360dp-h640dp at mdpi, where 1 dp is 1 px.
        int w = root.getWidth() > 0 ? root.getWidth() : 360, h = root.getHeight() > 0 ? root.getHeight() : 640;
        // EXACTLY specs give the decor view that size whatever its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Real pixels come from the native graphics mode chosen on the class.
        root.draw(new Canvas(bitmap));
        screens.mkdirs();
        File file = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + activity.getClass().getName() + " -> " + file.getPath());
    }
}
