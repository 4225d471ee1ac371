// Stand-in for the chart library (MPAndroidChart 3.x API).
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
