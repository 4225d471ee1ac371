// Stand-in for the maker's app library (com.lordavia.core.service): an ad-free time won in the coupon draw.
package com.lordavia.core.service.award;

import android.content.Context;

import com.lordavia.core.service.coupon.NoAdItem;

public class NoAdAward {
    private final NoAdItem item;

    public NoAdAward(NoAdItem item) {
        this.item = item;
    }

    public String getTitle(Context context) {
        return context.getString(item.getTitleRes());
    }
}
