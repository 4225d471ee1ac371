// Stand-in for the maker's app library (com.lordavia.core.service): a coupon code won in the coupon draw
// (the code itself is kept in the preferences that CouponManager was given).
package com.lordavia.core.service.award;

import com.lordavia.core.service.coupon.CouponItem;

public class CouponAward {
    public CouponAward(CouponItem item) {
    }
}
