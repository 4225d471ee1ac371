/*
 * Shared string constants, all public static final; most values are Chinese phrases, and every
 * MORE_ constant except MORE_SCREEN has a value starting with "更多-".
 */
package com.lordavia.luxmeter.config;

public class StringTable {
    public static final String MAIN_SCREEN_REALTIME = "主界面-实时测量";
    public static final String MORE_SCREEN = "更多界面";
    public static final String LUCKY_SCREEN = "抽奖界面";

    public static final String REALTIME_MEASURE = "实时测量";
    public static final String STATS_MEASURE = "统计测量";
    public static final String MORE_APP_REVIEW = "更多-app评论";

    public static final String MORE_GET_PRO = "更多-获取pro版本";
    public static final String MORE_GET_COUPON = "更多-获取优惠码";
    public static final String MORE_MORE_APPS = "更多-更多应用";
    public static final String MORE_FACEBOOK = "更多-Facebook";
    public static final String MORE_TWITTER = "更多-TWITTER";
    public static final String MORE_GOOGLE_PLUS = "更多-GOOGLE_PLUS";
    public static final String UNCOMMENT_POPUP = "去评论-弹窗";
    public static final String CLICK = "点击";
    public static final String CLOSE_AD_PRO_DOWNLOAD = "关闭广告-Pro下载";
    /**
     * The only value that is wholly ASCII, in lowercase identifier form rather than a Chinese
     * phrase.
     */
    public static final String LUCKY_ROLL = "mvt_e_lucky_roll";
    public static final String UNCOMMENT_EXIT = "去评论-退出";

    public static final String SETTINGS_REMOVE_AD = "设置-移除ad";
}
