// Stand-in for the maker's app library (com.lordavia.core.service): a draw prize of ad-free time (ms).
package com.lordavia.core.service.coupon;

public class NoAdItem extends CouponItem {
    public NoAdItem(int iconRes, int titleRes, int weight) {
        super(iconRes, titleRes, weight);
    }

    public void setDuration(long duration) {
        // no draw here: nothing in the app reads the duration back
    }
}
