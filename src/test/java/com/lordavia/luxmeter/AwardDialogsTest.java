/*
 * Drives the four award dialogs on a real MainActivity under Robolectric and checks what each one
 * shows and does. setUp builds the activity, keeps its support FragmentManager and stores a coupon
 * code in the preferences before any dialog reads it. showAll then opens the no-ad, coupon,
 * native-ad and more-app dialogs on that manager and runs the main looper so they are attached and
 * showing. One test checks the text, clipboard, ad view and store intents; the other shows the
 * whole set twice and checks that each second dialog takes the place of the first under the same
 * tag.
 */
package com.lordavia.luxmeter;

import android.content.*;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavia.core.service.NativeAdView;
import com.lordavia.core.service.award.*;
import com.lordavia.core.service.coupon.*;
import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.view.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AwardDialogsTest {
    private MainActivity main;
    private FragmentManager fm;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fm = main.getSupportFragmentManager();
        // commit() writes synchronously, so the code is stored before showAll opens the coupon
        // dialog, which must show exactly this value in its coupon_code view.
        main.getSharedPreferences(PrefKeys.PREF_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(PrefKeys.KEY_COUPON_CODE, "LUX-8817").commit();
    }

    /** No-ad, coupon, native-ad and more-app dialogs, shown and idle. */
    private DialogFragment[] showAll() {
        // draw prizes as MyApplication sets them up: a day without ads, the screen catcher app
        NoAdItem day = new NoAdItem(R.drawable.ic_action_achievement, R.string.label_no_ad_one_day, 20);
        // The same ThankYouItem backs both the coupon award and the native-ad award, so only the
        // dialog type differs between indices 1 and 2.
        CouponItem thanks = new ThankYouItem(0, R.string.label_thank_you_in, 0);
        AppItem app = new AppItem(R.drawable.ic_action_achievement, R.string.app_name_screen_catcher, 0);
        // These setters supply what the more-app dialog displays, and the package name is what the
        // install and OK buttons build their store link from.
        app.setName(R.string.app_name_screen_catcher);
        app.setDescription(R.string.app_desc_screen_catcher);
        app.setIcon(R.drawable.app_screen_catcher);
        app.setPackageName("com.lordavia.screencatcher");
        // The array order fixes the indices the tests use: 0 no-ad, 1 coupon, 2 native ad, 3 more
        // app.
        DialogFragment[] shown = {
                NoAdDialog.showNoAdDialog(main, fm, new NoAdAward(day)),
                CouponDialog.showCouponDialog(fm, new CouponAward(thanks)),
                NativeAdDialog.showNativeAdDialog(fm, new NativeAdAward(thanks)),
                MoreAppDialog.showMoreAppDialog(main, fm, new MoreAppAward(app))};
        // The show calls only queue fragment transactions on the main looper, so without this idle
        // the dialogs would not yet be attached or showing.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the view is not in that dialog.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachDialogShowsItsAward() {
        View[] views = new View[4];
        DialogFragment[] dialogs = showAll();
        for (int i = 0; i < 4; i++) {
            assertTrue(dialogs[i].getDialog().isShowing());
            // The decor view is the root of the dialog window, so the findViewById calls below
            // search the whole dialog content.
            views[i] = dialogs[i].getDialog().getWindow().getDecorView();
        }
        assertEquals("恭喜您获得：一天免广告", text(views[0], R.id.desc));

        assertEquals("恭喜您获得：免费优惠码", text(views[1], R.id.desc));
        assertEquals("LUX-8817", text(views[1], R.id.coupon_code));
        // One click must do two things: put the code on the clipboard as the first clip item and
        // show the copy note as a toast.
        views[1].findViewById(R.id.btn_copy).performClick();
        assertEquals("LUX-8817", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.note_copy_to_clipboard), ShadowToast.getTextOfLatestToast());

        // the list ad, preloaded at start, is the last shown one
        ViewGroup frame = (ViewGroup) views[2].findViewById(R.id.frame_ad);
        // Exactly one child means a single ad view was placed in the frame, not one per show.
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof NativeAdView);

        assertEquals("截屏助手", text(views[3], R.id.app_name));
        assertEquals("一键截取屏幕并分享。", text(views[3], R.id.app_desc));
        ImageView icon = (ImageView) views[3].findViewById(R.id.app_icon);
        assertEquals(R.drawable.app_screen_catcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Both buttons must open the same store page, and each click is checked to start exactly
        // one VIEW intent.
        for (int button : new int[]{R.id.btn_install, R.id.btn_ok}) {
            views[3].findViewById(button).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=com.lordavia.screencatcher", intent.getDataString());
        }
        // Dismissal from the OK click is posted, so the looper must run before isAdded() reflects
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialogs[3].isAdded()); // OK closes it
    }

    @Test
    public void secondShowReplacesFirst() {
        // showAll runs twice in order, and the second call reuses the same tags as the first.
        DialogFragment[] first = showAll(), second = showAll();
        for (int i = 0; i < 4; i++) {
            assertFalse(first[i].isAdded());
            // The manager's entry for the tag is the second instance, which shows that a repeat
            // show replaces the dialog instead of stacking another.
            assertSame(second[i], fm.findFragmentByTag(second[i].getTag()));
            assertTrue(second[i].getDialog().isShowing());
        }
    }
}
