/*
 * Base screen that brings together interstitial ads, a rate-the-app prompt, a go-pro prompt,
 * runtime permission forwarding and in-app purchases. onCreate registers an ad listener and
 * onDestroy releases it. onStop and onResume share the application's backgrounded flag, so prompts
 * and ads fire only when the user comes back from outside the app. A purchase runs from buyProduct
 * through lazy billing setup and launchPurchase to purchaseListener, and pendingProduct and the
 * shared progress dialog carry state across these asynchronous steps. The flags dialogShowing and
 * noAdDialogShowing keep the two prompts from stacking.
 */
package com.lordavia.luxmeter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.lordavia.common.links.AppLinks;
import com.lordavia.core.service.AdEventListener;
import com.lordavia.core.service.Logger;
import com.lordavia.core.service.EventTracking.Tracker;
import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.ads.InterstitialAdManager;
import com.lordavia.luxmeter.billing.BillingHelper;
import com.lordavia.luxmeter.billing.IabResult;
import com.lordavia.luxmeter.billing.Purchase;
import com.lordavia.luxmeter.util.Broadcasts;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.config.AppConstants.AdProduct;
import com.lordavia.luxmeter.config.StringTable;
import com.lordavia.luxmeter.view.DefaultDialog;

import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Number of qualifying returns between rate prompts; it also seeds the stored counter at
     * promptCycle - 1, so the first prompt comes on the second return.
     */
    public static int promptCycle = 3; // 每隔这么多次才提示一次评论
    public static final int REQUEST_CODE_10 = 10;
    public static final int REQUEST_CODE_11 = 11;
    public static final int REQUEST_CODE_20 = 20;
    public static final int REQUEST_CODE_30 = 30;
    /**
     * True while the rate dialog is open, cleared by its dismiss listener; the go-pro prompt after
     * an ad is skipped while it is set.
     */
    public boolean dialogShowing;
    /**
     * Same role for the go-pro dialog; the rate prompt is skipped while it is true.
     */
    protected boolean noAdDialogShowing;
    private SharedPreferences preferences;
    private BillingHelper billingHelper;
    private ProgressDialog progressDialog;
    /**
     * Product of the purchase in flight, read by purchaseListener and cleared on each of its exit
     * paths.
     */
    private AdProduct pendingProduct;
    private PermissionCallback permissionCallback;
    private final int handlerDelay = 1000;
    /**
     * True once setup has reported back; it returns to false, together with billingHelper becoming
     * null, when setup fails, so the next buyProduct runs setup again.
     */
    private boolean billingReady = false;
    int billingRequestCode = 1002;
    /**
     * Set in onDestroy and checked by the delayed and dialog-opening methods so they do nothing on
     * a finished activity.
     */
    public boolean destroyed = false;
    /**
     * Lets the first backgrounded-return resume of each instance skip the interstitial.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstResume = true;
        preferences = getSharedPreferences(PrefKeys.PREF_FILE_NAME, Context.MODE_PRIVATE);
        // The splash screen only registers the listener; ad loading and the interval-based showing
        // start only on other screens.
        if (!(this instanceof SplashActivity)) {
            InterstitialAdManager.getInstance().initInterstitialAd(this);
        }
        InterstitialAdManager.getInstance().registerListener(this, adListener);
        if (!(this instanceof SplashActivity)) {
            InterstitialAdManager.getInstance().showAdWithInterval(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the splash screen goes immersive; the flags are set again each time its window
        // regains focus, and SYSTEM_UI_FLAG_IMMERSIVE_STICKY needs API 19.
        if (this instanceof SplashActivity && hasFocus) {
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.default_menu, menu);
        boolean showAd = true;
        // Stored as an epoch time in milliseconds; -1 means no timed ad-free period has been
        // granted.
        long noAdExpire = preferences.getLong("KEY_NO_AD_EXPIRE", -1);

        // The two package literals differ, so ads are hidden only by the remove-ad flag or an
        // unexpired timed period; && binds tighter than ||, which groups the expiry test on its
        // own.
        if ("com.lordavia.luxmeter.cn".equals("com.lordavia.luxmeter.pro") || preferences.getBoolean("KEY_IS_BUY_REMOVE_AD", false) ||
                noAdExpire != -1 && System.currentTimeMillis() < noAdExpire) {
            showAd = false;
        }
        if (showAd) {
            MyApplication.isFreeBuild();
        }

        return true;
    }


    protected SharedPreferences getSharedPrefs() {
        return preferences;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a stop that leaves the app marks it backgrounded, so moving between the app's own
        // screens is not counted as a return.
        if (isAppInBackground()) {
            ((MyApplication) getApplication()).markBackgrounded();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The splash screen neither uses up the backgrounded flag nor triggers prompts.
        if (this instanceof SplashActivity) {
            return;
        }
        if (((MyApplication) getApplication()).wasBackgrounded()) {
            showRatePromptIfDue();
            // The first return handled by an instance only clears firstResume; later returns show
            // an interstitial when isFreeBuild() is false.
            if (!firstResume && !MyApplication.isFreeBuild()) {
                InterstitialAdManager.getInstance().showAd(this);
            } else {
                firstResume = false;
            }
            ((MyApplication) getApplication()).clearBackgrounded();
        }
    }


    @Override
    protected void onDestroy() {
        // Set before super so that the delayed rate dialog and showGoProDialog, which check it,
        // stop once teardown has begun.
        destroyed = true;
        super.onDestroy();
        InterstitialAdManager.getInstance().releaseListener(this, adListener);
    }

    //授权
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * 处理自定义权限回调结果。
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 结果数组
     */
    public boolean dispatchPermissionResult(int requestCode, String permissions[], int[] grantResults) {
        // Only one callback is held, and setPermissionCallback replaces it; false is returned when
        // none is set, so the caller can tell the result went unhandled.
        if (permissionCallback != null) {
            return permissionCallback.handlePermissionResult(requestCode, permissions, grantResults);
        }
        return false;
    }

    public interface PermissionCallback {
        boolean handlePermissionResult(int requestCode, String permissions[], int[] grantResults);
    }

    public boolean isDialogShowing() {
        return dialogShowing;
    }


    private boolean isAppInBackground() {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = null;
        // The front task decides: the app counts as backgrounded when that task's top activity
        // belongs to another package, and an empty list counts as not backgrounded.
        try {
            taskList = am.getRunningTasks(1);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // Without task data a counter is used instead: with adThreshold 10, calls raise adCounter
        // from 0 to 10 and return false, and the eleventh call resets it to 0 and returns true.
        if (taskList == null) {
            if (MyApplication.adCounter >= MyApplication.adThreshold) {
                MyApplication.adCounter = 0;
                return true;
            } else {
                MyApplication.adCounter++;
                return false;
            }
        } else return !taskList.isEmpty() && !taskList.get(0).topActivity.getPackageName().equals(getPackageName());
    }

    private void showRatePromptIfDue() {
        // Skipped while either prompt is open, when isFreeBuild() is true, or once the commented
        // flag is stored.
        if (dialogShowing) return;
        if (MyApplication.isFreeBuild()) return;

        if (!preferences.getBoolean(PrefKeys.KEY_IS_COMMENTED, false)) {
            if (!isNoAdDialogShowing()) {
                final SharedPreferences.Editor editor = preferences.edit();
                // The counter defaults to promptCycle - 1 = 2. The first return stores 3, and the
                // second finds 3 >= 3, resets it to 1 and schedules the dialog. After that the
                // dialog comes on every third return: 2, 3, then show.
                int noCommentCount = preferences.getInt(PrefKeys.KEY_REMAIN_NO_COMMENT_COUNT, promptCycle - 1);
                if (noCommentCount >= promptCycle) {
                    editor.putInt(PrefKeys.KEY_REMAIN_NO_COMMENT_COUNT, 1).apply();
                    // Posting to the main looper delays the dialog by handlerDelay milliseconds;
                    // showRateDialog checks destroyed and the commented flag again because both
                    // can change during the wait.
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            BaseActivity.this.showRateDialog(BaseActivity.this);
                        }
                    };
                    // 延迟显示评论对话框
                    new Handler(Looper.getMainLooper()).postDelayed(r, handlerDelay);
                } else {
                    editor.putInt(PrefKeys.KEY_REMAIN_NO_COMMENT_COUNT, ++noCommentCount).apply();
                }
            }
        }
    }

    private void showRateDialog(final Activity activity) {
        if (destroyed) return;
        if (preferences.getBoolean(PrefKeys.KEY_IS_COMMENTED, false)) return;
        DefaultDialog dialog = new DefaultDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.showFiveStar();
        dialog.setTitle(R.string.dlg_rate_notification);
        dialog.setOkButton(R.string.goto_now, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLinks.openRatePage(activity);
                Tracker.getInstance().track(StringTable.CLICK, StringTable.UNCOMMENT_POPUP, "");
            }
        });
        dialog.setCancelButton(R.string.no_thanks, null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        dialog.show();
        // dialogShowing is set after show and cleared only by the dismiss listener.
        dialogShowing = true;
    }

    private void showAdPrompt(BaseActivity activity) {
        if (MyApplication.isFreeBuild()) return;
        if (noAdDialogShowing) return;

        // promptCounter starts at -1, so the first call shows the dialog, sets 0 and falls through
        // to reach 1. Later calls count up to MAX_PROMPT_COUNT, show the dialog again and restart
        // at 1. Within one activity instance the dialog appears on calls 1, 4, 7 and so on.
        if (promptCounter == -1) {
            showGoProDialog(activity);
            promptCounter = 0;
        }
        if (promptCounter >= MAX_PROMPT_COUNT) {
            showGoProDialog(activity);
            promptCounter = 1;
        } else {
            promptCounter++;
        }
    }

    public void onAdShown() {
    }

    private boolean isNoAdDialogShowing() {
        return noAdDialogShowing;
    }

    public static final int MAX_PROMPT_COUNT = 3;
    private int promptCounter = -1;

    protected void showGoProDialog(final BaseActivity activity) {
        if (activity.destroyed) return;
        DefaultDialog dialog = new DefaultDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(R.string.go_buy_pro_tip);
        dialog.setOkButton(R.string.menu_goto_no_ads, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.getInstance().track(StringTable.CLICK, StringTable.CLOSE_AD_PRO_DOWNLOAD, "");
                AppLinks.openAppPage(activity, AppBuildInfo.PRO_APPLICATION_ID);
            }
        });
        dialog.setCancelButton(R.string.no_thanks, null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                noAdDialogShowing = false;
            }
        });
        dialog.show();
        // Cleared only by the dismiss listener; while set, neither showAdPrompt nor the rate
        // prompt opens another dialog.
        noAdDialogShowing = true;
    }


    /**
     * Kept in a field so the same instance registered in onCreate can be released in onDestroy.
     */
    private AdEventListener.Callback adListener = new AdEventListener.Callback() {
        @Override
        public void onAdDismissed() {
            // After an interstitial closes, only MainActivity considers the go-pro prompt, and
            // only while the rate dialog is not open.
            if (!isDialogShowing() && BaseActivity.this instanceof MainActivity)
                showAdPrompt(BaseActivity.this);
        }

        @Override
        public void onAdStateChanged(boolean adShown) {

        }

        @Override
        public void onAdReady() {
        }
    };

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    /**
     * Records the product as owned under its own preference key; only REMOVE_AD also sends a
     * broadcast.
     */
    protected void grantProduct(AdProduct product) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(product.getKey(), true);
        editor.apply();
        if (product == AdProduct.REMOVE_AD) {
            Broadcasts.notifyAdRemoved();
        }
    }

    private void showProgressDialog() {
        // Created once and reused; the user cannot cancel it, so each purchase path dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }


    public void buyProduct(final AdProduct product) {
        showProgressDialog();
        // Saved before setup because the result arrives later in purchaseListener, which reads it.
        pendingProduct = product;
        // Setup runs when there is no helper or the last setup did not finish successfully;
        // otherwise the existing helper starts the purchase at once.
        if (!billingReady || billingHelper == null) {
            billingHelper = new BillingHelper(this, "");
            billingHelper.enableDebugLogging(false);

            billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
                @Override
                public void onSetupFinished(IabResult result) {
                    // Marked ready before the result is checked; the failure branch then undoes
                    // this and drops the helper so the next call starts over.
                    billingReady = true;

                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        Toast.makeText(BaseActivity.this, R.string.app_buy_init_faild, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        billingHelper = null;
                        billingReady = false;
                        return;
                    }
                    // Have we been disposed of in the meantime? If so, quit.
                    if (billingHelper == null) return;

                    launchPurchase(product);
                }
            });
        } else {
            launchPurchase(product);
        }
    }

    private void launchPurchase(AdProduct product) {
        try {
            String sku = product.getSku();
            // The fixed payload string passed here is what isValidPurchase later compares against.
            billingHelper.launchPurchaseFlow(this, sku, billingRequestCode, purchaseListener, "com.lordavia");
        } catch (BillingHelper.BillingException e) {
            Toast.makeText(BaseActivity.this, R.string.app_buy_faild, Toast.LENGTH_SHORT).show();
            Logger.error(" buyProduct Error consuming . Another async operation in progress.", e);
            progressDialog.dismiss();
        }
    }

    BillingHelper.OnPurchaseFinishedListener purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(IabResult result, final Purchase purchase) {
            Logger.debug("Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) {
                // A null helper means setup was abandoned, so the result is dropped after the
                // dialog and pending product are cleared.
                if (progressDialog != null) progressDialog.dismiss();
                pendingProduct = null;
                return;
            }


            if (result.isFailure()) {
                // 7：已拥有该商品
                if (result.getResponseCode() == 7) {
                    // Response code 7 is handled as the item already being owned, so the pending
                    // product is granted even though the result is a failure.
                    grantProduct(pendingProduct);
                    Toast.makeText(BaseActivity.this, R.string.app_buyed_product, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BaseActivity.this, R.string.app_buy_faild, Toast.LENGTH_SHORT).show();
                }
                // Handle failure to purchase
                if (progressDialog != null) progressDialog.dismiss();
                pendingProduct = null;
                return;
            }

            // Checked only after failures are ruled out; a purchase whose developer payload
            // differs from the launch value is rejected without granting.
            if (!isValidPurchase(purchase)) {
                Toast.makeText(BaseActivity.this, R.string.app_buy_authenticity_faild, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                pendingProduct = null;
                return;
            }

            Logger.debug(pendingProduct + " Purchase successful.");
            if (progressDialog != null) progressDialog.dismiss();

            // Granting needs the returned SKU to match the pending product's SKU or the well-known
            // static test SKU; any other SKU clears pendingProduct and grants nothing.
            if (purchase.getSku().equals(pendingProduct.getSku())
                    || purchase.getSku().equals("android.test.purchased")) {
                grantProduct(pendingProduct);
                // This is an one-time purchase,  so don't consume it.
                Logger.debug(pendingProduct + " Starting  consumption.");
                Toast.makeText(BaseActivity.this, getResources().getString(R.string.coupon_success, pendingProduct.getTitle()), Toast.LENGTH_SHORT).show();
            }
            pendingProduct = null;
        }
    };

    boolean isValidPurchase(Purchase purchase) {
        return purchase.getDeveloperPayload().equals("com.lordavia");
    }

    protected void onPurchaseReset() {
    }
}
