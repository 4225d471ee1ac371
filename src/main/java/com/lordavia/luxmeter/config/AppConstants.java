/*
 * Holds fixed identifiers for the app: the one purchasable product tied to its store SKU and
 * preference flag, ad unit IDs, icon and web URLs, and a market search prefix.
 */
package com.lordavia.luxmeter.config;

import com.lordavia.luxmeter.MyApplication;
import com.lordavia.luxmeter.cn.R;

public class AppConstants {
    public static enum AdProduct {
        /**
         * The title is read from string resources when the enum class is first initialized, so the
         * application context from MyApplication must already exist by then.
         */
        REMOVE_AD (Skus.REMOVE_AD_SKU, PrefKeys.KEY_IS_BUY_REMOVE_AD, MyApplication.getAppContext().getResources().getString(R.string.remove_ad_forever));

        AdProduct(String sku, String key, String title) {
            this.sku = sku;
            this.key = key;
            this.title = title;
        }
        private String title;
        private String sku;
        private String key;

        public String getTitle() {
            return title;
        }

        public String getSku() {
            return sku;
        }

        public String getKey() {
            return key;
        }
    }

    public static class Skus {
        public static final String TEST_PURCHASED = "android.test.purchased";

        //内购产品
        public static final String REMOVE_AD_SKU = "function_application_remove_ad";
    }

    public static final String AD_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String AD_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";

    public static final String ICON_URL = "http://www.icons.example:8180/app/ic_launcher.png";
    public static final String ICON_PRO_URL = "http://www.icons.example:8180/app/ic_launcher_pro.png";
    public static final String BRAND_NAME = "ExampleStudio";
    public static final String WEB_URL = "http://coupons.example/";

    /**
     * Ends with the query key, so a publisher name is appended directly.
     */
    public static final String MARKET_SEARCH_PREFIX = "market://search?q=pub:";

    /**
     * Built by concatenation at class load; callers append the user id after the trailing equals
     * sign.
     */
    public static final String COUPON_DRAW_URL = WEB_URL + "coupon/draw?userId=";

    public static final String PACKAGE_PREFIX = "com.lordavia";


}
