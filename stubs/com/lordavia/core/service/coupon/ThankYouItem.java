// Stand-in for the maker's app library (com.lordavia.core.service): a plain "thank you" draw prize.
package com.lordavia.core.service.coupon;

public class ThankYouItem extends CouponItem {

    public ThankYouItem(int iconRes, int titleRes, int weight) {
        super(iconRes, titleRes, weight);
    }
}
