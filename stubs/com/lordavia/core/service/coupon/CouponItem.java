// Stand-in for the maker's app library (com.lordavia.core.service): a prize of the coupon draw, with its
// icon and title resources and its weight in the draw.
package com.lordavia.core.service.coupon;

public class CouponItem {
    private final int iconRes;
    private final int titleRes;
    private final int weight;

    public CouponItem(int iconRes, int titleRes, int weight) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.weight = weight;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getWeight() {
        return weight;
    }
}
