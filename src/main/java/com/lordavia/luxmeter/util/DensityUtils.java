/*
 * Converts density-independent pixels to pixels for the current display.
 */
package com.lordavia.luxmeter.util;

import android.content.Context;

public class DensityUtils {
    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values; 3 dp at density 1.5 is 4.5, plus
        // 0.5 is 5.0, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
