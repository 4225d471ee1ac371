package com.lordavia.luxmeter.config;

/**
 * Each value equals its field name, except the aliases: PREFS_NAME holds PRE_DEFAULT, and the names
 * a setting is written under (MoreActivity) and read under (the measuring pages) hold the value of
 * the KEY_ field above them, so writer and readers meet on one stored key. Fields without final
 * can be reassigned at runtime.
 */
public class PrefKeys {
    public static String PRE_DEFAULT = "PRE_DEFAULT";
    public static String PREFS_NAME = PRE_DEFAULT;

    public static String KEY_IS_COMMENTED = "KEY_IS_COMMENTED";
    public static String KEY_IS_USED = "KEY_IS_USED";

    public static String KEY_IS_SHOW_TIPS = "KEY_IS_SHOW_TIPS";
    public static String KEY_SKIP_CHART_TIPS = "KEY_SKIP_CHART_TIPS";
    public static String KEY_SET_FREQUENCY = "KEY_SET_FREQUENCY";
    public static String FREQUENCY_INDEX = KEY_SET_FREQUENCY, KEY_SAMPLE_RATE = KEY_SET_FREQUENCY;
    public static String KEY_DATA_COUNT = "KEY_DATA_COUNT";
    public static String DATA_COUNT_INDEX = KEY_DATA_COUNT, KEY_RECORD_LENGTH = KEY_DATA_COUNT;
    public static String KEY_UNITS = "KEY_UNITS";
    public static String UNITS_INDEX = KEY_UNITS, KEY_UNIT = KEY_UNITS;
    public static String KEY_LIMIT_UPPER = "KEY_LIMIT_UPPER";
    public static String UPPER_LIMIT = KEY_LIMIT_UPPER, KEY_UPPER_LIMIT = KEY_LIMIT_UPPER;
    public static String KEY_LIMIT_LOWER = "KEY_LIMIT_LOWER";
    public static String LOWER_LIMIT = KEY_LIMIT_LOWER, KEY_LOWER_LIMIT = KEY_LIMIT_LOWER;
    /**
     * Also carried by AppConstants.AdProduct.REMOVE_AD. As a compile-time constant, its value is
     * inlined there.
     */
    public final static String KEY_IS_BUY_REMOVE_AD = "KEY_IS_BUY_REMOVE_AD";

    public static String KEY_REMAIN_NO_COMMENT_COUNT = "KEY_REMAIN_NO_COMMENT_COUNT";
    public static final String KEY_IS_ADD_LOGO = "KEY_IS_ADD_LOGO";
    public static final String KEY_IS_COMMENTED_REMOVE_LOGO = "KEY_IS_COMMENTED_REMOVE_LOGO";
    public static String KEY_SHOW_PAGE_SWITCH_AD = "KEY_SHOW_PAGE_SWITCH_AD";
    public static final String KEY_COUPON_CODE = "KEY_COUPON_CODE";

    public static final String KEY_NO_AD_EXPIRE = "KEY_NO_AD_EXPIRE";
    public static String KEY_LAST_QUERY_INVENTORY = "KEY_LAST_QUERY_INVENTORY";

}
