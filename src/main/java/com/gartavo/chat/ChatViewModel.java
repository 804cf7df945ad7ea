/*
 * Backs a data-bound chat screen: its public observable fields hold the UI state, and its methods
 * change that state and pass user actions to an IChatModelViewListener. setChatModelViewListener
 * must run before setModel, because setModel calls showChat and so reaches the listener.
 * setDialogModel must run before anything that reaches updateDialogStatus or
 * registerStatusEventListeners, because both read mDialogModel in their normal path. The cost
 * banner and the input enable flag come from updateDialogStatus, which uses dialog status, config
 * prices and the user balance, and from updateAttachmentStatus for photo and GIF messages.
 * videoCallInProgress switches chat visibility and banner text between call mode and normal mode.
 */
package com.gartavo.chat;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.GiftsGetList;
import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.GiftsList;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.Utils;
import com.gartavo.widget.utils.BindingAdapters;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.responses.Photo;

import java.util.List;

/**
 * Acts as its own blink-animation, gift-click and gift-panel-animation listener. setModel
 * publishes it through blinkAnimationListener and giftPanelAnimationListener, and GiftsAdapter
 * receives it directly, so those views call back into onBlinkAnimationEnd, animationEnded and
 * giftRequested.
 */
public class ChatViewModel
        implements BindingAdapters.IBlinkAnimationListener,
        GiftsAdapter.IGiftRequested, BindingAdapters.IGiftItemPanelAnimationEndListener  {

    /**
     * Callbacks to the hosting view. Every call site uses mChatModelViewListener without a null
     * check, so a listener must be set first.
     */
    public interface IChatModelViewListener {
        void onChatVisibilityChange(boolean visible);

        void onTextFieldFocusChange(boolean hasFocus);

        void onGiftsPanelVisibilityChange(boolean visible);

        void onTopupRequested();

        void onOutgoingVideoCallRequested();

        void onGiftRequested(GiftsList.Gift gift);

        void onSecuredChatCreated();

        void onAttachmentRequested();
    }

    private IChatModelViewListener mChatModelViewListener;

    private boolean mIsSupportChat;

    /**
     * Reaches the binding only through enableInputFieldFocusListener. When the field gains focus
     * it also calls showChat, which brings the chat back after hideChat during a video call.
     */
    BindingAdapters.ITextEditOnFocusListener mInputFieldOnFocusListener =
            new BindingAdapters.ITextEditOnFocusListener() {
                @Override
                public void onFocusChange(boolean hasFocus) {
                    mChatModelViewListener.onTextFieldFocusChange(hasFocus);
                    if (hasFocus) {
                        showChat();
                    }
                }
            };
    public final ObservableBoolean inputChatIsTranslucent = new ObservableBoolean(false);
    public final ObservableBoolean inputChatPanelVisible = new ObservableBoolean(true);

    public final ObservableBoolean softKeyboardHidden = new ObservableBoolean(false);
    public final ObservableBoolean attachmentButtonlVisible = new ObservableBoolean(false);
    public final ObservableBoolean giftsButtonlVisible = new ObservableBoolean(false);
    public final ObservableInt giftsPanelHeight = new ObservableInt(0);
    public final ObservableBoolean loadingGiftsProgressVisible = new ObservableBoolean(true);
    public final ObservableBoolean giftsPanelVisible = new ObservableBoolean(false);
    public final ObservableBoolean securedChatVisible = new ObservableBoolean(true);
    public final ObservableBoolean videoCallInProgress = new ObservableBoolean(false);
    public final ObservableBoolean isEnabled = new ObservableBoolean(false);
    /**
     * rateVisibile is driven by updateDialogStatus. The separate int rateVisibility is set only by
     * updateAttachmentStatus, and neither method resets the other.
     */
    public final ObservableBoolean rateVisibile = new ObservableBoolean(false);

    public final ObservableField<String> rateText = new ObservableField<>();
    public final ObservableField<String> startBannerHeader = new ObservableField<>();
    public final ObservableField<String> startBannerFooter = new ObservableField<>();
    public final ObservableField<String> avatarUrl = new ObservableField<>();

    public final ObservableInt rateVisibility = new ObservableInt(View.GONE);
    public final ObservableInt startChatPopupVisibility = new ObservableInt(View.GONE);

    public final ObservableField<ChatRecyclerAdapter> adapter = new ObservableField<>();
    public final ObservableField<GiftsAdapter> giftsAdapter = new ObservableField<>();
    public final ObservableField<BindingAdapters.IGiftItemPanelAnimationEndListener> giftPanelAnimationListener =  new ObservableField<>();
    /**
     * A horizontal grid with span 2, so each span is one of the NUMBER_OF_GIFTS_RECYCLER_VIEW_ROWS
     * rows and extra gifts extend sideways.
     */
    public final ObservableField<GridLayoutManager> giftsLayoutManager = new ObservableField<>(new GridLayoutManager(App.getContext(), 2, GridLayoutManager.HORIZONTAL, false));

    public final ObservableField<Uri> attachmentThumbnailUri = new ObservableField<>();
    /**
     * 0.5 while an upload runs and 1.0 otherwise, as set by setAttachmentUploading.
     */
    public final ObservableFloat attachmentAlpha = new ObservableFloat(0.5f);
    public final ObservableBoolean attachmentProgressVisible = new ObservableBoolean(false);
    public final ObservableBoolean attachmentPanelVisible = new ObservableBoolean(false);

    public final ObservableField<BindingAdapters.IBlinkAnimationListener> blinkAnimationListener = new ObservableField<>();
    public final ObservableBoolean securedChatAnimation = new ObservableBoolean(false);
    public final ObservableBoolean fadeMessagesList = new ObservableBoolean(false);
    public final ObservableField<String> creditsAmount = new ObservableField<>();
    public final ObservableBoolean isChatVisible = new ObservableBoolean(false);
    public final ObservableField<BindingAdapters.ITextEditOnFocusListener> inputFieldOnFocusListener = new ObservableField<>();
    public final ObservableField<Profile> userProfile = new ObservableField<>();

    /**
     * Sizes here start in DP. calculateGiftItemSize converts them to pixels when display metrics
     * are given; with null metrics these DP defaults are used as they are.
     */
    private int NUMBER_OF_GIFTS_RECYCLER_VIEW_ROWS = 2;
    private int DEFAULT_GIFT_ITEM_WIDTH = 140;  // In DPs
    private int DEFAULT_GIFT_ITEM_HEIGHT = 200;
    private int mItemWidth = DEFAULT_GIFT_ITEM_WIDTH;   // In DPs
    private int mItemHeight = DEFAULT_GIFT_ITEM_HEIGHT; // In DPs
    private double mDisplayHeightToItemHeightAspect = 0.22151898734177214;
    /**
     * 140 / 200 = 0.7, the width-to-height ratio, applied in both directions by
     * calculateGiftItemSize.
     */
    private double mItemWidthToItemHeightAspect = DEFAULT_GIFT_ITEM_WIDTH * 1.0 / DEFAULT_GIFT_ITEM_HEIGHT;
    /**
     * 2 * 200 = 400 until calculateGiftItemSize replaces it.
     */
    private int mGiftsRecyclerHeight = NUMBER_OF_GIFTS_RECYCLER_VIEW_ROWS * DEFAULT_GIFT_ITEM_HEIGHT;
    private int MIN_NUMBER_OF_GIFTS_RECYCLER_VIEW_COLS = 4;
    private DialogsList.Dialog mDialogModel;
    private String mOpponentId;
    private Integer mIntegerOpponentId;

    /**
     * When VideoCallsController reports a change for the registered user, re-runs the call UI
     * setup and then the banner computation, so updateDialogStatus decides the final isEnabled.
     */
    private VideoCallsController.UserStatusVideoAvialabilityListenerInterface mUserStatusVideoAvialabilityListenerInterface = new VideoCallsController.UserStatusVideoAvialabilityListenerInterface() {
        @Override
        public void onChanged(User user) {
            setupVideoCallUI();
            updateDialogStatus();
        }
    };

    public void enableInputFieldFocusListener() {
        inputFieldOnFocusListener.set(mInputFieldOnFocusListener);
    }

    /**
     * Gift item sizes are computed only here, once per instance.
     */
    ChatViewModel(DisplayMetrics displayMetrics) {
        calculateGiftItemSize(displayMetrics);
    }

    private void calculateGiftItemSize(DisplayMetrics displayMetrics) {
        // Calculate optimal width based on number of columns (gift items per column) in
        // RecyclerView depending on a width of a display

        if (displayMetrics != null) {   // Handle null

            // Pixels divided by density give DP. Example: 1080 x 1920 px at density 3 gives 360 x
            // 640 DP.
            float displayWidth   = displayMetrics.widthPixels / displayMetrics.density;  // In DPs
            float displayHeight  = displayMetrics.heightPixels / displayMetrics.density; // In DPs

            // Continuing the example: height = (int)(640 * 0.2215...) = 141 and width = (int)(141
            // * 0.7) = 98.
            mItemHeight = (int) (displayHeight * mDisplayHeightToItemHeightAspect);
            mItemWidth  = (int) (mItemHeight * mItemWidthToItemHeightAspect); // In DPs

            // 360 / 98 gives 3 columns, which is below the minimum of 4, so the width becomes 360
            // / 4 = 90.
            int gitemsPerColInRecycler = (int) (displayWidth / mItemWidth);
            if (gitemsPerColInRecycler < MIN_NUMBER_OF_GIFTS_RECYCLER_VIEW_COLS) {
                gitemsPerColInRecycler = MIN_NUMBER_OF_GIFTS_RECYCLER_VIEW_COLS;
                // Recalculate item width, if columns in recycler less than the minimum
                mItemWidth = (int) (displayWidth / gitemsPerColInRecycler);
            }

            // When the columns fit within the display, each item is widened by a tenth of a
            // column: 90 + (int)(360 * 0.1 / 4) = 99. Four columns then span 396 DP against 360 DP
            // of display.
            if ((gitemsPerColInRecycler * mItemWidth) - (int) displayWidth <= 0) {
                mItemWidth = (int) (displayWidth / gitemsPerColInRecycler);
                mItemWidth += (int) (displayWidth * 0.1 / gitemsPerColInRecycler);
            }

            // Height follows the 0.7 ratio: (int)(99 / 0.7) = 141, and two rows give a recycler
            // height of 282 DP.
            mItemHeight = (int) (mItemWidth / mItemWidthToItemHeightAspect);

            mGiftsRecyclerHeight = NUMBER_OF_GIFTS_RECYCLER_VIEW_ROWS * mItemHeight;

            // Now convert DPs to pixels before using them in layout
            mItemWidth  *= displayMetrics.density;
            // Compound assignment with the float density truncates back to int: 99 * 3 = 297 px
            // wide, 141 * 3 = 423 px high and 282 * 3 = 846 px for the panel.
            mItemHeight *= displayMetrics.density;
            mGiftsRecyclerHeight *= displayMetrics.density;
        }
    }

    public void setModel(ChatModel model) {
        // The adapter is assigned only once; later models that carry another adapter keep the
        // first one.
        if (adapter.get() == null)
            adapter.set(model.getAdapter());

        // During a call the chat stays hidden; only isChatVisible is forced true below, without
        // notifying the listener.
        if (!videoCallInProgress.get()) {
            showChat();
        }

        isChatVisible.set(true);

        blinkAnimationListener.set(this);

        mOpponentId = model.getOpponentId();
        // parseInt throws NumberFormatException for a non-numeric opponent id. The integer form is
        // used only by the video-call statistics events.
        mIntegerOpponentId = Integer.parseInt(mOpponentId);
        // With no profile the chat counts as non-support, so attachment cost banners still appear.
        mIsSupportChat = App.getProfile() != null && App.getProfile().isSupportUser(mOpponentId);

        giftPanelAnimationListener.set(this);

        // A null anywhere in the config-to-balance chain is caught and logged, which leaves
        // creditsAmount at its previous value (null on first use).
        try {
            int userBalanceAmount = App.getUserConfig().getBalance().getBalance();
            String balanceText = Utils.getQuantityString(App.getContext(), R.plurals.topup_balance,
                    userBalanceAmount, userBalanceAmount);
            creditsAmount.set(balanceText);
        } catch (NullPointerException e) {
            Log.e("TAG", "Exception while getting user Balance: " + e.getLocalizedMessage());
        }

        attachmentButtonlVisible.set( App.getAppConfig().getFeatures().getAttachment().isEnabled() );
    }

    public void setChatModelViewListener(IChatModelViewListener chatModelViewListener) {
        mChatModelViewListener = chatModelViewListener;
    }

    /**
     * Stores the dialog that updateDialogStatus, registerStatusEventListeners and gift loading
     * read later.
     */
    public void setDialogModel(DialogsList.Dialog model) {
        mDialogModel = model;

        // Registers before the banner is computed, so later availability changes for this user
        // re-run the UI updates.
        registerStatusEventListeners();

        userProfile.set(model.getUser());

        // The gift button needs both the app-wide switch and the opponent's own gifts flag.
        giftsButtonlVisible.set(App.getAppConfig().getGiftsEnabled() && model.getUser().isGiftsAvailable());
        updateDialogStatus();
        // Runs after updateDialogStatus, so it leaves input enabled even when the balance check
        // disabled it.
        setupVideoCallUI();
    }

    public void showAttachmentProgress(boolean isUploading) {
        attachmentProgressVisible.set(isUploading);
    }

    /**
     * Replaces the dialog without re-registering listeners. The sender comparison needs
     * App.getProfile() to be non-null.
     */
    public void setDialogModelWithAttachment(DialogsList.Dialog dialogModel, MessagesList.Message message) {
        mDialogModel = dialogModel;
        updateAttachmentStatus(message.getAttachment().getType(), message.getSenderId().equals(App.getProfile().getUserId()));
    }

    public void showStartPopup(boolean show) {
        startChatPopupVisibility.set(show ? View.VISIBLE : View.GONE);
    }

    public void setAttachmentUri(Uri uri) {
        attachmentThumbnailUri.set(uri);
    }

    public void setAttachmentUploading(boolean uploading) {
        attachmentAlpha.set( uploading ? 0.5f : 1.0f );
    }

    /**
     * Opening the panel also shows the upload spinner; showAttachmentProgress(false) hides it
     * later.
     */
    public void showAttachmentPanel() {
        attachmentPanelVisible.set(true);
        attachmentProgressVisible.set(true);
    }

    public void hideAttachmentPanel() {
        attachmentPanelVisible.set(false);
    }

    /**
     * Hides the secured chat layout and fades in the messages list
     */
    public void removeSecuredChatLayout() {
        securedChatVisible.set(false);
        fadeMessagesList.set(true);
    }

    /**
     * Picks the send or unlock cost title by attachment type and by whether the current user sent
     * it. While a call is in progress nothing changes.
     */
    private void updateAttachmentStatus(int attachmentType, boolean isAttachmentWasUploadedByUser) {

        if (videoCallInProgress.get())
            return;

        String ratingText = null;
        if (attachmentType == 1) {   // Photo

            if (isAttachmentWasUploadedByUser) {
                ratingText = App.getAppConfig().getCostSendChatPhotoTitle();
            } else {
                ratingText = App.getAppConfig().getCostUnlockChatPhotoTitle();
            }

        } else if (attachmentType == 2) {   // GIF

            if (isAttachmentWasUploadedByUser) {
                ratingText = App.getAppConfig().getCostSendChatGifTitle();
            } else {
                ratingText = App.getAppConfig().getCostUnlockChatGifTitle();
            }
        }

        // Types other than 1 and 2, a missing title, or a support chat fall back to the
        // dialog-level banner.
        if (ratingText == null || mIsSupportChat) {
            updateDialogStatus();
            return;
        }

        // Sets the int visibility rather than rateVisibile, and enables input so the cost is shown
        // without blocking typing.
        rateVisibility.set(View.VISIBLE);
        rateText.set(ratingText);
        isEnabled.set(true);
    }

    /**
     * During a call, shows the call title and the banner. For an unpaid dialog, enables input with
     * no banner. For a paid dialog, shows the online or offline cost banner and enables input
     * unless the balance check fails. The avatar and start-banner texts are refreshed on every
     * path.
     */
    private void updateDialogStatus() {
        boolean rateVisible = false;

        // isEnabled is left unchanged during a call; setupVideoCallUI is what enables it.
        if (videoCallInProgress.get()) {
            rateText.set(App.getAppConfig().getVideoCallTitle());
            rateVisible = true;
        }
        else {
            int price;

            if (!DialogsList.Dialog.Status.isPayed(mDialogModel.getStatus())) {
                isEnabled.set(true);
            } else {
                if (DialogsList.Dialog.Status.isOnline(mDialogModel.getStatus())) {
                    String chatTitle = App.getAppConfig().getOnlineChatTitle();
                    price = App.getAppConfig().getOnlinePrice();

                    // An empty or null config title falls back to a string resource.
                    rateText.set(TextUtils.isEmpty(chatTitle) ?
                            App.getContext().getString(R.string.chat_cost_online) :
                            chatTitle);
                } else {
                    String chatTitle = App.getAppConfig().getOfflineChatTitle();
                    price = App.getAppConfig().getOfflinePrice();

                    rateText.set(TextUtils.isEmpty(chatTitle) ?
                            App.getContext().getString(R.string.chat_cost_offline) :
                            chatTitle);
                }

                // Example: price 10, balance 5, dialog not active disables input. The same balance
                // on an active dialog, or a balance of 10, keeps input enabled.
                int userBalance = App.getUserConfig().getBalance().getBalance();

                // Disable text field only when price is greater than user balance
                // AND subscription period is over
                boolean subscriptionExpired = !DialogsList.Dialog.Status.isActive(mDialogModel.getStatus());
                if (subscriptionExpired && userBalance < price)
                    rateVisible = true;

                // The flag first means "blocked" in order to set isEnabled, then is forced true
                // because paid dialogs show the banner either way.
                isEnabled.set(!rateVisible);
                rateVisible = true;
            }
        }

        rateVisibile.set(rateVisible);
        // A null dialog gives an empty avatar URL. Only the call branch reaches this point without
        // having read mDialogModel already.
        Photo avatar = mDialogModel != null ? mDialogModel.getUser().getAvatar() : null;
        avatarUrl.set(avatar != null ? avatar.getSuitableLink("c160x160") : "");

        startBannerHeader.set(App.getAppConfig().getFeatures().getStartChatBanner().getTextHeader());
        startBannerFooter.set(App.getAppConfig().getFeatures().getStartChatBanner().getTextFooter());
    }

    public void runSecuredChatAnimation() {
        securedChatAnimation.set(true);
    }

    public boolean isSupportChat() {
        return mIsSupportChat;
    }

    /**
     * Its position relative to updateDialogStatus decides isEnabled. In setDialogModel it runs
     * last and leaves input enabled; the availability listener runs it first, so
     * updateDialogStatus has the final say. During a call it also restores the call title.
     */
    public void setupVideoCallUI() {
        isEnabled.set(true);    // Always enabled
        if (videoCallInProgress.get()) {
            rateText.set(App.getAppConfig().getVideoCallTitle());
        }
    }

    /**
     * Runs after the secured-chat blink: swaps in the message list, registers the status listener
     * again and notifies the host. During a call it also arms the focus listener and hides the
     * chat, so that focusing the input brings the chat back.
     */
    @Override
    public void onBlinkAnimationEnd() {
        removeSecuredChatLayout();
        setupVideoCallUI();
        registerStatusEventListeners();

        mChatModelViewListener.onSecuredChatCreated();

        if (videoCallInProgress.get()) {
            enableInputFieldFocusListener();    // Enable focus listener for TextEdit
            hideChat();
        }
    }

    private void registerStatusEventListeners() {
        VideoCallsController.registerUserStatusVideoAvialabilityListener(mDialogModel.getUser(), mUserStatusVideoAvialabilityListenerInterface);
    }

    /**
     * Counterpart of registerStatusEventListeners; until it is called, availability changes keep
     * invoking setupVideoCallUI and updateDialogStatus.
     */
    public void unregisterStatusEventListeners() {
        VideoCallsController.unregisterUserStatusVideoAvialabilityListener(mUserStatusVideoAvialabilityListenerInterface);
    }

    public void onTopupButtonClick() {
        Statistics.trackClientEvent(R.string.ce_tap_gifts_top_up, mOpponentId);
        mChatModelViewListener.onTopupRequested();
    }

    /**
     * When an adapter with items already exists, only hides the progress; otherwise fetches the
     * gift list.
     */
    private void loadGiftsIfNeeded() {

        // Load gifts only requested for the first time
        if (giftsAdapter.get() != null && giftsAdapter.get().getItemCount() > 0) {
            loadingGiftsProgressVisible.set(false);
            return;
        }
        GiftsGetList giftsGetListRequest = new GiftsGetList();
        giftsGetListRequest.setListener(new IApiListener<GiftsList>() {
            @Override
            public void onSuccess(GiftsList response) {
                // Gifts are filtered by the opponent's sex and sized with the pixel dimensions
                // from calculateGiftItemSize.
                List<GiftsList.Gift> giftsList = response.getGiftsForSex(mDialogModel.getUser().getSex());

                // Only a response that arrives while no adapter exists creates one, so overlapping
                // requests from repeated clicks end with a single adapter.
                if (giftsAdapter.get() == null) {
                    GiftsAdapter giftsAdapter_ = new GiftsAdapter(giftsList, mItemWidth, mItemHeight, NUMBER_OF_GIFTS_RECYCLER_VIEW_ROWS, ChatViewModel.this);
                    giftsAdapter.set(giftsAdapter_);
                    giftsAdapter.notifyChange();
                }
            }

            // Errors are ignored and the adapter stays null, so the next click in
            // onGiftButtonClick requests the list again.
            @Override
            public void onError(ApiError error) {
            }

            @Override
            public void onEnd() {
                loadingGiftsProgressVisible.set(false);
            }
        }).exec();
    }

    /**
     * Collapses the panel by height only. animationEnded clears giftsPanelVisible and
     * softKeyboardHidden once the height reaches zero.
     */
    public void closeGiftsPanel() {
        Statistics.trackClientEvent(R.string.ce_tap_gifts_close, mOpponentId);
        giftsPanelHeight.set(0);
        inputChatPanelVisible.set(true);
        mChatModelViewListener.onGiftsPanelVisibilityChange(false);
    }

    /**
     * The end of an opening animation is ignored, because the height is still positive then.
     */
    @Override
    public void animationEnded() {

        if (giftsPanelHeight.get() <= 0) {
            softKeyboardHidden.set(false);
            giftsPanelVisible.set(false);
        }
    }

    /**
     * Sets the keyboard-hidden flag, hides the input panel and grows the panel to
     * mGiftsRecyclerHeight. During a call it also shows the chat.
     */
    private void showGiftsPanel() {
        Statistics.trackClientEvent(R.string.ce_tap_chat_gifts, mOpponentId);

        softKeyboardHidden.set(true);
        giftsPanelVisible.set(true);
        giftsPanelHeight.set(mGiftsRecyclerHeight);
        inputChatPanelVisible.set(false);
        mChatModelViewListener.onGiftsPanelVisibilityChange(true);

        if (videoCallInProgress.get()) {
            showChat();
        }
    }

    /**
     * inputChatPanelVisible doubles as the panel state: a visible input panel means the gifts
     * panel is closed.
     */
    public void onGiftButtonClick() {

        if (inputChatPanelVisible.get()) {
            showGiftsPanel();
        } else {
            closeGiftsPanel();
        }

        // Also runs when closing, so a failed earlier load is retried on the next click in either
        // direction.
        if (giftsAdapter.get() == null) {
            loadGiftsIfNeeded();
        }

        if (videoCallInProgress.get()) {
            Statistics.trackClientEvent(R.string.ce_tap_video_call_gifts, mIntegerOpponentId);
        }
    }

    /**
     * Marks the call as active and the input as translucent, then hides the chat.
     */
    public void prepareUIForVideoCall() {
        videoCallInProgress.set(true);
        inputChatIsTranslucent.set(true);

        hideChat();
    }

    public void onVideoCallButtonClick() {
        Statistics.trackClientEvent(R.string.ce_tap_chat_start_video_call, mIntegerOpponentId);

        mChatModelViewListener.onOutgoingVideoCallRequested();
    }

    public void onCloseGiftsButtonClick() {
        closeGiftsPanel();
    }

    public void onAttachmentButtonClick() {
        mChatModelViewListener.onAttachmentRequested();
    }

    /**
     * Reports the chosen gift to the host first, then closes the panel, which logs its own close
     * event as well.
     */
    @Override
    public void giftRequested(GiftsList.Gift gift) {
        Statistics.trackClientEvent(R.string.ce_tap_gifts_gift, mOpponentId, gift.getId());

        mChatModelViewListener.onGiftRequested(gift);
        closeGiftsPanel();
    }

    /**
     * Only clears these two flags; chat visibility and banner texts stay as they were until the
     * next update.
     */
    public void endVideoCall() {
        inputChatIsTranslucent.set(false);
        videoCallInProgress.set(false);
    }

    /**
     * Message taps dismiss the chat only while a call is in progress.
     */
    void hideChatOnMessageClickIfRequired() {
            if (videoCallInProgress.get()) {
                hideChat();
            }
    }

    public void hideChat() {
        isChatVisible.set(false);
        mChatModelViewListener.onChatVisibilityChange(false);
    }

    /**
     * Flips the flag without notifying the listener, unlike showChat and hideChat.
     */
    public void inverseChatVisibility() {
        isChatVisible.set(!isChatVisible.get());
    }

    public void showChat() {
        isChatVisible.set(true);
        mChatModelViewListener.onChatVisibilityChange(true);
    }
}
