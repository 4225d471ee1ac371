/*
 * Resolves string resources through the application context, so callers need no Context of their
 * own.
 */
package com.lordavia.luxmeter.util;

import android.support.annotation.StringRes;

import com.lordavia.luxmeter.MyApplication;

public class StringUtils {
    /**
     * 按资源 id 取字符串，使用应用的 Context，MyApplication 启动后才可调用
     */
    public static String getText(@StringRes int resId) {
        return MyApplication.getAppContext().getString(resId);
    }
}
