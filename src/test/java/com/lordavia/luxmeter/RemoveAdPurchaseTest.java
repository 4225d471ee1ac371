/*
 * Drives MainActivity's remove-ad purchase against a billing service bound through Robolectric.
 * installBillingService registers InAppBillingService under the store package with the BIND filter
 * and hands its binder to bindService. buy starts the purchase, checks that a ProgressDialog is
 * up, runs the looper and returns the toast left once the dialog is gone. Without the service the
 * setup fails; with it but nothing owned the purchase fails; with the SKU marked owned the
 * purchase is stored in preferences and the banner hides.
 */
package com.lordavia.luxmeter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.*;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.InAppBillingService;
import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.config.AppConstants;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdPurchaseTest {
    private static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String SKU = AppConstants.AdProduct.REMOVE_AD.getSku();
    private MainActivity main;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void notOwned() {
        // The owned flag is static in InAppBillingService and outlives the test, so it is cleared
        // here to keep a later test from starting with the item owned.
        InAppBillingService.setOwned(SKU, false);
    }

    private void installBillingService() {
        // Both the resolvable service with its BIND filter and the binder returned by bindService
        // are needed for the activity to reach the service.
        ComponentName name = new ComponentName("com.android.vending", InAppBillingService.class.getName());
        shadowOf(main.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(main.getPackageManager()).addIntentFilterForService(name, new IntentFilter(BIND));
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(name,
                new InAppBillingService().onBind(new Intent(BIND)));
    }

    /** The progress dialog shows, and is gone at the end; gives the last toast. */
    private String buy() {
        main.buyProduct(AppConstants.AdProduct.REMOVE_AD);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // Running the looper delivers the binding and the purchase callbacks, which dismiss the
        // progress dialog and post the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    private boolean removeAdBought() {
        return main.getSharedPreferences(PrefKeys.PREF_FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean(PrefKeys.KEY_IS_BUY_REMOVE_AD, false);
    }

    @Test
    public void noServiceOrUnpaidGrantsNothing() {
        // The first attempt comes before any service is installed, so it fails at setup; the
        // second, on the same activity, reaches the service but owns nothing.
        assertEquals(main.getString(R.string.app_buy_init_faild), buy());
        installBillingService();
        assertEquals(main.getString(R.string.app_buy_faild), buy());
        assertFalse(removeAdBought());
        // A failed purchase must leave the banner ad area visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lvAds).getVisibility());
    }

    @Test
    public void ownedItemIsGrantedAndHidesBanner() {
        installBillingService();
        InAppBillingService.setOwned(SKU, true);
        assertEquals(main.getString(R.string.app_buyed_product), buy());
        assertTrue(removeAdBought());
        assertEquals(View.GONE, main.findViewById(R.id.lvAds).getVisibility());
    }
}
