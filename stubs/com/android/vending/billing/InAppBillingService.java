// Stand-in for Play's in-app billing service: the service behind the action
// "com.android.vending.billing.InAppBillingService.BIND" of package "com.android.vending". It sells nothing:
// every buy request is answered unpaid (response 1, user canceled), unless a test has marked the SKU as
// owned with setOwned, then it answers 7 (item already owned).
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class InAppBillingService extends Service {
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;

    private static final Set<String> owned = Collections.synchronizedSet(new HashSet<String>());

    /** For tests only: marks sku as owned (or not) by the signed-in account. */
    public static void setOwned(String sku, boolean isOwned) {
        if (isOwned) owned.add(sku); else owned.remove(sku);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IInAppBillingService.Stub() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return apiVersion == 3 && "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                       String developerPayload) {
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", owned.contains(sku) ? RESULT_ITEM_ALREADY_OWNED : RESULT_USER_CANCELED);
                return answer;
            }
        };
    }
}
