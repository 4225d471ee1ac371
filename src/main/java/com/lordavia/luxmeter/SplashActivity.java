/*
 * Shows a launch screen that waits for two things before opening MainActivity: an ad phase and a
 * background preparation step. Depending on channel checks, it shows either a full splash ad,
 * after a runtime permission request on API 23 and up, or a native ad with a seconds countdown. Ad
 * callbacks, the background task and a handler set the shared flags adFinished, preloadDone and
 * splashAdDone, then call checkReadyToLeave, which posts delayed handler messages. The skip
 * message ends in goToMain, which starts MainActivity at most once. The back key is consumed so
 * the screen cannot be left that way.
 */
package com.lordavia.luxmeter;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lordavia.core.service.AdCallbacks;
import com.lordavia.core.service.Logger;
import com.lordavia.core.service.NativeAdView;
import com.lordavia.core.service.SplashAdCallbacks;
import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.ads.NativeAdManager;
import com.lordavia.luxmeter.ads.SplashAdHelper;
import com.lordavia.luxmeter.cn.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Wait for the native ad after preparation is done, before the timeout fires.
     * checkReadyToLeave shortens it to 500 ms for pro and third-market pro builds.
     */
    private static final long SPLASH_DELAY_MS = 3000;
    /**
     * Longest time a native ad stays up before the timeout. It is also the countdown's start value
     * in seconds (15000 / 1000 = 15).
     */
    private static final long AD_TIMEOUT_MS = 15000;
    /**
     * Message codes handled by SplashHandler. The timeout code marks the ad finished, the skip
     * code opens the main screen, and the countdown code updates the remaining-seconds label.
     */
    private static final int MSG_AD_TIMEOUT = 1;
    private static final int MSG_SKIP = 2;
    private static final int MSG_COUNTDOWN = 3;

    private View skipView;
    private ShimmerFrameLayout shimmerContainer;
    private ViewGroup adContainer;
    private TextView countdownText;
    private LinearLayout iconLayout;
    /**
     * Time at which the native ad was shown. The countdown subtracts it from the current time to
     * get elapsed milliseconds.
     */
    private long adStartTime = 0;
    /**
     * Set by the first goToMain call, so that any later call returns without starting MainActivity
     * again.
     */
    private boolean skipped = false;

    private volatile boolean adFinished = false;
    /**
     * Written on a pool thread and read by checkReadyToLeave. Being volatile makes the write
     * visible on other threads.
     */
    private volatile boolean preloadDone = false;
    private volatile boolean splashAdDone = false;
    private SplashHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        iconLayout = findViewById(R.id.icon_splash);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        shimmerContainer.setBaseAlpha(0.5f);
        shimmerContainer.setDropoff(1.0f);

        // For free builds the rated flag is stored as true when it is not already set, which makes
        // the exit dialog show its plain exit layout with an ad instead of the rating prompt.
        if (!getSharedPrefs().getBoolean(PrefKeys.KEY_IS_COMMENTED, false) && MyApplication.isFreeBuild()) {
            SharedPreferences.Editor editor = getSharedPrefs().edit();
            editor.putBoolean(PrefKeys.KEY_IS_COMMENTED, true);
            editor.apply();
        }
        ImageView icon = findViewById(com.facebook.R.id.icon);
        if (MyApplication.isProVersion()) {
            icon.setImageResource(R.mipmap.ic_launcher);
        } else {
            icon.setImageResource(R.mipmap.ic_launcher);
        }
        // Created before showAd and the pool task, because either of them can post messages to it.
        handler = new SplashHandler(this);

        skipView = findViewById(R.id.tv_skip);
        countdownText = findViewById(R.id.tv_count_time);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });


        // Starts the ad phase. The preparation task below runs in parallel, and either one may
        // finish first.
        showAd();
        // 在线程池中标记应用已准备好
        MyApplication.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // This runs off the main thread. checkReadyToLeave here only logs and posts to
                // the handler, so later work runs on the main looper.
                preloadDone = true;
                checkReadyToLeave();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (shimmerContainer != null) {
            shimmerContainer.startShimmerAnimation();
        }
    }

    @Override
    public void onPause() {
        if (shimmerContainer != null) {
            shimmerContainer.stopShimmerAnimation();
        }
        super.onPause();
    }

    /**
     * 不允许返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first back press is consumed. Key repeats from a held key fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // #################广告判断显示方法
    private void showAd() {
        // On API 23 and up, splash-ad builds ask for permissions first. showSplashAd then runs
        // from the permission result, or directly when nothing is missing.
        if (usesSplashAd()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 6.0以上先申请权限
                requestRequiredPermissions();
            } else {
                showSplashAd();
            }
        } else {
            loadNativeAd();
        }
    }

    /**
     * True only for builds that are not pro and match none of three other channel checks. The
     * result chooses the ad path and also decides whether checkReadyToLeave waits for
     * splashAdDone.
     */
    private boolean usesSplashAd() {
        return !MyApplication.isProVersion() && !MyApplication.isHuaweiIntl() &&
                !MyApplication.isGoogleFree() && !MyApplication.isAliPro();
    }

    private void checkReadyToLeave() {
        // In splash-ad builds nothing is scheduled until a splash callback sets splashAdDone, so
        // preparation finishing early does not start a timeout.
        if (usesSplashAd() && !splashAdDone) {
            return;
        }

        // This is reached from several callbacks, so MSG_SKIP may be posted more than once.
        // goToMain ignores repeats.
        if (adFinished && preloadDone) {
            handler.sendEmptyMessageDelayed(MSG_SKIP, 500);
        }

        // Preparation is done but the ad is still up, so a timeout is scheduled that marks the ad
        // finished and calls back here, which then posts MSG_SKIP. Example: in a native-ad build
        // that is neither pro nor third-market pro, the timeout fires after 3000 ms and the skip
        // follows 500 ms later.
        if (preloadDone && !adFinished) {
            Logger.info("app已加载好，广告还没加载完成");
            // For this channel no timeout is posted, so leaving depends on the ad callbacks alone.
            if (MyApplication.isGdtUnion()) {
                return;
            }
            long delay = SPLASH_DELAY_MS;
            if (MyApplication.isProVersion() || MyApplication.isThirdMarketPro()) {
                delay = 500;
            }
            handler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, delay);
        }
    }

    private void goToMain() {
        // The animation stops even on repeat calls. The skipped check and the inherited destroyed
        // check then let the rest run at most once.
        shimmerContainer.stopShimmerAnimation();
        if (skipped || destroyed) {
            return;
        }
        skipped = true;
        // Finishing the splash screen keeps it out of the back stack once MainActivity opens.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        Logger.info("skip start MainActivity");
        startActivity(intent);
    }

    // #######################加载显示广告方法
    private void loadNativeAd() {
        // getAdView may return a view at once or deliver it later through onAdLoaded. Both paths
        // show the view and bind its listener.
        View adView = NativeAdManager.getInstance().getAdView(NativeAdManager.mainAdSlot, new AdCallbacks.AdViewListener() {
            @Override
            public boolean onAdLoaded(View view) {
                Logger.info("showNativeAd onLoadAdView");
                if (destroyed) {
                    return false;
                }
                showNativeAdView(view);
                bindAdListener(view);
                return true;
            }

            @Override
            public void onAdLoadFailed() {
                Logger.info("showNativeAd onLoadFaildAdView");
                if (destroyed) {
                    return;
                }
                // A failed load counts as a finished ad, so the preparation step alone decides
                // when the screen leaves.
                adFinished = true;
                checkReadyToLeave();
            }

            @Override
            public void onAdRendered(View... views) {
            }
        });
        if (adView != null) {
            showNativeAdView(adView);
            bindAdListener(adView);
        }
    }

    private void bindAdListener(View ad) {
        // Only NativeAdView instances report readiness. Other views keep the timeout and countdown
        // running.
        if (ad instanceof NativeAdView) {
            NativeAdView nativeAdView = (NativeAdView) ad;
            nativeAdView.setAdListener(new NativeAdView.NativeAdListener() {
                @Override
                public void onAdReady() {
                    shimmerContainer.stopShimmerAnimation();
                    skipView.setVisibility(View.VISIBLE);
                    countdownText.setVisibility(View.GONE);
                    // Once the ad reports ready, all pending countdown, timeout and skip messages
                    // are cancelled. After that only the skip button, or a later checkReadyToLeave
                    // call that posts a new message, leaves the screen.
                    handler.removeMessages(MSG_COUNTDOWN);
                    handler.removeMessages(MSG_AD_TIMEOUT);
                    handler.removeMessages(MSG_SKIP);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        }
    }

    private void showNativeAdView(View adView) {
        //显示广告界面
        findViewById(R.id.ll_ad).setVisibility(View.VISIBLE);
        RelativeLayout fl = findViewById(R.id.fl_adplaceholder);
        fl.setVisibility(View.VISIBLE);
        // Clears any earlier ad view so the placeholder holds only the new one.
        fl.removeAllViews();
        fl.addView(adView);
        // Replaces any pending timeout, including a shorter one from checkReadyToLeave, with a
        // fresh 15 s timeout each time an ad is shown.
        handler.removeMessages(MSG_AD_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT_MS);
        adStartTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        skipView.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        // The label starts at 15, and SplashHandler recomputes it every second.
        countdownText.setText(getString(R.string.skip_time, AD_TIMEOUT_MS / 1000));
    }

    /**
     * 显示对应的开屏广告方法
     */
    private void showSplashAd() {
        // One channel places the splash ad in a full-screen container. All other channels reuse
        // the ad area that the native path also uses.
        if (MyApplication.isHuaweiDomestic()) {
            adContainer = findViewById(R.id.full_ad);
        } else {
            adContainer = findViewById(R.id.ll_ad);
        }
        adContainer.setVisibility(View.VISIBLE);
        SplashAdHelper.getInstance().showSplashAd(adContainer, new SplashAdCallbacks.SplashAdListener() {
            @Override
            public void onAdPresent() {
                Logger.info("onAdPresent");
            }

            @Override
            public void onAdClick() {
                Logger.info("onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Logger.info("onAdDismissed");
                // Dismissed, failed and closed each set both flags, so any of these outcomes lets
                // checkReadyToLeave post MSG_SKIP once preparation is done.
                adFinished = true;
                splashAdDone = true;
                checkReadyToLeave();
            }

            @Override
            public void onAdFailed(String msg) {
                Logger.error("onAdFailed :" + msg);
                adFinished = true;
                splashAdDone = true;
                checkReadyToLeave();
            }

            @Override
            public void onAdClosed() {
                adFinished = true;
                splashAdDone = true;
                checkReadyToLeave();
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                Logger.info("onADTick");
            }
        });
    }


    // #######权限申请方法
    @TargetApi(Build.VERSION_CODES.M)
    private void requestRequiredPermissions() {
        // Collects only the permissions not yet granted. If all three are already granted,
        // showSplashAd runs at once and no prompt appears.
        final List<String> list = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (list.size() == 0) {
            showSplashAd();
        } else {
            String[] permissions = new String[list.size()];
            list.toArray(permissions);
            // 1024 is the request code that onRequestPermissionsResult matches.
            requestPermissions(permissions, 1024);
        }
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean allPermissionsGranted(final int[] grantResults) {
        // Returns false on the first denial. An empty array returns true.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both outcomes reset the ad helper on one channel and then show the splash ad. A denial
        // or a different request code only adds a long toast first.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            if (MyApplication.isOppo()) {
                MyApplication.resetAdHelper();
            }
            showSplashAd();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！将会导致运行异常，请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            if (MyApplication.isOppo()) {
                MyApplication.resetAdHelper();
            }
            showSplashAd();
        }
    }

    /**
     * 静态内部类 + 弱引用持有Activity
     */
    private static class SplashHandler extends Handler {
        /**
         * Holds the activity weakly so that queued delayed messages do not keep a finished
         * activity reachable. A cleared or destroyed activity turns every message into a no-op.
         */
        private WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityRef.get();
            if (activity == null || activity.destroyed) {
                return;
            }
            if (msg.what == MSG_AD_TIMEOUT) {
                // With preparation done, this recheck posts MSG_SKIP. In splash-ad builds it still
                // returns early until splashAdDone is set.
                activity.adFinished = true;
                activity.checkReadyToLeave();
            } else if (msg.what == MSG_SKIP) {
                activity.goToMain();
            } else if (msg.what == MSG_COUNTDOWN) {
                long elapsedTime = System.currentTimeMillis() - activity.adStartTime;
                // Remaining seconds come from integer division of whole seconds. Example: with
                // 4500 ms elapsed, 15 - 4500 / 1000 = 15 - 4 = 11.
                long remainingSeconds = (AD_TIMEOUT_MS / 1000) - (elapsedTime / 1000);
                if (remainingSeconds >= 1) {
                    activity.countdownText.setText(activity.getString(R.string.skip_time, remainingSeconds));
                } else {
                    activity.countdownText.setVisibility(View.GONE);
                    activity.skipView.setVisibility(View.VISIBLE);
                }
                // Reschedules itself every second. It ends only when the activity is gone or
                // onAdReady removes the pending message.
                activity.handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            }
        }
    }
}
