/*
 * Checks the two tabs on MainActivity's bottom bar and that the chosen tab survives recreation.
 * assertTab runs the looper, then checks that the fragment for the tab is visible while the other
 * is hidden or absent, and that only the matching bar child is selected. click taps a bar child.
 * The test switches to tab 1, recreates the activity, checks that tab 1 is restored with exactly
 * two fragments, and switches back.
 */
package com.lordavia.luxmeter;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    // The tab shown: its fragment visible, the other's hidden or not yet added, only its bar item selected.
    private void assertTab(MainActivity main, int tab) {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = main.getSupportFragmentManager();
        // The tag index equals the tab index, and 1 - tab gives the other tab only because there
        // are just tabs 0 and 1.
        String[] tags = {"b", "e"};
        assertTrue(fm.findFragmentByTag(tags[tab]).isVisible());
        Fragment other = fm.findFragmentByTag(tags[1 - tab]);
        // The other fragment is null until its tab is first opened; on start, only the fragment
        // for tab 0 exists.
        assertTrue(other == null || other.isHidden());
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottomNavigatorView);
        assertTrue(bar.getChildAt(tab).isSelected());
        assertFalse(bar.getChildAt(1 - tab).isSelected());
    }

    private void click(MainActivity main, int tab) {
        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(tab).performClick();
    }

    @Test
    public void bottomBarSwitchesPagesAndTabSurvivesRecreation() {
        ActivityController<MainActivity> controller = buildActivity(MainActivity.class).setup();
        assertTab(controller.get(), 0);
        click(controller.get(), 1);
        assertTab(controller.get(), 1);

        controller.recreate();
        assertTab(controller.get(), 1);
        // the restored pages are reused, not added a second time
        assertEquals(2, controller.get().getSupportFragmentManager().getFragments().size());
        click(controller.get(), 0);
        assertTab(controller.get(), 0);
    }
}
