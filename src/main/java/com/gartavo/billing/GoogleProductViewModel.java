/*
 * Data-binding view model for one purchasable product. setModel turns the SkuDetails micro-price
 * into price strings, fills the product's description format with them, and sets the badge and
 * modifier state. It then notifies the bound properties. onProductClick sends a statistics event
 * and passes the product to the listener, so setModel must have run with a non-null model before
 * any click.
 */
package com.gartavo.billing;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.GooglePlayProduct;
import com.gartavo.billing.util.SkuDetails;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.Utils;

public class GoogleProductViewModel extends BaseObservable {
    public final ObservableBoolean badgeVisible             = new ObservableBoolean(false);
    public final ObservableBoolean modifierVisible          = new ObservableBoolean(false);
    /**
     * The description stays invisible until setModel finds SkuDetails.
     */
    public final ObservableInt     descriptionVisibility    = new ObservableInt(View.INVISIBLE);
    private      GooglePlayProduct model;
    private      String            modifierText             = "";
    private      IGoogleProductChosenListener listener;
    private      String                       badgeTitle    = "";
    private      String                       badgeSubtitle = "";
    private Spannable descriptionText;


    public GoogleProductViewModel(IGoogleProductChosenListener googleProductChosenListener) {
        this.listener = googleProductChosenListener;
    }

    public void setModel(GooglePlayProduct model) {
        this.model = model;

        if (model != null) {
            SkuDetails skuDetails = model.getSkuDetails();
            if (skuDetails != null) {
                // Micros are divided by one million. For example, 5000000 gives a price of 5.00.
                Float google_price = (Long.valueOf(skuDetails.getPriceAmountMicros()) / 1000000f);
                float price = google_price;
                // With a price of 5.00 and getValue 10, modifier is 0.5, old_price 5.50 and
                // per_item 0.50. A getValue of 0 makes per_item infinite.
                float modifier = model.getValue() * price / 100f;
                float old_price = modifier + price;
                float per_item = price / model.getValue();
                String currencyCode = skuDetails.getCurrencyCode();
                // Amount with two decimals, then the currency code, as in "5.00 USD".
                String price_format_str = "%1$.2f %2$s";
                String price_per_item_str = String.format(price_format_str, per_item,
                        currencyCode);
                String price_str = String.format(price_format_str, price, currencyCode);
                // The old price is formatted without a currency, and this same string is passed to
                // createStrikedText.
                String old_price_str = String.format("%1$.2f", old_price);

                // The model's description is a format string. On sale it receives per-item, old
                // price and price as arguments one to three. Otherwise it receives per-item and
                // price.
                if (model.getIsSale()) {
                    this.descriptionText = Utils.createStrikedText(String.format(model.getDescription(),
                            price_per_item_str,
                            old_price_str,
                            price_str
                    ), old_price_str);
                } else {
                    this.descriptionText = new SpannableString(String.format(model.getDescription(),
                            price_per_item_str,
                            price_str
                    ));
                }
                // description
                notifyPropertyChanged(4);
                // Set after notification, so the bound text already holds the new description when
                // it becomes visible.
                descriptionVisibility.set(View.VISIBLE);
            } else {
                // Without SkuDetails the description is hidden, and descriptionText keeps its
                // previous value.
                descriptionVisibility.set(View.INVISIBLE);
            }

            modifierVisible.set(model.getIsBestValue());
            if (model.getIsBestValue()) {
                modifierText = App.getContext()
                        .getResources()
                        .getString(R.string.chat_buy_title_best_value);
            }

            // When both save and sale are set, the save texts win, because their assignment runs
            // second.
            badgeVisible.set(model.getIsSave() || model.getIsSale());
            if (model.getIsSale()) {
                badgeTitle = String.valueOf(model.getSaleAmount());
                badgeSubtitle = "SALE";
            }
            if (model.getIsSave()) {
                badgeTitle = String.valueOf(model.getSaveAmount());
                badgeSubtitle = "SAVE";
            }
            // badge title and subtitle
            notifyPropertyChanged(10);
            notifyPropertyChanged(9);
        }
    }

    public void onProductClick(View view) {
        // The product id is the event label and the model value is the event value.
        Statistics.External.sendGaEvent(R.string.ga_chat, R.string.ga_btn_buy, model.getProductId(),
                Long.valueOf(model.getValue()));
        if (listener != null) {
            listener.onGoogleProductChosen(model);
        }
    }

    @Bindable
    public String getBadgeTitle() {
        return badgeTitle;
    }

    @Bindable
    public String getBadgeSubtitle() {
        return badgeSubtitle;
    }

    @Bindable
    public String getModifierText() {
        return modifierText;
    }

    @Bindable
    public String getTitle() {
        // Returns an empty title when no model has been set.
        return model != null ? model.getTitle() : "";
    }

    @Bindable
    public Spannable getDescription() {
        return descriptionText;
    }
}
