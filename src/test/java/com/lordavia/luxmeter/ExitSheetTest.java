/*
 * Checks the bottom exit sheet that MainActivity shows on a back press, in both of its forms.
 * pressBack sends a full back key press, runs the looper and returns the sheet found by its tag,
 * after asserting that the sheet shows and the activity is still open. When the rated flag has
 * been set by running SplashActivity first, the sheet hides its rate button, shows an ad and exits
 * through cancel. When the app is not rated, the sure button opens the store page and closes only
 * the sheet, and a second back press plus cancel exits.
 */
package com.lordavia.luxmeter;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitSheetTest {

    private ExitDialogFragment pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up in the platform FragmentManager, not the support one, and a
        // missing sheet fails with a NullPointerException on the next line.
        ExitDialogFragment sheet = (ExitDialogFragment) main.getFragmentManager().findFragmentByTag("BottomExitDialogFragment");
        assertTrue(sheet.getDialog().isShowing());
        assertFalse(main.isFinishing());
        return sheet;
    }

    @Test
    public void ratedOnFirstLaunchSheetShowsAdAndExits() {
        // Setting up SplashActivity is what sets the commented flag, checked in the PRE_DEFAULT
        // preferences before MainActivity is built.
        buildActivity(SplashActivity.class).setup();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("PRE_DEFAULT", 0).getBoolean(PrefKeys.KEY_IS_COMMENTED, false));
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        View sheet = pressBack(main).getView();
        // Once the app counts as rated, the rate button is gone and only the ad area and the exit
        // button remain.
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_sure).getVisibility());
        ViewGroup ad = (ViewGroup) sheet.findViewById(R.id.lvAds);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount()); // the native ad
        TextView exit = (TextView) sheet.findViewById(R.id.btn_cancel);
        assertEquals("退出应用", exit.getText().toString());
        // The exit button must finish MainActivity itself, not just dismiss the sheet.
        exit.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void notRatedSheetOffersRateThenCancelExits() {
        // Robolectric gives each test a fresh application and preferences, so here the rated flag
        // is unset.
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        ExitDialogFragment sheet = pressBack(main);
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.lvAds).getVisibility());
        sheet.getView().findViewById(R.id.btn_sure).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.lordavia.luxmeter.cn", market.getDataString());
        // Dismissal is posted, so the looper must run before checking that the sheet is gone while
        // the activity stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        assertFalse(main.isFinishing());

        // A second back press must open a new sheet, and its cancel button must finish the
        // activity.
        pressBack(main).getView().findViewById(R.id.btn_cancel).performClick();
        assertTrue(main.isFinishing());
    }
}
