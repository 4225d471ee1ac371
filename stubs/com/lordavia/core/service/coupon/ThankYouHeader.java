// Stand-in for the maker's app library (com.lordavia.core.service): a "thank you" draw prize grouping the
// apps it recommends.
package com.lordavia.core.service.coupon;

public class ThankYouHeader extends CouponItem {
    public ThankYouHeader(int iconRes, int titleRes, int weight) {
        super(iconRes, titleRes, weight);
    }

    public void addApp(AppItem app) {
        // no draw here: nothing in the app reads the apps back
    }
}
