// Stand-in for the maker's app library (com.lordavia.core.service): one of the maker's apps recommended as a
// coupon draw prize; its url is the app's market page.
package com.lordavia.core.service.award;

import android.content.Context;

import com.lordavia.core.service.coupon.AppItem;

public class MoreAppAward {
    private final AppItem app;

    public MoreAppAward(AppItem app) {
        this.app = app;
    }

    public String getName(Context context) {
        return context.getString(app.getName());
    }

    public String getDescription(Context context) {
        return context.getString(app.getDescription());
    }

    public int getIcon() {
        return app.getIcon();
    }

    public String getUrl() {
        return "market://details?id=" + app.getPackageName();
    }
}
