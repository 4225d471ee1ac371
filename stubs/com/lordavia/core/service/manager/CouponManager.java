// Stand-in for the maker's app library (com.lordavia.core.service): takes the app's coupon draw setup; no draw
// runs here.
package com.lordavia.core.service.manager;

import android.content.Context;

import com.lordavia.core.service.coupon.CouponItem;

import java.util.List;

public class CouponManager {
    private static final CouponManager instance = new CouponManager();

    public static CouponManager getInstance() {
        return instance;
    }

    /** prefName: the preferences file holding the drawn coupon code under codeKey; drawUrl: the draw server. */
    public void init(Context context, String prefName, String codeKey, String drawUrl, List<CouponItem> coupons) {
        // no draw here: nothing in the app reads the setup back
    }
}
