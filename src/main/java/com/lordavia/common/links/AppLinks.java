package com.lordavia.common.links;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lordavia.luxmeter.AppBuildInfo;
import com.lordavia.luxmeter.config.AppConstants;

/**
 * 打开应用市场与网页链接。调用方都传入 Activity，所以不加 FLAG_ACTIVITY_NEW_TASK。
 */
public class AppLinks {
    private static final String TAG = "AppLinks";

    /**
     * 本应用的市场页面（评论、评分）
     */
    public static void openRatePage(Context context) {
        openAppPage(context, context.getPackageName());
    }

    public static void openAppPage(Context context, String packageName) {
        openUrl(context, "market://details?id=" + packageName);
    }

    public static void getPro(Context context) {
        openAppPage(context, AppBuildInfo.PRO_APPLICATION_ID);
    }

    public static void getDiscountCode(Context context) {
        openUrl(context, AppConstants.COUPON_DRAW_URL);
    }

    public static void moreApps(Context context) {
        // The store search link is the prefix from AppConstants with the brand name appended as
        // the query.
        openUrl(context, AppConstants.MARKET_SEARCH_PREFIX + AppConstants.BRAND_NAME);
    }

    /**
     * 没有能打开该链接的应用（如未装应用市场）时只记日志
     */
    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + url, e);
        }
    }
}
