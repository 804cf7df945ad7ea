/*
 * Android service that runs in-app purchase flows through IabHelper and reports each outcome by
 * local broadcast. A caller uses startBuy, which stamps the request with a timestamp, registers a
 * BillingResultReceiver and starts the service. onStartCommand then launches the flow on the
 * activity that a bound client set through the binder's Wrapper, or broadcasts BUSY if it cannot.
 * A finished purchase is verified by a server request, then consumed (subscriptions get a
 * synthetic OK consume), reported to statistics and followed by a fresh inventory query. DONE_OK
 * or DONE_BAD is then broadcast with lastTimestamp. Each inventory query also fills in missing
 * prices and silently verifies and consumes the first owned in-app item, which restores purchases.
 * The bound activity must forward its activity results through Wrapper.handleActivityResult.
 */
package com.gartavo.billing;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.GooglePlayPurchaseRequest;
import com.gartavo.api.fatwood.responses.GooglePlayProduct;
import com.gartavo.billing.util.DeveloperPayload;
import com.gartavo.billing.util.IabHelper;
import com.gartavo.billing.util.IabResult;
import com.gartavo.billing.util.Inventory;
import com.gartavo.billing.util.OriginGoogleSku;
import com.gartavo.billing.util.Purchase;
import com.gartavo.billing.util.SkuDetails;
import com.gartavo.statistics.Statistics;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseGoogleBillingService extends Service {
    public static final  String ACTION_BUY_GOOGLE_PRODUCT             =
            "com.gartavo.billing.GoogleBillingService.Action.BuyGoogleProduct";
    public static final  String ACTION_GOOGLE_BILLING_RESULT          =
            "com.gartavo.billing.GoogleBillingService.Action.GoogleBillingResult";
    private static final String LOG_PREFIX                            = "BaseGoogleBillingService:: ";
    /**
     * The timestamp extra is the correlation key. startBuy stores it in the listener, buy copies
     * it into lastTimestamp, and every result broadcast echoes it, so a receiver ignores results
     * meant for other requests.
     */
    public static final  String EXTRA_GOOGLE_BILLING_REQUEST_TIMESTAMP =
            "GoogleBillingService.Extra.BillingRequestTimestamp";
    public static final String EXTRA_GOOGLE_BILLING_REQUEST_PRODUCT =
            "GoogleBillingService.Extra.BillingRequestProduct";
    public static final String EXTRA_GOOGLE_BILLING_RESULT_CODE     =
            "GoogleBillingService.Extra.BillingResultCode";
    /**
     * Both purchase flows use this request code. The same code returns in the activity result that
     * is forwarded through Wrapper.handleActivityResult.
     */
    private static final int    BUY_REQUEST                         = 10001;
    /**
     * When verification fails with this server code, verifyPurchase still consumes the purchase
     * instead of reporting an error.
     */
    private static final int    SERVER_ERROR_DUPLICATE_PURCHASE     = 122;
    /**
     * Created once per service instance. Bound clients can reach the private setActivity and
     * handleActivityResult only through its Wrapper.
     */
    private final        BillingBinder binder                       = new BillingBinder(new Wrapper(this));
    private              IabHelper iabHelper;
    /**
     * Purchase flows launch on this activity. Bound clients set it, and unbind and destroy clear
     * it. While it is null, buy refuses and the caller gets BUSY.
     */
    private Activity activity;
    /**
     * buy sets this before launching a flow, and every DONE_OK or DONE_BAD broadcast carries it. A
     * newer request therefore redirects all later results to its own receiver.
     */
    private long     lastTimestamp;

    /**
     * Listener that's called when we finish querying the items and subscriptions we own
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // On failure prices are not refreshed and no restore is attempted.
            if (result == null || result.isFailure() || inventory == null) {
                Debug.log(LOG_PREFIX + "Failed to query inventory: " + result);
                return;
            }
            // Prices are updated first so that stored products gain the SkuDetails that
            // getDeveloperPayload needs before any purchase can start.
            updateProductsPrices(inventory);
            ArrayList<String> ownedSkus = (ArrayList<String>) inventory.getAllOwnedSkus("inapp");
            // Each query verifies only the first owned in-app SKU, with isRestore set. Its
            // consumption ends in the silent listener, which queries inventory again, so further
            // owned items are handled one per round.
            if (!ownedSkus.isEmpty()) {
                String sku = ownedSkus.get(0);
                Purchase purchase = inventory.getPurchase(sku);
                verifyPurchase(purchase, true);
            }
        }
    };
    /**
     * Listener that's called when we finish consuming a product
     */
    IabHelper.OnConsumeFinishedListener mOnConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // The order is statistics, then a new inventory query that picks up any other owned
            // item, then a DONE_OK broadcast for lastTimestamp.
            sendExternalStatistic(purchase);
            requestInventory();
            notifyPurchaseResultListener(true);
        }
    };
    /**
     * Used for restores found by inventory queries. It does the same statistics and re-query but
     * sends no broadcast, so no waiting receiver is finished by it.
     */
    IabHelper.OnConsumeFinishedListener mOnConsumeFinishedSilentListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            sendExternalStatistic(purchase);
            requestInventory();
        }
    };
    /**
     * Listener that's called when we finish a purchase
     */
    IabHelper.OnIabPurchaseFinishedListener mOnIabPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Debug.log(LOG_PREFIX + "Purchase finished: " + result + " response: " +
                    result.getResponse() + ", purchase: " + purchase);
            if (result.isFailure()) {
                // A cancellation sends DONE_BAD with a null message, so no toast appears.
                // Already-owned shows a toast, sends DONE_BAD, and queries inventory so that the
                // owned item goes through verification and consumption. Any other failure toasts
                // the result text.
                switch (result.getResponse()) {
                // purchase cancelled
                case 1:
                case -1005:
                    Debug.log(LOG_PREFIX + "User cancel purchase");
                    onPurchaseError(null);
                    break;
                // item already owned
                case 7:
                    onPurchaseError(getString(R.string.billing_item_already_owned));
                    Debug.error(LOG_PREFIX + result + ". Try verify purchase");
                    requestInventory();
                    break;
                default:
                    Debug.log(LOG_PREFIX + "purchase failed");
                    onPurchaseError(getString(R.string.billing_erorr_prefix) + " " + result);
                }
            } else {
                // A successful flow is verified with isRestore false, so a successful consumption
                // ends with a DONE_OK broadcast.
                verifyPurchase(purchase, false);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Later uses check the helper for null, because releaseHelper clears it.
        iabHelper = new IabHelper(this);
        // enable debug logging (for a production application, you should set this to false).
        iabHelper.enableDebugLogging(Debug.isDebugLogsEnabled());
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // On a failed setup only onBillingError runs. On success the first inventory query
                // also restores any owned purchase.
                if (!result.isSuccess()) {
                    Debug.log(LOG_PREFIX + "cannot init IabHelper: " + result);
                    onBillingError(result);
                } else {
                    requestInventory();
                }
            }
        });
    }

    /**
     * The listener gets its timestamp and the receiver is registered before startService. The
     * receiver is therefore ready with the right key before any result can be broadcast, including
     * an immediate BUSY. For example, a request stamped 5000 ignores a broadcast that carries
     * 4000.
     */
    public static void startBuy(GooglePlayProduct product, IBillingResultListener listener, BillingResultReceiver receiver) {
        Intent intent = new Intent(ACTION_BUY_GOOGLE_PRODUCT);
        intent.setPackage(App.getContext().getPackageName());
        long timestamp = System.currentTimeMillis();
        intent.putExtra(EXTRA_GOOGLE_BILLING_REQUEST_TIMESTAMP, timestamp);
        intent.putExtra(EXTRA_GOOGLE_BILLING_REQUEST_PRODUCT, JsonUtils.toJson(product));
        listener.setTimestamp(timestamp);
        receiver.start();
        App.getContext().startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service can be restarted with a null intent. In that case nothing is bought or
        // broadcast.
        if (intent != null) {
            // buy returns false when no activity is bound, the product extra is empty, the helper
            // is busy or not set up, or the product lacks SkuDetails. The caller then gets BUSY
            // with its own timestamp, or 0 if the extra is absent.
            if (!buy(intent)) {
                long timestamp = intent.getLongExtra(EXTRA_GOOGLE_BILLING_REQUEST_TIMESTAMP, 0);
                dispatchPurchaseResult(ResultCode.BUSY, timestamp);
            }
        }
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Until a client calls setActivity again, later buy calls fail and the caller gets BUSY.
        activity = null;
        return super.onUnbind(intent);
    }

    private boolean buy(Intent intent) {
        if (activity == null) return false;
        String json = intent.getStringExtra(EXTRA_GOOGLE_BILLING_REQUEST_PRODUCT);
        if (!TextUtils.isEmpty(json)) {
            GooglePlayProduct product = JsonUtils.fromJson(json, GooglePlayProduct.class);
            if (iabHelper != null && !iabHelper.isAsyncInProgress() && iabHelper.isSetupDone()) {
                String sku = product.getProductId();
                // lastTimestamp changes only once the helper checks pass, but before the payload
                // check below.
                lastTimestamp = intent.getLongExtra(EXTRA_GOOGLE_BILLING_REQUEST_TIMESTAMP, 0);
                String payloadData = getDeveloperPayload(product);
                // A null payload means the product has no SkuDetails yet, for example because no
                // inventory query has succeeded.
                if (payloadData == null) return false;
                // Subscriptions and one-time products use different flows but share the request
                // code and the finish listener.
                if (product.getIsSubscription()) {
                    iabHelper.launchSubscriptionPurchaseFlow(activity, sku, BUY_REQUEST,
                            mOnIabPurchaseFinishedListener, payloadData);
                } else {
                    iabHelper.launchPurchaseFlow(activity, sku, BUY_REQUEST,
                            mOnIabPurchaseFinishedListener, payloadData);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A static method, because it needs no service state. LocalBroadcastManager delivers only to
     * receivers registered in this app's process.
     */
    private static void dispatchPurchaseResult(final int resultCode, final long timestamp) {
        Intent intent = new Intent(ACTION_GOOGLE_BILLING_RESULT);
        intent.putExtra(EXTRA_GOOGLE_BILLING_REQUEST_TIMESTAMP, timestamp);
        intent.putExtra(EXTRA_GOOGLE_BILLING_RESULT_CODE, resultCode);
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
    }

    /**
     * Server side verification
     *
     * @param purchase purchase data to verify
     */
    private void verifyPurchase(final Purchase purchase, final boolean isRestore) {
        if (purchase == null) {
            Debug.log(LOG_PREFIX + "nothing to verify, purchase is empty");
            return;
        }
        // The server must confirm the purchase before it is consumed. Duplicate code 122 is also
        // consumed. Any other error broadcasts DONE_BAD and toasts the message, and this applies
        // to restores as well.
        getPurchaseRequest(purchase).setListener(new IApiListener<Completed>() {
            @Override
            public void onSuccess(Completed data) {
                consumePurchase(purchase, isRestore);
            }

            @Override
            public void onError(ApiError error) {
                if (error.getCode() == SERVER_ERROR_DUPLICATE_PURCHASE) {
                    consumePurchase(purchase, isRestore);
                } else {
                    onPurchaseError(error.getMessage());
                }
            }

            @Override
            public void onEnd() {

            }
        }).exec();
    }

    /**
     * Subscriptions are not consumed. Their listener is called directly with a synthetic OK
     * result, so the follow-up steps still run. With no helper nothing happens and nothing is
     * broadcast.
     */
    private void consumePurchase(Purchase purchase, boolean isRestore) {
        if (iabHelper == null) return;
        if (isRestore) {
            if (mOnConsumeFinishedSilentListener != null) {
                if (purchase.isSubscription()) {
                    mOnConsumeFinishedSilentListener.onConsumeFinished(purchase,
                            IabHelper.createOkConsumeIabResult(purchase));
                } else {
                    iabHelper.consumeAsync(purchase, mOnConsumeFinishedSilentListener);
                }
            }
        } else {
            if (mOnConsumeFinishedListener != null) {
                if (purchase.isSubscription()) {
                    mOnConsumeFinishedListener.onConsumeFinished(purchase,
                            IabHelper.createOkConsumeIabResult(purchase));
                } else {
                    iabHelper.consumeAsync(purchase, mOnConsumeFinishedListener);
                }
            }
        }
    }

    /**
     * The payload combines the user id, the product id and the source tag with the currency and
     * micro-price from SkuDetails. sendExternalStatistic reads the same string back. Without
     * SkuDetails the method returns null, and the purchase is not launched.
     */
    private String getDeveloperPayload(GooglePlayProduct product) {
        DeveloperPayload payload = new DeveloperPayload(
                App.getUserConfig().getProfile().getUserId(), product.getProductId(),
                getSourceForPayload());
        SkuDetails skuDetails = product.getSkuDetails();
        if (skuDetails == null) return null;
        payload.setCurrencyCode(skuDetails.getCurrencyCode());
        payload.setPriceInMicro(skuDetails.getPriceAmountMicros());
        return payload.toString();
    }

    /**
     * Protected, so subclasses can send a different verification request.
     */
    protected FatwoodApiRequest<Completed> getPurchaseRequest(Purchase purchase) {
        return new GooglePlayPurchaseRequest(purchase.getSku(), purchase.getToken(),
                purchase.getOrderId());
    }

    /**
     * Only products without SkuDetails are filled in, and existing details are never replaced. The
     * config is written back only if something changed. Example: with three products, one lacking
     * details that the inventory has, one product is updated and the list is saved once.
     */
    private void updateProductsPrices(Inventory inventory) {
        GooglePlayProduct[] products = App.getAppConfig().getGooglePlayProducts();
        boolean saved = false;
        for (GooglePlayProduct product : products) {
            SkuDetails oldDetails = product.getSkuDetails();
            SkuDetails newDetails = inventory.getSkuDetails(product.getProductId());
            if (oldDetails == null && newDetails != null) {
                product.setSkuDetails(newDetails);
                saved = true;
            }
        }
        if (saved) App.getAppConfig().setGooglePlayProducts(products);
    }

    /**
     * Every configured product id is queried, so details come back for products that are not owned
     * too.
     */
    private List<String> createAllProductsList() {
        List<String> skuList = new ArrayList<>();
        GooglePlayProduct[] products = App.getAppConfig().getGooglePlayProducts();
        for (GooglePlayProduct product : products) {
            skuList.add(product.getProductId());
        }
        return skuList;
    }

    private void requestInventory() {
        // While another async operation runs, the query is skipped and not retried.
        if (iabHelper != null && iabHelper.isSetupDone() && !iabHelper.isAsyncInProgress()) {
            iabHelper.queryInventoryAsync(true, createAllProductsList(), mGotInventoryListener);
        }
    }

    /**
     * Protected, so subclasses can report differently. Both outcomes are keyed to lastTimestamp.
     */
    protected void notifyPurchaseResultListener(boolean success) {
        dispatchPurchaseResult(
                success ? ResultCode.DONE_OK : ResultCode.DONE_BAD,
                lastTimestamp
        );
    }

    /**
     * The broadcast goes out before the toast. A null or empty message, as on a cancellation,
     * gives only the broadcast.
     */
    private void onPurchaseError(final String message) {
        notifyPurchaseResultListener(false);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    private void onBillingError(final IabResult result) {
        // 3: billing unavailable
        if (result.isFailure() && result.getResponse() == 3) {
            // Other setup failures are only logged by the caller.
            Toast.makeText(this, R.string.billing_error_no_services, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // After release the helper is null, so buy, requestInventory and consumePurchase do
        // nothing.
        releaseHelper();
        activity = null;
        super.onDestroy();
    }

    public void releaseHelper() {
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    protected void sendExternalStatistic(Purchase purchase) {
        if (purchase != null) {
            // The currency and price come from the payload stored at purchase time, and they
            // override the values parsed from the purchase JSON. Micros are divided by one
            // million: 4990000 becomes 4.99.
            DeveloperPayload payload = JsonUtils.fromJson(purchase.getDeveloperPayload(),
                    DeveloperPayload.class);
            OriginGoogleSku billingData = JsonUtils.fromJson(purchase.getOriginalJson(), OriginGoogleSku.class);
            billingData.setCurrencyCode(payload.currencyCode);
            billingData.setPriceAmountMicros(payload.priceInMicro);
            Statistics.External.PurchaseData event = new Statistics.External.PurchaseData(
                    (double) billingData.getPriceAmountMicros() / 1000000, billingData.getProductId(),
                    billingData.getCurrencyCode());
            Statistics.External.sendPurchaseEvent(event);
        }
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    private boolean handleActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Returns false once the helper has been released.
        return iabHelper != null && iabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    protected String getSourceForPayload() {
        return "GoogleBillingService";
    }

    /**
     * Callbacks for one purchase request. The timestamp is the key that links broadcasts to the
     * request.
     */
    public interface IBillingResultListener {
        void setTimestamp(long timestamp);

        long getTimestamp();

        void onPurchaseDone(boolean success);

        void onServiceBusy();
    }

    /**
     * Keeps the timestamp, so subclasses implement only the result callbacks.
     */
    public static abstract class BillingResultListenerImpl implements IBillingResultListener {
        private long timestamp;

        @Override
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }
    }

    /**
     * startBuy registers the receiver. It stays registered until a matching DONE_OK, DONE_BAD or
     * BUSY result arrives, then unregisters itself.
     */
    public static class BillingResultReceiver extends BroadcastReceiver {
        private IBillingResultListener listener;

        public BillingResultReceiver(IBillingResultListener listener) {
            this.listener = listener;
        }

        public void start() {
            LocalBroadcastManager.getInstance(App.getContext())
                    .registerReceiver(this, new IntentFilter(ACTION_GOOGLE_BILLING_RESULT));
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                if (intent.hasExtra(EXTRA_GOOGLE_BILLING_RESULT_CODE)) {
                    // Results for other requests are ignored. A missing timestamp reads as 0.
                    if (intent.getLongExtra(EXTRA_GOOGLE_BILLING_REQUEST_TIMESTAMP, 0) !=
                            listener.getTimestamp()) {
                        return;
                    }
                    boolean finish = false;
                    // UNKNOWN or unrecognised codes leave the receiver registered.
                    switch (intent.getIntExtra(EXTRA_GOOGLE_BILLING_RESULT_CODE, ResultCode.UNKNOWN)) {
                    case ResultCode.DONE_OK:
                        listener.onPurchaseDone(true);
                        finish = true;
                        break;
                    case ResultCode.DONE_BAD:
                        listener.onPurchaseDone(false);
                        finish = true;
                        break;
                    case ResultCode.BUSY:
                        listener.onServiceBusy();
                        finish = true;
                        break;
                    }
                    if (finish) {
                        stop();
                    }
                }
            } else {
                // With no listener left, the receiver unregisters itself.
                dispose();
            }
        }

        private void stop() {
            LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(this);
        }

        /**
         * Unregisters and drops the listener, for callers that stop waiting before a result
         * arrives.
         */
        public void dispose() {
            stop();
            listener = null;
        }
    }

    public static class BillingBinder extends Binder {
        /**
         * Clients obtain the Wrapper through onBind.
         */
        private Wrapper wrapper;

        public BillingBinder(Wrapper wrapper) {
            this.wrapper = wrapper;
        }

        public Wrapper getWrapper() {
            return wrapper;
        }
    }

    // wrapper for public methods
    public static class Wrapper {
        /**
         * Calls are delegated to this service instance, so the private methods stay hidden from
         * clients.
         */
        private BaseGoogleBillingService service;

        public Wrapper(BaseGoogleBillingService service) {
            this.service = service;
        }

        public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
            return service.handleActivityResult(requestCode, resultCode, data);
        }

        public void setActivity(Activity activity) {
            service.setActivity(activity);
        }
    }

    /**
     * Sent as an int broadcast extra. UNKNOWN is the value read when the extra is missing.
     */
    public static class ResultCode {
        public static final int UNKNOWN = 0;
        public static final int DONE_OK = 1;
        public static final int DONE_BAD = 2;
        public static final int BUSY = 3;
    }
}
