/*
 * Tracks one billing session. startSetup must succeed before launchPurchaseFlow, and
 * launchPurchaseFlow refuses to start while another flow is marked in progress. Setup binds to the
 * store's billing service, checks in-app support, and sets setupDone only if that check passes. A
 * purchase asks the bound service for a buy intent and starts it for a result on the caller's
 * activity. Service errors reach the listeners as IabResult codes, while calls made out of order
 * throw BillingException.
 */
package com.lordavia.luxmeter.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

/**
 * Talks to Play's in-app billing service (API version 3): binds to it, checks that in-app items are
 * supported and asks it for the buy intent of an item.
 */
public class BillingHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    public static final String ITEM_TYPE_INAPP = "inapp";
    static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    static final String VENDING_PACKAGE = "com.android.vending";
    private static final String TAG = "BillingHelper";

    /**
     * Uses the application context, so neither the helper nor its service binding holds on to an
     * activity.
     */
    private final Context context;
    private boolean debugLog = false;
    private boolean setupDone = false;
    private boolean asyncInProgress = false;
    /**
     * Set when the binding connects and cleared when the system reports a disconnect.
     */
    private IInAppBillingService service;

    public interface OnSetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase info);
    }

    /** Thrown when setup is not done or another async operation is in progress. */
    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    /** base64PublicKey is the app's licence key; it would only check signatures of purchase data, which nothing reads here. */
    public BillingHelper(Context ctx, String base64PublicKey) {
        context = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    /** Binds to the billing service; the listener gets the result on the main thread. */
    public void startSetup(final OnSetupFinishedListener listener) {
        ServiceConnection serviceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    response = service.isBillingSupported(3, context.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    // Any remote failure becomes response 6 (Error), so this path always ends by
                    // calling the listener.
                    response = BILLING_RESPONSE_RESULT_ERROR;
                }
                logDebug("isBillingSupported: " + getResponseDesc(response));
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    // setupDone stays false here, so any later launchPurchaseFlow call throws.
                    listener.onSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                    return;
                }
                // Set only at this point, after the support check has passed; nothing in this
                // class clears it.
                setupDone = true;
                listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent serviceIntent = new Intent(BIND_ACTION);
        // Pinning the package limits matches to services in the store's package.
        serviceIntent.setPackage(VENDING_PACKAGE);
        // First checks that some installed service answers the bind action in that package. If
        // none does, or the bind is refused, the listener hears code 3 at once. When the bind
        // succeeds, the result arrives later in onServiceConnected.
        if (context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()
                || !context.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE)) {
            listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Asks the service for the buy intent of sku and starts it. A refusal ends the flow at once
     * through the listener, with the service's response code.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) throws BillingException {
        if (!setupDone) throw new BillingException("Billing helper is not set up.");
        if (asyncInProgress) throw new BillingException("Another async operation in progress.");
        // Marked before the remote call so that a second launch during it throws, and every
        // failure path below clears the mark.
        asyncInProgress = true;
        try {
            Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            // A bundle without the key reads as 0, which counts as OK.
            int response = buyIntentBundle.getInt(RESPONSE_CODE);
            logDebug("getBuyIntent " + sku + ": " + getResponseDesc(response));
            if (response != BILLING_RESPONSE_RESULT_OK) {
                asyncInProgress = false;
                listener.onPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // The purchase screen's result returns to the activity's onActivityResult with this
            // request code.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            asyncInProgress = false;
            listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Failed to launch purchase flow"), null);
        }
    }

    /** Description of a billing response code, e.g. "7:Item Already Owned". */
    public static String getResponseDesc(int code) {
        // Splitting on '/' gives nine entries whose index equals the code, so codes 0 to 8 map
        // directly.
        String[] descs = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
        // A code outside the table gets a generic text: -1 gives "-1:Unknown response" and 9 gives
        // "9:Unknown response".
        if (code < 0 || code >= descs.length) return code + ":Unknown response";
        return descs[code];
    }

    private void logDebug(String msg) {
        if (debugLog) Log.d(TAG, msg);
    }
}
