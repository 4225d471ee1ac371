// Stand-in for the maker's app library (com.lordavia.core.service): a native ad shown as a coupon draw prize.
package com.lordavia.core.service.award;

import com.lordavia.core.service.coupon.CouponItem;

public class NativeAdAward {
    public NativeAdAward(CouponItem item) {
    }
}
