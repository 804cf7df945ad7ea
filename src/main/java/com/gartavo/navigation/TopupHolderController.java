/*
 * Controls the top-up block of the left menu. Its purchase button turns itself off on tap and
 * reports the tap to a listener. update shows the block only when config's left-menu list contains
 * the BALANCE id, and then picks a sale or regular button background from the configured products.
 * The button is looked up again on each call, and a missing button is tolerated.
 */
package com.gartavo.navigation;

import android.view.View;
import android.widget.Button;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.GooglePlayProduct;
import com.calredor.greenwood.utils.Debug;

public class TopupHolderController {

    private static final String TAG = "TopupHolderController";
    private View mRoot;
    private ITopupClickListener mTopupClickListener;

    /**
     * A null root or a null listener fails at once with IllegalStateException, but a missing buy
     * button is only logged.
     */
    public TopupHolderController(final View root, final ITopupClickListener listener) {
        mRoot = root;
        if (mRoot == null)
            throw new IllegalStateException("TopupHolderController root view cannot be null");
        mTopupClickListener = listener;
        if (mTopupClickListener == null)
            throw new IllegalStateException("TopupHolderController click listener cannot be null");
        final Button button = (Button) mRoot.findViewById(R.id.topup_btn_buy);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled before the callback so repeated taps cannot start a
                    // second purchase. Whoever handles onTopupClick has to call
                    // enableButtonBuy(true) to allow buying again.
                    enableButtonBuy(false);
                    mTopupClickListener.onTopupClick();
                }
            });
        } else {
            Debug.error(TAG, "Topup button is null, no purchases will be available from left menu");
        }
    }

    /**
     * The sale background is used whenever GooglePlayProduct.isListWithSale reports a sale in the
     * configured product list.
     */
    private void updateButton() {
        final Button button = (Button) mRoot.findViewById(R.id.topup_btn_buy);
        if (button != null) {
            button.setBackgroundResource(
                    GooglePlayProduct.isListWithSale(App.getAppConfig().getGooglePlayProducts()) ?
                            R.drawable.button_topup_sale_selector :
                            R.drawable.button_topup_selector
            );
        }
    }

    public void update() {
        // The int id is autoboxed, so contains compares Integer values from config.
        if (App.getAppConfig().getLeftMenu().contains(NavigationItem.Id.BALANCE)) {
            updateButton();
            mRoot.setVisibility(View.VISIBLE);
        } else {
            mRoot.setVisibility(View.GONE);
        }
    }

    public void enableButtonBuy(boolean isEnabled) {
        final Button button = (Button) mRoot.findViewById(R.id.topup_btn_buy);
        if (button != null) {
            button.setEnabled(isEnabled);
        }
    }

    interface ITopupClickListener {
        void onTopupClick();
    }
}
