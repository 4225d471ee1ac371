/*
 * Forwards each received broadcast to the single listener given at construction;
 * ACTION_PURCHASES_UPDATED holds the action string callers can register it for.
 */
package com.lordavia.luxmeter.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that notifies its listener whenever a broadcast arrives.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";
    private final Listener listener;

    public interface Listener {
        void onPurchasesUpdated();
    }

    public IabBroadcastReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, and a null listener makes the receiver do nothing.
        if (listener != null) {
            listener.onPurchasesUpdated();
        }
    }
}
