/*
 * Drives in-app billing through the bound service: startSetup binds and checks support, after
 * which purchase, inventory and consume calls can run, and dispose unbinds and silences pending
 * callbacks. A purchase runs in an activity that the caller starts for result, and the caller must
 * pass its onActivityResult data to handleActivityResult, which matches the stored request code
 * and hands the parsed Purchase to the stored listener. Inventory queries and consumes run on a
 * new thread and post their result to a main-thread handler. mAsyncInProgress is set while an
 * operation runs and cleared when its result is delivered; it is only a flag, which callers read
 * through isAsyncInProgress.
 */
package com.gartavo.billing.util;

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

import com.android.vending.billing.IInAppBillingService;
import com.calredor.greenwood.utils.Debug;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Play billing service (API 3) over its bound interface. One asynchronous operation
 * runs at a time; listeners are called on the main thread. Purchases are verified by the server,
 * not here, so no key is needed.
 */
public class IabHelper {
    /**
     * Service code 0 means success; IabResult.isSuccess compares against it, and getResponseCode
     * also maps a missing code to it.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    /**
     * Negative codes are produced by this helper, never by the service, and they report local
     * failures such as remote exceptions, bad data or cancellation.
     */
    private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    private static final int IABHELPER_BAD_RESPONSE = -1002;
    private static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    private static final int IABHELPER_USER_CANCELLED = -1005;
    private static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    private static final int IABHELPER_UNKNOWN_ERROR = -1008;
    private static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;
    private static final int API_VERSION = 3;
    /**
     * Item type strings sent to the service; Purchase and Inventory keep them to tell one-time
     * products from subscriptions.
     */
    static final String ITEM_TYPE_INAPP = "inapp";
    static final String ITEM_TYPE_SUBS = "subs";

    private final Context mContext;
    /**
     * Background threads post their results through this handler, so every listener runs on the
     * main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    private boolean mDebugLog;
    /**
     * Becomes true only after the service connected and reported in-app billing support; the
     * launch, query and consume calls return at once while it is false.
     */
    private boolean mSetupDone;
    /**
     * Set by dispose; a late service connection and the posted results check it, so no setup,
     * inventory or consume listener runs after disposal.
     */
    private boolean mDisposed;
    private boolean mSubscriptionsSupported;
    private boolean mAsyncInProgress;
    /**
     * The request code, listener and item type of the single purchase flow in flight, stored at
     * launch and read by handleActivityResult; a new launch overwrites them.
     */
    private int mRequestCode;
    private String mPurchasingItemType;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context context) {
        // The application context is kept, so this helper holds no reference to the caller's
        // activity.
        mContext = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Setup can succeed only once per helper; a call after success throws, while a failed
        // setup leaves mSetupDone false.
        if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // A dropped connection clears the service, so later operations return early until
                // onServiceConnected sets it again.
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that arrives after dispose is ignored, and the setup listener is
                // not called.
                if (mDisposed) return;
                mService = IInAppBillingService.Stub.asInterface(service);
                if (mService == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable."));
                    return;
                }
                String packageName = mContext.getPackageName();
                try {
                    // In-app product support is required: a non-OK answer ends setup with that
                    // code, and mSetupDone stays false.
                    int response = mService.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                    // Subscription support is optional and only recorded; the subscription launch
                    // and the inventory query check it later.
                    mSubscriptionsSupported = mService.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_SUBS) == BILLING_RESPONSE_RESULT_OK;
                    mSetupDone = true;
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                    return;
                }
                // Reached only when the in-app check returned OK and neither call threw a remote
                // exception.
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage(mContext.getPackageName());
        // When bindService returns false no connection callback will follow, so the failure is
        // reported here directly.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    public void dispose() {
        // Clearing this first makes every later launch, query and consume call return early.
        mSetupDone = false;
        if (mServiceConn != null) {
            mContext.unbindService(mServiceConn);
        }
        // Background threads that are still running finish their work, but their posted results
        // see this flag and skip the listener.
        mDisposed = true;
        mService = null;
        mServiceConn = null;
        // Without a pending listener, a late handleActivityResult returns false.
        mPurchaseListener = null;
    }

    public boolean isSetupDone() {
        return mSetupDone;
    }

    public boolean isAsyncInProgress() {
        return mAsyncInProgress;
    }

    /**
     * One-time products; launchPurchaseFlow below holds the shared steps.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener, extraData);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_SUBS, requestCode, listener, extraData);
    }

    private void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        // Without setup or a live service the call returns silently and the listener is never
        // called; isSetupDone lets callers check beforehand.
        if (!mSetupDone || mService == null) return;
        // A subscription launch fails at once with a local code when setup found no subscription
        // support, and no flow state is stored.
        if (itemType.equals(ITEM_TYPE_SUBS) && !mSubscriptionsSupported) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE, "Subscriptions are not available."), null);
            return;
        }
        mAsyncInProgress = true;
        try {
            // extraData is passed to the service as the purchase's developer payload, which
            // Purchase later reads back from the purchase JSON.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, itemType, extraData);
            // A bundle without RESPONSE_CODE counts as OK, because getResponseCode maps null to 0.
            int response = getResponseCode(buyIntentBundle.get("RESPONSE_CODE"));
            if (response != BILLING_RESPONSE_RESULT_OK) {
                mAsyncInProgress = false;
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Stored only after a buy intent is obtained, so an early failure leaves the previous
            // flow's state as it was.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            mPurchasingItemType = itemType;
            // The result comes back in the activity's onActivityResult with this request code and
            // must be passed to handleActivityResult; mAsyncInProgress stays true until then.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            mAsyncInProgress = false;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            mAsyncInProgress = false;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Takes the result of the purchase activity; false when it is not for the running flow.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or with no pending flow, go back to the caller with
        // false; a second delivery of the same result also returns false, because the listener is
        // cleared below.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Clearing before any callback means each flow reports to its listener once, even if that
        // listener starts another purchase.
        mPurchaseListener = null;
        mAsyncInProgress = false;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // The extras may be missing, or may lack the code; both count as OK, so success then
        // depends on resultCode and purchaseData.
        int responseCode = getResponseCode(data.getExtras() == null ? null : data.getExtras().get("RESPONSE_CODE"));
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        // Success needs all three: RESULT_OK from the activity, an OK service code and purchase
        // JSON; the Purchase is tagged with the item type remembered at launch.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK && purchaseData != null) {
            try {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(mPurchasingItemType, purchaseData));
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK without usable data reports the service code, or -1008 when the service
            // itself said OK, e.g. RESULT_OK with code 0 and no purchase data gives -1008.
            listener.onIabPurchaseFinished(new IabResult(responseCode == BILLING_RESPONSE_RESULT_OK ? IABHELPER_UNKNOWN_ERROR : responseCode, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel from the purchase screen is reported with a local code, not the service's.
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    /**
     * With querySkuDetails set, store listings are also fetched for the owned SKUs plus moreSkus;
     * before setup the call returns silently and the listener is never called.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus, final QueryInventoryFinishedListener listener) {
        if (!mSetupDone || mService == null) return;
        mAsyncInProgress = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inventory = new Inventory();
                try {
                    // In-app items are queried first, and subscriptions follow only when setup
                    // found them supported; both go into the same Inventory.
                    queryInventory(inventory, ITEM_TYPE_INAPP, querySkuDetails, moreSkus);
                    if (mSubscriptionsSupported) {
                        queryInventory(inventory, ITEM_TYPE_SUBS, querySkuDetails, moreSkus);
                    }
                } catch (RemoteException | NullPointerException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                final IabResult finalResult = result;
                // On any failure the listener gets a null inventory, even if part of it was
                // already filled.
                final Inventory finalInventory = result.isSuccess() ? inventory : null;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared on the main thread even after dispose; only the
                        // listener call is skipped then.
                        mAsyncInProgress = false;
                        if (!mDisposed) listener.onQueryInventoryFinished(finalResult, finalInventory);
                    }
                });
            }
        }).start();
    }

    private void queryInventory(Inventory inventory, String itemType, boolean querySkuDetails, List<String> moreSkus) throws RemoteException, JSONException {
        String packageName = mContext.getPackageName();
        String continueToken = null;
        // Owned purchases come in pages; the loop follows the continuation token until it is null
        // or empty.
        do {
            Bundle ownedItems = mService.getPurchases(API_VERSION, packageName, itemType, continueToken);
            // A non-OK page stops paging but keeps what earlier pages added, and the query still
            // counts as successful.
            if (getResponseCode(ownedItems.get("RESPONSE_CODE")) != BILLING_RESPONSE_RESULT_OK) break;
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            if (purchaseDataList != null) {
                for (String purchaseData : purchaseDataList) {
                    // A single unparseable purchase string throws JSONException and fails the
                    // whole inventory query.
                    inventory.addPurchase(itemType, new Purchase(itemType, purchaseData));
                }
            }
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
        } while (continueToken != null && !continueToken.isEmpty());

        if (!querySkuDetails) return;
        // Owned SKUs of this item type come first, then those in moreSkus not already listed, so
        // no SKU is requested twice.
        ArrayList<String> skuList = new ArrayList<>(inventory.getAllOwnedSkus(itemType));
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skuList.contains(sku)) skuList.add(sku);
            }
        }
        // The service answers at most 20 products per call.
        for (int from = 0; from < skuList.size(); from += 20) {
            Bundle querySkus = new Bundle();
            // Each batch takes the next 20 SKUs or fewer, e.g. 45 SKUs go as 20, 20 and 5; the
            // subList is copied because the bundle needs an ArrayList.
            querySkus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skuList.subList(from, Math.min(from + 20, skuList.size()))));
            Bundle skuDetails = mService.getSkuDetails(API_VERSION, packageName, itemType, querySkus);
            ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
            // A failed or empty batch is skipped and the other batches still run, so a missing
            // listing shows up as null from getSkuDetails rather than as an error.
            if (getResponseCode(skuDetails.get("RESPONSE_CODE")) != BILLING_RESPONSE_RESULT_OK || responseList == null) continue;
            for (String json : responseList) {
                inventory.addSkuDetails(new SkuDetails(itemType, json));
            }
        }
    }

    /**
     * Consumption is addressed by the purchase token; as with the other operations, the call
     * returns silently before setup.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        if (!mSetupDone || mService == null) return;
        mAsyncInProgress = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                try {
                    int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
                    // A non-OK code is reported as that code; success uses the same result that
                    // createOkConsumeIabResult builds.
                    result = response == BILLING_RESPONSE_RESULT_OK
                            ? createOkConsumeIabResult(purchase)
                            : new IabResult(response, "Error consuming sku " + purchase.getSku());
                } catch (RemoteException | NullPointerException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming " + purchase.getSku());
                }
                final IabResult finalResult = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAsyncInProgress = false;
                        if (!mDisposed) listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }

    /**
     * Public, so an OK consume result can also be built outside this class without a service call.
     */
    public static IabResult createOkConsumeIabResult(Purchase purchase) {
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
    }

    private int getResponseCode(Object o) {
        // A missing code counts as success; any Number is taken by its int value, and any other
        // type gives -1008.
        if (o == null) return BILLING_RESPONSE_RESULT_OK;
        if (o instanceof Number) return ((Number) o).intValue();
        if (mDebugLog) Debug.error("IabHelper:: unexpected type for response code: " + o.getClass().getName());
        return IABHELPER_UNKNOWN_ERROR;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        /**
         * inventory is null whenever result is a failure.
         */
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * purchase is non-null only when result is a success.
     */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }
}
