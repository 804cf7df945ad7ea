/*
 * Backs the chat purchase and top-up panel. setDialogModel reads the profile's chat-purchase
 * settings and decides whether the panel shows from the dialog status and the user's balance. When
 * a single product is configured, it builds a GoogleProductViewModel and copies in the SKU details
 * from the matching product in the app config. Bindable getters expose the user name, avatar URL
 * and product model, and observable fields expose the design version, button state, single-product
 * flag and panel visibility.
 */
package com.gartavo.chat;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.GooglePlayProduct;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.v2.Products;
import com.gartavo.billing.GoogleProductViewModel;
import com.gartavo.billing.IGoogleProductChosenListener;
import com.gartavo.statistics.Statistics;
import com.calredor.greenwood.api.fatwood.responses.Photo;

public class ChatPurchaseViewModel extends BaseObservable {
    public final ObservableInt designVersion = new ObservableInt(1);
    public final ObservableBoolean isButtonEnabled = new ObservableBoolean(true);
    public final ObservableBoolean isSingleProduct = new ObservableBoolean(false);
    public final ObservableBoolean purchaseViewVisible = new ObservableBoolean(false);
    private IChatPurchaseViewModelListener viewModelListener;
    private GoogleProductViewModel gpViewModel;
    private DialogsList.Dialog dialogModel;
    private IGoogleProductChosenListener listener;


    ChatPurchaseViewModel(IGoogleProductChosenListener listener,
                          IChatPurchaseViewModelListener iChatPurchaseViewModelListener) {
        this.viewModelListener = iChatPurchaseViewModelListener;
        this.listener = listener;
    }

    public DialogsList.Dialog getDialogModel() {
        return dialogModel;
    }

    /**
     * Until this is called, getGpViewModel returns null. Each call builds a new
     * GoogleProductViewModel, even when no product is specified.
     */
    public void setDialogModel(DialogsList.Dialog dialogModel) {
        this.dialogModel = dialogModel;
        Profile.ChatPurchase chatPurchase = App.getProfile().getChatPurchase();
        designVersion.set(chatPurchase.getDesignVersion());

        updateDialogStatus();
        gpViewModel = new GoogleProductViewModel(listener);
        GooglePlayProduct product = null;
        if (chatPurchase.isProductSpecified()) {
            product = Products.createGoogleProductByIdV2(chatPurchase.getProductId());
            if (product != null) {
                // The loop does not break, so if several config products share the id, the last
                // one's SKU details win.
                for (GooglePlayProduct p : App.getAppConfig().getGooglePlayProducts()) {
                    if (TextUtils.equals(p.getProductId(), product.getProductId())) {
                        product.setSkuDetails(p.getSkuDetails());
                    }
                }
            }
            gpViewModel.setModel(product);
        }
        // This is true only when a product is specified and createGoogleProductByIdV2 returned
        // one.
        isSingleProduct.set(product != null);

        notifyPropertyChanged(1);
        notifyPropertyChanged(11);
        notifyPropertyChanged(7);
    }

    void enableBuyButton(boolean isEnable) {
        isButtonEnabled.set(isEnable);
    }

    /**
     * The panel is hidden by default. For a paid status it stays hidden if the dialog is active or
     * the balance covers the online or offline price. For example, with an offline price of 50 and
     * a balance of 30 on an inactive dialog, the panel is shown.
     */
    private void updateDialogStatus() {
        boolean payGroupHide = true;
        if (dialogModel != null && DialogsList.Dialog.Status.isPayed(dialogModel.getStatus())) {
            int price = DialogsList.Dialog.Status.isOnline(dialogModel.getStatus())
                    ? App.getAppConfig().getOnlinePrice()
                    : App.getAppConfig().getOfflinePrice();
            int balance = App.getUserConfig().getBalance().getBalance();
            payGroupHide = DialogsList.Dialog.Status.isActive(dialogModel.getStatus()) || balance >= price;
        }
        // Compares against the current value before it is overwritten, so the analytics event is
        // sent only when visibility actually flips.
        if (!payGroupHide != purchaseViewVisible.get()) {
            Statistics.External.sendGaEvent(R.string.ga_chat, payGroupHide ? R.string.ga_topup_hide : R.string.ga_topup_show);
        }
        purchaseViewVisible.set(!payGroupHide);
    }

    @Bindable
    public String getUserName() {
        // Returns an empty string when no dialog is set.
        return dialogModel != null ? dialogModel.getUser().getName() : "";
    }

    @Bindable
    public String getAvatarUrl() {
        // Returns an empty string when there is no dialog or no avatar.
        Photo photo = dialogModel != null
                ? dialogModel.getUser().getAvatar() : null;
        return photo != null
                ? photo.getDefaultLink() : "";
    }

    @Bindable
    public GoogleProductViewModel getGpViewModel() {
        return gpViewModel;
    }

    interface IChatPurchaseViewModelListener {
        void topupDialogRequested();
    }
}
