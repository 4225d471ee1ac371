/*
 * Checks the outward links in MoreActivity and that the free build never shows a rating prompt.
 * opened clicks a view, takes the one intent it started, asserts it is a VIEW intent and returns
 * its data. The first test walks through the items, including a hidden one that still reacts to
 * clicks, then turns on activity resolution so that a click with no matching app starts nothing
 * and is only logged. The second test sets the no-comment counter to the prompt cycle, lets five
 * seconds of looper time pass, and checks that no DefaultDialog appeared and the counter is
 * unchanged.
 */
package com.lordavia.luxmeter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.activity.MoreActivity;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.view.DefaultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinksAndPromptsTest {

    private static String opened(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // If the click started nothing this is null, and the next line fails with a
        // NullPointerException instead of an assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void moreItemsOpenTheirPages() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("market://details?id=com.lordavia.luxmeter.pro", opened(more, R.id.ll_getpro));
        assertEquals("http://coupons.example/coupon/draw?userId=", opened(more, R.id.ll_protips));
        // hidden in the free build, still wired
        assertEquals(View.GONE, more.findViewById(R.id.ll_comment).getVisibility());
        assertEquals("market://details?id=com.lordavia.luxmeter.cn", opened(more, R.id.ll_comment));
        assertEquals("market://search?q=pub:ExampleStudio", opened(more, R.id.ll_moreapp));

        // no store on the device: only logged
        shadowOf(more.getApplication()).checkActivities(true);
        more.findViewById(R.id.ll_getpro).performClick();
        assertNull(shadowOf(more).getNextStartedActivity());
        // The failure is logged exactly once under the AppLinks tag, without crashing the
        // activity.
        assertEquals(1, ShadowLog.getLogsForTag("AppLinks").size());
    }

    @Test
    public void freeBuildOffersNoRatePromptOnResume() {
        // not rated and the prompt cycle is due
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefKeys.PREF_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putInt(PrefKeys.KEY_REMAIN_NO_COMMENT_COUNT, BaseActivity.promptCycle).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five seconds of looper time let any delayed prompt be posted before the shown dialogs
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof DefaultDialog);
        }
        // The counter must stay at promptCycle, so the resume neither shows the prompt nor counts
        // toward it.
        assertEquals(BaseActivity.promptCycle, main.getSharedPreferences(PrefKeys.PREF_FILE_NAME, Context.MODE_PRIVATE)
                .getInt(PrefKeys.KEY_REMAIN_NO_COMMENT_COUNT, 0));
    }
}
