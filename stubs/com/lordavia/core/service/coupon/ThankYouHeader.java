// Stand-in for the maker's app library (com.lordavia.core.service): a "thank you" draw prize grouping the
// apps it recommends.
package com.lordavia.core.service.coupon;

import java.util.ArrayList;
import java.util.List;

public class ThankYouHeader extends CouponItem {
    private final List<AppItem> apps = new ArrayList<>();

    public ThankYouHeader(int iconRes, int titleRes, int weight) {
        super(iconRes, titleRes, weight);
    }

    public void addApp(AppItem app) {
        apps.add(app);
    }

    public List<AppItem> getApps() {
        return apps;
    }
}
