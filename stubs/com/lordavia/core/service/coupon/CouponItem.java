// Stand-in for the maker's app library (com.lordavia.core.service): a prize of the coupon draw, with its
// icon and title resources and its weight in the draw.
package com.lordavia.core.service.coupon;

public class CouponItem {
    private final int titleRes;

    public CouponItem(int iconRes, int titleRes, int weight) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
