/*
 * Application object that sets up process-wide shared objects at startup and answers build-channel
 * questions. onCreate stores the application context and a main-thread Handler, creates the ad
 * helper and registers the coupon catalogue with CouponManager. The static getters expose these
 * anywhere in the process, so they hold values only after onCreate has run. Activities set the
 * instance backgrounded flag when the app leaves the foreground, then read and clear it when it
 * returns. Each channel check compares a fixed channel literal with a channel name, so its answer
 * is set when the build is made.
 */
package com.lordavia.luxmeter;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.lordavia.common.ads.AdServiceFactory;
import com.lordavia.core.service.AdHelper;
import com.lordavia.core.service.coupon.AppItem;
import com.lordavia.core.service.coupon.CouponItem;
import com.lordavia.core.service.coupon.NoAdItem;
import com.lordavia.core.service.coupon.ThankYouHeader;
import com.lordavia.core.service.coupon.ThankYouItem;
import com.lordavia.core.service.manager.CouponManager;
import com.lordavia.luxmeter.cn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用的入口
 *
 */
public class MyApplication extends Application {
    /**
     * Four worker threads shared by all callers, created when the class loads, before onCreate.
     */
    private static ExecutorService threadPool = Executors.newFixedThreadPool(4);
    private static Context appContext;
    private static Handler mainHandler; // Main线程的Handler，使用 new Handler()会获到当前线程的Handler。
    private static AdHelper adHelper;
    /**
     * adThreshold and adCounter drive the fallback count in BaseActivity.isAppInBackground when
     * running tasks cannot be read.
     */
    public static int adThreshold = 10;
    public static int adCounter = 0;
    /**
     * Starts true so the first resume after launch is handled as a return to the app.
     */
    private boolean backgrounded = true;

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler();
        appContext = this;
        adHelper = new AdServiceFactory(this);
        getAppName(this);
        setupCoupons();
    }

    public static AdHelper getAdHelper() {
        return adHelper;
    }

    /**
     * Builds a new helper from the stored context, so it relies on onCreate having set appContext
     * first.
     */
    public static void resetAdHelper() {
        adHelper = new AdServiceFactory((Application) appContext);
    }

    private void setupCoupons() {
        List<CouponItem> coupons = new ArrayList<>();
        // 第一组，优惠多款应用
        ThankYouHeader thankYouBlock = new ThankYouHeader(0, R.string.label_thank_you_in, 0);
        // The app entries are attached to the header rather than added to the list, so only the
        // header takes a slot in coupons.
        coupons.add(thankYouBlock);
        AppItem app0 = new AppItem(R.drawable.ic_action_achievement, R.string.app_name_music_pad, 0);
        app0.setName(R.string.app_name_music_pad);
        app0.setDescription(R.string.app_desc_music_pad);
        app0.setIcon(R.drawable.app_electro_drum_pad);
        app0.setPackageName("com.lordavia.electrodrumpad");
        thankYouBlock.addApp(app0);

        AppItem app1 = new AppItem(R.drawable.ic_action_achievement, R.string.app_name_screen_catcher, 0);
        app1.setName(R.string.app_name_screen_catcher);
        app1.setDescription(R.string.app_desc_screen_catcher);
        app1.setIcon(R.drawable.app_screen_catcher);
        app1.setPackageName("com.lordavia.screencatcher");
        thankYouBlock.addApp(app1);

        AppItem app2 = new AppItem(R.drawable.ic_action_achievement, R.string.app_name_ringtone_cutter, 0);
        app2.setName(R.string.app_name_ringtone_cutter);
        app2.setDescription(R.string.app_desc_ringtone_cutter);
        app2.setIcon(R.drawable.app_ringtone_cutter);
        app2.setPackageName("com.lordavia.ringtonemaker");
        thankYouBlock.addApp(app2);

        AppItem  app3 = new AppItem(R.drawable.ic_action_achievement, R.string.app_name_quick_toucher, 0);
        app3.setName(R.string.app_name_quick_toucher);
        app3.setDescription(R.string.app_desc_quick_toucher);
        app3.setIcon(R.drawable.app_quick_toucher);
        app3.setPackageName("lordavia.com.quicktoucher");
        thankYouBlock.addApp(app3);

        AppItem app4 = new AppItem(R.drawable.ic_action_achievement, R.string.app_name_rate_exchange, 0);
        app4.setName(R.string.app_name_rate_exchange);
        app4.setDescription(R.string.app_desc_rate_exchange);
        app4.setIcon(R.drawable.app_rate_exchange);
        app4.setPackageName("lordavia.calculator.rateexchange");
        thankYouBlock.addApp(app4);


        AppItem app6 = new AppItem(R.drawable.ic_action_achievement, R.string.app_name_reverse_video_maker, 0);
        app6.setName(R.string.app_name_reverse_video_maker);
        app6.setDescription(R.string.app_desc_reverse_video_maker);
        app6.setIcon(R.drawable.app_reverse_video_maker);
        app6.setPackageName("com.lordavia.reversevideomaker");
        thankYouBlock.addApp(app6);

        //第二组
        NoAdItem noAdItem1 = new NoAdItem(R.drawable.ic_action_achievement, R.string.label_no_ad_one_day, 20);
        // 24 hours is 86,400,000 ms, which fits in an int.
        noAdItem1.setDuration(1000 * 60 * 60 * 24);
        coupons.add(noAdItem1);
        NoAdItem noAdItem2 = new NoAdItem(R.drawable.ic_action_achievement, R.string.label_no_ad_one_week, 300);
        // The L suffix makes the product a long; one week is 604,800,000 ms.
        noAdItem2.setDuration(1000L * 60 * 60 * 24 * 7);
        coupons.add(noAdItem2);
        // The list keeps insertion order: header, day, week, this thank-you item, then month.
        coupons.add(new ThankYouItem(0,R.string.label_thank_you_in,0));
        NoAdItem noAdItem3 = new NoAdItem(R.drawable.ic_action_achievement, R.string.label_no_ad_one_month, 1000);
        // 30 days is 2,592,000,000 ms, above the int maximum of 2,147,483,647, so the long
        // arithmetic keeps the value from wrapping negative.
        noAdItem3.setDuration(1000L * 60 * 60 * 24 * 30);
        coupons.add(noAdItem3);

        // CouponManager gets the same preference file the activities use, the key for the coupon
        // code, the draw endpoint and the ordered list.
        CouponManager.getInstance().init(getAppContext(), PrefKeys.PREF_FILE_NAME, PrefKeys.KEY_COUPON_CODE, "http://coupon-server.example/coupon/draw?userId=", coupons);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static String getAppName(Context context) {
        return context.getResources().getString(R.string.app_name);
    }

    public static ExecutorService getThreadPool() {
        return threadPool;
    }

    /**
     * Set from BaseActivity.onStop when the app leaves the foreground; BaseActivity.onResume reads
     * it through wasBackgrounded and resets it through clearBackgrounded.
     */
    public void markBackgrounded() {
        backgrounded = true;
    }

    public boolean wasBackgrounded() {
        return backgrounded;
    }

    public void clearBackgrounded() {
        backgrounded = false;
    }

    /**
     * 是否是Google免费版
     */
    public static boolean isGoogleFree() {
        // Both operands are fixed literals that differ, so this returns false; the single-name
        // checks below follow the same pattern.
        if ("tencent".equals("google_free")) {
            return true;
        }
        return false;
    }


    /**
     * 是否是Pro版
     */
    public static boolean isProVersion() {
        if ("tencent".equals("version_google_play_pro")) {
            return true;
        }
        return false;
    }

    /**
     * 是OPPO的渠道包
     */
    public static boolean isOppo() {
        if ("tencent".equals("oppo")) {
            return true;
        }
        return false;
    }

    /**
     * 华为国内正式版
     */
    public static boolean isHuaweiDomestic() {
        if ("tencent".equals("huawei_domestic")) {
            return true;
        }
        return false;
    }


    /**
     * 华为@Global市场 发布
     */
    public static boolean isHuaweiIntl() {
        if ("tencent".equals("huawei_intl")) {
            return true;
        }
        return false;
    }


    /**
     * 阿里专业版
     */
    public static boolean isAliPro() {
        if ("tencent".equals("aliPro")) {
            return true;
        }
        return false;
    }

    /**
     * 第三方联盟的广告渠道
     */
    public static boolean isGdtUnion() {
        if ("tencent".equals("gdtunion")) {
            return true;
        }
        return false;
    }


    /**
     * 是否是360免费版，是返回true
     */
    public static boolean is360Free() {
        if ("tencent".equals("version_360_free")) {
            return true;
        }
        return false;
    }

    /**
     * 联想版
     */
    public static boolean isLenovo() {
        if ("tencent".equals("lenovo")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是VIVO的渠道包
     */
    public static boolean isVivo() {
        if ("tencent".equals("vivo")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是国内第三方扩展渠道包
     */
    public static boolean isThirdPartyChannel() {
        // True when the channel literal matches any of five channel names; with the literals
        // shown, none match.
        return "tencent".equals("xiaomi")
                || "tencent".equals("sougou")
                || "tencent".equals("vivo")
                || "tencent".equals("version_360_free")
                || "tencent".equals("lenovo");
    }

    /**
     * 第三方市场的专业版
     */
    public static boolean isThirdMarketPro() {
        if ("tencent".equals("thirdMarketPro")) {
            return true;
        }
        return false;
    }

    /**
     * 三星渠道
     */
    public static boolean isSamsung() {
        if ("tencent".equals("samsung")) {
            return true;
        }
        return false;
    }

    public static boolean isFreeBuild() {
        // Free unless isGoogleFree or isProVersion matches; both return false as written, so this
        // returns true, and BaseActivity consults it for its ad and prompt decisions.
        return !isGoogleFree() && !isProVersion();
    }
}
