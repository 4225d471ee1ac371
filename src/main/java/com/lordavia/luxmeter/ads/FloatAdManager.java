/*
 * Attaches float ads to toolbar menu items, either from the ad helper's configured float service
 * or from an ad platform picked at random. The shared instance holds only a Random, so every
 * caller draws from one random sequence.
 */
package com.lordavia.luxmeter.ads;

import android.app.Activity;
import android.view.MenuItem;

import com.lordavia.core.service.AdEventListener;
import com.lordavia.core.service.AdPlatform;
import com.lordavia.core.service.IAdService;
import com.lordavia.luxmeter.MyApplication;

import java.util.Random;

/**
 * 菜单上的浮窗广告
 */
public class FloatAdManager {
    private static final FloatAdManager instance = new FloatAdManager();
    private final Random random = new Random();

    public static FloatAdManager getInstance() {
        return instance;
    }

    /**
     * Puts the float ad on the menu item; the callback, when given, hears it ready.
     */
    public void attachAdToMenu(MenuItem item, Activity activity, AdEventListener.Callback callback) {
        MyApplication.getAdHelper().getFloatAdService().attachAdToMenu(item, activity, callback);
    }

    /**
     * The same from a platform picked at random; a platform the factory has no service for puts
     * nothing.
     */
    public void attachRandomAdToMenu(MenuItem item, Activity activity, AdEventListener.Callback callback) {
        AdPlatform.Type[] types = AdPlatform.Type.values();
        // Each platform type has an equal chance; with three types, for example, nextInt(3) yields
        // 0, 1 or 2 uniformly. createAdService may return null, and the check below turns that
        // into a no-op.
        IAdService service = MyApplication.getAdHelper().createAdService(types[random.nextInt(types.length)]);
        if (service != null) {
            service.attachAdToMenu(item, activity, callback);
        }
    }
}
