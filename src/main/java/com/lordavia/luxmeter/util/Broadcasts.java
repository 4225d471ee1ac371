/*
 * Wraps an in-process broadcast bus on the application context for a single action, the ad-removed
 * signal. Screens register a receiver while shown and unregister it afterwards. notifyAdRemoved
 * sends the action to every receiver registered at that moment.
 */
package com.lordavia.luxmeter.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lordavia.luxmeter.MyApplication;

/**
 * 应用内广播：购买去广告后通知各界面隐藏广告栏
 */
public class Broadcasts {
    public static final String HIDE_AD_ACTION = "com.lordavia.luxmeter.action.HIDE_AD";

    public static void register(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(receiver, new IntentFilter(HIDE_AD_ACTION));
    }

    public static void unregister(BroadcastReceiver receiver) {
        // Removes the receiver from every filter it was registered with.
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(receiver);
    }

    public static void notifyAdRemoved() {
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(new Intent(HIDE_AD_ACTION));
    }
}
