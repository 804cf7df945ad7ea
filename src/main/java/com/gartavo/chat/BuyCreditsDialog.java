/*
 * Presents a floating, non-cancelable dialog that lists Google Play credit products and starts a
 * purchase when one is picked. Layout and theme switch to a second design when the products config
 * reports design version 2. Products are loaded from the app config on resume and again whenever
 * the local products-updated broadcast arrives, and each adapter row is inflated directly into a
 * LinearLayout. Choosing a product dismisses the dialog, stores the product details, sends
 * tracking events and hands off to BaseGoogleBillingService, whose result listener re-enables the
 * view and reports success. The app's rate controller stays blocked while the dialog is up, and
 * dismissal unblocks it and broadcasts ON_DISMISS.
 */
package com.gartavo.chat;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gartavo.App;
import com.gartavo.BuildConfig;
import com.gartavo.FloatDialogFragment;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.GooglePlayProduct;
import com.gartavo.billing.BaseGoogleBillingService;
import com.gartavo.billing.IGoogleProductChosenListener;
import com.gartavo.statistics.KochavaHelper;
import com.gartavo.statistics.Statistics;
import com.calredor.greenwood.analytics.ITrackedScreen;

public class BuyCreditsDialog extends FloatDialogFragment implements View.OnClickListener,
        IGoogleProductChosenListener, ITrackedScreen {

    public static final String TAG = "com.gartavo.chat.BuyCreditsDialog_TAG";
    public static final String ON_DISMISS = "dialogActionOnDismiss";
    /**
     * Static, so every instance shares it: while one dialog is showing, show on any instance does
     * nothing until onDismiss clears the flag.
     */
    private static boolean mShown = false;

    private LinearLayout mProductsListLayout;
    private GooglePlayProductAdapter mAdapter;
    /**
     * These hold the last chosen product, because the billing callbacks receive no product but
     * still report its id, price, currency and credit count.
     */
    private int mLastProductValue;
    private String mLastProductId;
    private double mLastProductPrice;
    private String mLastProductCurrencyCode;
    /**
     * Stops onGoogleProductChosen from starting a second purchase; either billing callback clears
     * it.
     */
    private boolean mIsBuyInProcess;

    @Override
    public void show(FragmentManager manager, String tag) {
        if(!mShown) {
            super.show(manager, tag);
            mShown = true;
        }
    }

    @Override
    protected int getDialogThemeId() {
        // Any design version other than 2 gives the first theme; for example, 1 and 3 both map to
        // BuyCredits. getDialogLayoutResId applies the same test, so theme and layout stay paired.
        int theme = App.getAppConfig().getProducts().getDesignVersion();
        return theme != 2 ? R.style.AppTheme_Dialog_Float_PopInOut_BuyCredits :
                R.style.AppTheme_Dialog_Float_PopInOut_BuyCreditsV2;
    }

    @Override
    protected int getDialogLayoutResId() {
        int theme = App.getAppConfig().getProducts().getDesignVersion();

        return theme != 2 ? R.layout.dialog_chat_buy : R.layout.dialog_chat_buy_v2;
    }

    @Override
    protected void restoreArgs(Bundle args) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Statistics.External.sendGaScreen(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Statistics.trackClientEvent(R.string.ce_popup_credits);
        // The rate controller is blocked while the dialog is shown; in this class only onDismiss
        // unblocks it, so every way out has to go through dismissal.
        App.getRateControler().setIsBlocked(true);
        // Not cancelable, so default back or outside taps don't close it; onCreateDialog overrides
        // back to call dismiss directly.
        setCancelable(false);
        view.findViewById(R.id.dialog_btn_close).setOnClickListener(this);

        mProductsListLayout = (LinearLayout) view.findViewById(R.id.gp_product_holder);

        // Only creates the adapter and attaches the chooser listener; the product data is loaded
        // later, in onResume.
        initProductsList();

        // Subscription state selects the header title and the description text from the products
        // config.
        boolean isSubscribed = App.getProfile().isSubscribed();
        mIsBuyInProcess = false;

        TextView headerText = (TextView)view.findViewById(R.id.topup_header);
        headerText.setText(Html.fromHtml(
                "<b>" + App.getAppConfig().getProducts().getTitle(isSubscribed) + "</b>"
        ));
        TextView descriptionText = (TextView) view.findViewById(R.id.topup_description);
        descriptionText.setText(App.getAppConfig().getProducts().getDescription(isSubscribed));

        Statistics.send("popup_purchase");
    }

    private void initProductsList() {
        mAdapter = new GooglePlayProductAdapter<>(getActivity());
        mAdapter.setOnProductChosenListener(this);
    }

    private void updateListContent() {
        // Rebuilds every row on each call and passes a null convertView, so the adapter creates a
        // fresh view for each product; an empty product list leaves only the trailing blank view.
        mProductsListLayout.removeAllViews();
        for (int i =0; i<mAdapter.getCount(); i++) {
            View productView = mAdapter.getView(i, null, mProductsListLayout);
            mProductsListLayout.addView(productView);
        }

        //пустой text_view в конце списка
        mProductsListLayout.addView(new TextView(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A full setData on every resume, whereas the broadcast path uses updateData on the
        // existing adapter.
        mAdapter.setData(App.getAppConfig().getGooglePlayProducts());
        updateListContent();

        // Registered here and unregistered in onPause, so price updates are handled only while the
        // dialog is resumed.
        if (mPricesUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mPricesUpdateReceiver,
                            new IntentFilter("com.gartavo.GP_PRODUCTS_UPDATED_ACTION"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPricesUpdateReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPricesUpdateReceiver);
    }

    public static BuyCreditsDialog newInstance(){
        return new BuyCreditsDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_close:
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_close);
                Statistics.trackClientEvent(R.string.ce_tap_popup_credits_close);
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mShown = false;
        // Lets other components react to the dialog closing, whichever button or callback closed
        // it.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(ON_DISMISS));
        App.getRateControler().setIsBlocked(false);
        mBillingResultReceiver.dispose();
        super.onDismiss(dialog);
    }

    @Override
    public void onGoogleProductChosen(GooglePlayProduct product) {
        // The flag is set before the billing call, so a second product tap arriving before any
        // result is ignored.
        if (!mIsBuyInProcess) {
            dismiss();
            mIsBuyInProcess = true;

            mLastProductValue = product.getValue();
            mLastProductId = product.getProductId();
            mLastProductCurrencyCode = product.getProductCurrencyCode();
            mLastProductPrice = product.getProductPrice();


            // sendGaExtendedEvent reads the mLast fields, so they have to be assigned above before
            // this call.
            this.sendGaExtendedEvent(R.string.ga_btn_buy);
            Statistics.trackClientEvent(R.string.ce_tap_popup_credits_buy, mLastProductId);
            // The add-to-cart event is sent once: stopSendingKochavaEvent turns it off for later
            // purchases, and non-release builds show a toast confirming the send.
            if (App.getProfile().getTrialCreditsHelper().needSendKochavaEvent()) {
                KochavaHelper.sendAddToCartEvent(
                        mLastProductId,
                        mLastProductPrice,
                        mLastProductCurrencyCode
                );
                App.getProfile().getTrialCreditsHelper().stopSendingKochavaEvent();
                if (!TextUtils.equals(BuildConfig.BUILD_TYPE, "release"))
                    Toast.makeText(getActivity(),"KochavaEventTypeEnumAddToCart sent", Toast.LENGTH_LONG).show();
            }
            BaseGoogleBillingService.startBuy(product, billingResultListener, mBillingResultReceiver);

            enableMe(!mIsBuyInProcess);
        }
    }

    private BroadcastReceiver mPricesUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.updateData(App.getAppConfig().getGooglePlayProducts());
                updateListContent();
            }
        }
    };

    /**
     * Both callbacks reset the buy flag and re-enable the view so another product can be chosen.
     * Toasts appear only while the fragment is added, because getActivity can be null after
     * detachment.
     */
    private BaseGoogleBillingService.BillingResultListenerImpl billingResultListener = new BaseGoogleBillingService.BillingResultListenerImpl() {
        @Override
        public void onServiceBusy() {
            enableMe(true);
            mIsBuyInProcess = false;
            if (BuyCreditsDialog.this.isAdded())
                Toast.makeText(getActivity(), R.string.billing_item_already_owned, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPurchaseDone(boolean success) {
            enableMe(true);
            mIsBuyInProcess = false;
            if (success) {
                sendGaExtendedEvent(R.string.ga_purchase_success);
                KochavaHelper.sendPurchaseEvent(mLastProductId, mLastProductPrice, mLastProductCurrencyCode);
                if (BuyCreditsDialog.this.isAdded())
                    Toast.makeText(getActivity(), String.format(getString(R.string.chat_buy_message_success), mLastProductValue), Toast.LENGTH_LONG).show();
                // The result may arrive after the activity has saved its state, and a plain
                // dismiss would throw in that case.
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Must be declared after billingResultListener, because field initializers run in order and an
     * earlier declaration would wrap a null listener.
     */
    private BaseGoogleBillingService.BillingResultReceiver mBillingResultReceiver =
            new BaseGoogleBillingService.BillingResultReceiver(billingResultListener);

    /**
     * Does nothing once the view is gone. Otherwise it toggles the root view's enabled state and
     * removes the close button's listener while disabled, so the close button can't be used during
     * a purchase.
     */
    private void enableMe(boolean isEnabled) {
        View view = getView();

        if (view != null) {
            view.setEnabled(isEnabled);
            View closeButton = view.findViewById(R.id.dialog_btn_close);
            closeButton.setOnClickListener(isEnabled ? this : null);
        }
    }

    private void sendGaExtendedEvent(int googleActionId) {
        // Ids of zero or below are skipped; the event carries the last product id and its credit
        // value widened to long.
        if (googleActionId > 0) {
            Statistics.External.sendGaEvent(getScreenName(), googleActionId, mLastProductId, ((long) mLastProductValue));
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Back presses call dismiss explicitly, so onDismiss still runs its cleanup even though
        // the dialog is not cancelable.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_popup_top_up);
    }
}
