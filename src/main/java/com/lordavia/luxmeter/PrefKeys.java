/*
 * Collects the name of the private preference file and the string keys stored in it. They are
 * shared as static fields so that readers and writers in different classes use the same names.
 */
package com.lordavia.luxmeter;

public class PrefKeys {
    /**
     * Name of the file that the exit dialog opens with MODE_PRIVATE, where it looks up
     * KEY_IS_COMMENTED.
     */
    public static String PREF_FILE_NAME = "PRE_DEFAULT";
    /**
     * Boolean flag read by the exit dialog and set by the splash screen for free builds. An absent
     * value is read as false.
     */
    public static String KEY_IS_COMMENTED = "KEY_IS_COMMENTED";
    public static String KEY_REMAIN_NO_COMMENT_COUNT = "KEY_REMAIN_NO_COMMENT_COUNT";
    public static String KEY_SHOW_PAGE_SWITCH_AD = "KEY_SHOW_PAGE_SWITCH_AD";

    /**
     * Key names are plain strings equal to the field names, so renaming a value would orphan data
     * saved under the old key.
     */
    public static final String KEY_NO_AD_EXPIRE = "KEY_NO_AD_EXPIRE";
    public static final String KEY_COUPON_CODE = "KEY_COUPON_CODE";
    public static final String KEY_IS_BUY_REMOVE_AD = "KEY_IS_BUY_REMOVE_AD";
    public static final String KEY_IS_BUY_REMOVE_LOGO = "KEY_IS_BUY_REMOVE_LOGO";

    public static final String KEY_RECOMMEND_INDEX = "KEY_RECOMMEND_INDEX";
    public static final String KEY_RECOMMEND_INDEX_LAST_CHANG_TIME = "KEY_RECOMMEND_INDEX_LAST_CHANG_TIME";

    public static final String KEY_IS_TIP_EDIT = "KEY_IS_TIP_EDIT";
    public static final String KEY_IS_TIP_REPEAL = "KEY_IS_TIP_REPEAL";
    public static String KEY_DEFAULT_AUDIOFILE_DIRECTORY = "KEY_DEFAULT_AUDIOFILE_DIRECTORY";
    public static String KEY_LAST_QUERY_INVENTORY = "KEY_LAST_QUERY_INVENTORY";

    public static final String KEY_SHOW_BUY_PRO_DIALG_RATE = "KEY_SHOW_BUY_PRO_DIALG_RATE";
    public static final String KEY_IS_SHOW_ADMOB_AD = "KEY_IS_SHOW_ADMOB_AD";
}
