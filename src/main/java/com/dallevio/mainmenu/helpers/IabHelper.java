/*
 * Binds to the store's billing service and checks that API version 3 in-app billing is supported.
 * It then lets callers read owned purchases and run a purchase, accepting a purchase only when its
 * signature verifies against the constructor's key. Calls must come in order: first startSetup,
 * then queryInventoryAsync or launchPurchaseFlow once its listener reports success. The activity
 * must forward onActivityResult to handleActivityResult. The asyncInProgress flag allows only one
 * operation at a time, and requestCode with purchaseListener carries a started purchase over to
 * handleActivityResult.
 */
package com.dallevio.mainmenu.helpers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing (API version 3) over the store's billing service: setup, the owned purchases and
 * the purchase flow.
 */
public class IabHelper {
    /**
     * Code the billing service returns for success; IabResult.isSuccess compares against this
     * value.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Local code for failures with no usable service response, such as a remote exception or a
     * parse error; being negative, it never matches the OK code.
     */
    public static final int IABHELPER_ERROR = -1000;
    private static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * Application context, so holding the helper does not hold an activity; it is used to bind the
     * service and to read the package name.
     */
    private final Context context;
    private final String base64PublicKey;
    /**
     * Null until onServiceConnected, and null again after onServiceDisconnected.
     */
    private IInAppBillingService service;
    private ServiceConnection serviceConnection;
    private boolean setupDone;
    /**
     * Set by flagStartAsync and cleared by flagEndAsync, so at most one inventory query or
     * purchase is in flight.
     */
    private boolean asyncInProgress;
    /**
     * requestCode and purchaseListener are saved by launchPurchaseFlow and read by
     * handleActivityResult to match the returning result.
     */
    private int requestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * base64PublicKey: the store's public key (Base64 of an X.509 RSA key) that every purchase's
     * signature must verify against.
     */
    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.base64PublicKey = base64PublicKey;
    }

    /**
     * Whether the signature is the key's SHA1withRSA signature over the purchase data; an empty
     * key or signature verifies nothing.
     */
    private boolean verifyPurchase(String purchaseData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature) || purchaseData == null)
            return false;
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            // The key goes from Base64 to an X.509 key spec to an RSA public key; invalid Base64
            // throws IllegalArgumentException, which is caught below.
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT))));
            verifier.update(purchaseData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Setup finishes asynchronously: the listener is called from onServiceConnected, which
        // Android delivers on the main thread.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    response = service.isBillingSupported(3, context.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = IABHELPER_ERROR;
                }
                // Any response other than OK, including a remote exception, leaves setupDone
                // false, but the listener is still told.
                setupDone = response == BILLING_RESPONSE_RESULT_OK;
                listener.onIabSetupFinished(new IabResult(response, setupDone ? "Setup successful." : "Billing v3 not supported"));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        // Setting the package makes the intent explicit, which bindService requires on Android 5.0
        // and later.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // When the bind cannot start, the listener is called at once, before startSetup returns,
        // and onServiceConnected never runs.
        if (!context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE))
            listener.onIabSetupFinished(new IabResult(IABHELPER_ERROR, "Billing service unavailable on device."));
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public void flagEndAsync() {
        asyncInProgress = false;
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncInProgress)
            throw new IabAsyncInProgressException("Can't start " + operation + " because another operation is in progress.");
        asyncInProgress = true;
    }

    /**
     * Reads the owned purchases on a worker thread and answers on the main thread.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // The flag is set on the calling thread before the worker starts, so a second call made
        // right away already throws.
        flagStartAsync("refresh inventory");
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    // A null continuation token asks for the first page of owned purchases.
                    Bundle owned = service.getPurchases(3, context.getPackageName(), ITEM_TYPE_INAPP, null);
                    int response = owned.getInt("RESPONSE_CODE");
                    result = new IabResult(response, "Inventory refresh");
                    ArrayList<String> purchaseData = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    // The data and signature lists are parallel: entry i is kept only if signature
                    // i exists and verifies. With three data entries and two signatures, the third
                    // entry is dropped, and the result still reports the service's code.
                    if (response == BILLING_RESPONSE_RESULT_OK && purchaseData != null)
                        for (int i = 0; i < purchaseData.size(); i++)
                            if (signatures != null && i < signatures.size() && verifyPurchase(purchaseData.get(i), signatures.get(i)))
                                inventory.addPurchase(new Purchase(purchaseData.get(i)));
                } catch (RemoteException | JSONException | RuntimeException e) {
                    result = new IabResult(IABHELPER_ERROR, "Error refreshing inventory: " + e.getMessage());
                }
                final IabResult finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared on the main thread just before the listener runs, so
                        // the listener may start the next operation itself.
                        flagEndAsync();
                        listener.onQueryInventoryFinished(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    /**
     * Starts the store's buy screen for result; a refusal goes to the listener as a failure.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        flagStartAsync("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // On a refusal no buy screen opens: the flag is cleared and the listener gets the
            // service's own code.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Saved before the buy screen starts so that handleActivityResult can recognise its
            // result; the flag stays set until then.
            this.requestCode = requestCode;
            purchaseListener = listener;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_ERROR, "Failed to send intent."), null);
        }
    }

    /**
     * Takes the buy screen's result; false when the request code is not the purchase flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A foreign request code, or no pending purchase, returns false with state untouched, so
        // the caller can handle the result itself.
        if (requestCode != this.requestCode || purchaseListener == null)
            return false;
        flagEndAsync();
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // The listener is taken and cleared before it is called, so a repeated result for the same
        // code returns false.
        purchaseListener = null;
        // Missing data counts as an error, but data without a RESPONSE_CODE extra counts as OK.
        int response = data == null ? IABHELPER_ERROR : data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            // The signature is checked before parsing, so an unverified purchase never reaches the
            // listener.
            if (!verifyPurchase(purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_ERROR, "Signature verification failed."), null);
                return true;
            }
            try {
                listener.onIabPurchaseFinished(new IabResult(response, "Success"), new Purchase(purchaseData));
            } catch (JSONException | NullPointerException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_ERROR, "Failed to parse purchase data."), null);
            }
        } else {
            // A cancelled screen whose data still says OK is reported as IABHELPER_ERROR, so this
            // branch never reports success; otherwise the service's code is passed on. For
            // example, resultCode RESULT_CANCELED with response 0 gives IABHELPER_ERROR.
            listener.onIabPurchaseFinished(new IabResult(response == BILLING_RESPONSE_RESULT_OK ? IABHELPER_ERROR : response, "Purchase not completed"), null);
        }
        return true;
    }
}
