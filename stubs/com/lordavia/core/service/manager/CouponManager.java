// Stand-in for the maker's app library (com.lordavia.core.service): holds the app's coupon draw setup.
package com.lordavia.core.service.manager;

import android.content.Context;

import com.lordavia.core.service.coupon.CouponItem;

import java.util.List;

public class CouponManager {
    private static final CouponManager instance = new CouponManager();
    private Context context;
    private String prefName;
    private String codeKey;
    private String drawUrl;
    private List<CouponItem> coupons;

    public static CouponManager getInstance() {
        return instance;
    }

    /** prefName: the preferences file holding the drawn coupon code under codeKey; drawUrl: the draw server. */
    public void init(Context context, String prefName, String codeKey, String drawUrl, List<CouponItem> coupons) {
        this.context = context;
        this.prefName = prefName;
        this.codeKey = codeKey;
        this.drawUrl = drawUrl;
        this.coupons = coupons;
    }

    public List<CouponItem> getCoupons() {
        return coupons;
    }
}
