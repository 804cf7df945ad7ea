/*
 * Runs the screen for one chat conversation. The peer and dialog come from the fragment arguments.
 * On resume it binds to the background data service and registers for server events, and it undoes
 * both on pause; once the service connects, the chat helper supplies the message model and its
 * adapter. Outgoing text, attachments and gifts go into the list at position 0 before the send
 * request runs, and a failed request marks them ERROR. A separately inflated purchase view sits in
 * the list as a header and is shown or removed as the purchase view model says.
 */
package com.gartavo.chat;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.events.AttachmentStatusEvent;
import com.gartavo.api.fatwood.events.DialogStatusEvent;
import com.gartavo.api.fatwood.events.MessageStatusEvent;
import com.gartavo.api.fatwood.events.UserChangedEvent;
import com.gartavo.api.fatwood.events.VideoCallAcceptedEvent;
import com.gartavo.api.fatwood.requests.MessageResendRequest;
import com.gartavo.api.fatwood.requests.MessageSendRequest;
import com.gartavo.api.fatwood.requests.UserStatusRequest;
import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.GiftsList;
import com.gartavo.api.fatwood.responses.GooglePlayProduct;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.api.fatwood.responses.VideoCallAcceptResponse;
import com.gartavo.base.BaseFragment;
import com.gartavo.billing.BaseGoogleBillingService;
import com.gartavo.billing.IGoogleProductChosenListener;
import com.gartavo.configurations.features.SecurityMarketing;
import com.gartavo.configurations.features.UserStatusFeature;
import com.gartavo.data.BaseDataService;
import com.gartavo.data.ChatHelper;
import com.gartavo.databinding.ChatMessageBuyBinding;
import com.gartavo.databinding.FragmentChatBinding;
import com.gartavo.profile.edit.ChoosePhotoMethodDialog;
import com.gartavo.security.SecurityMarketingDialog;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.UploadHelper;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.ApiListenerAdapter;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.FatwoodEventManager;
import com.calredor.greenwood.api.fatwood.IApiEventListener;
import com.calredor.greenwood.api.fatwood.responses.Completed;
import com.calredor.greenwood.api.fatwood.responses.Photo;
import com.calredor.greenwood.api.fatwood.responses.UploadResponse;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.utils.SystemUtils;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher annotation processor generates ChatFragmentPermissionsDispatcher from
 * this annotation, and onTakePhoto and onRequestPermissionsResult call into it.
 */
@RuntimePermissions
public class ChatFragment extends BaseFragment
        implements View.OnClickListener, MessageRetryConfirmDialog.IRetryConfirmListener, DialogDataProvider.IDialogChangedListener,
        ChoosePhotoMethodDialog.IPhotoTaker, UploadHelper.IActivityForResultStarter, UploadHelper.ILocalFileUriListener,
        PhotoGalleryDialog.IItemUnlockedListener, GiphyFeedDialog.IIGiphyFeedListener, ChatViewModel.IChatModelViewListener {

    /**
     * The host activity implements this so the DialogStatusEvent handler can refresh the peer's
     * header view with the latest user and online flag; a host that does not implement it only
     * gets an error logged.
     */
    interface IUserViewHolder {
        void updateUserView(User user, boolean isOnline);
    }

    /**
     * These timings are in milliseconds: the purchase header starts growing 500 ms after
     * animatePurchaseViewState runs and grows over 250 ms. The list scrolls 250 ms after the
     * growth starts, so the scroll lands at about 750 ms.
     */
    private final int PURCHASE_VIEW_ANIMATION_DURATION = 250;
    private final int PURCHASE_VIEW_ANIMATION_DELAY = 500;
    private final int PURCHASE_VIEW_SCROLL_DELAY = 250;

    public static final String TAG = "ChatFragment";
    /**
     * Keys for the fragment arguments; the whole bundle is handed to DialogDataProvider, and
     * restoreArgs itself reads only the put-message and dial-video-call keys.
     */
    public static final String ARG_DIALOG = "dialog";
    public static final String ARG_USER_TO_CHAT = "user_to_chat";
    public static final String ARG_PUT_MESSAGE = "put_message_to_chat";
    public static final String ARG_DIAL_VIDEO_CALL = "dial_video_call";
    public static final String ARG_AGORA_APP_ID = "agora_app_id";
    public static final String ARG_AGORA_CHANNEL_NAME = "agora_channel_name";
    public static final String ARG_AGORA_TOKEN = "agora_token";
    public static final String ARG_AGORA_RECONNECT_TIMEOUT = "agora_reconnect_timeout";
    public static final String ARG_VIDEO_CALL_ID = "video_call_id";

    /**
     * Set from the mere presence of ARG_DIAL_VIDEO_CALL, not its value, which works because
     * newInstance stores that key only when the flag is true.
     */
    private boolean mNeedDialVideoCall;
    private EditText mEditTextMessage;
    private RecyclerView mListViewMessages;
    private ChatRecyclerAdapter mMessagesAdapter;
    private DialogDataProvider mDialogDataProvider;
    /**
     * A message passed in by the opener; it is inserted into the list in onServiceConnected, once
     * the adapter exists.
     */
    private MessagesList.Message mInitMessage;
    /**
     * The uploaded photo for the next message. It is set only by a successful upload and cleared
     * by the cancel button or after sendMessage consumes it; while it is non-null, the send button
     * works even with empty text.
     */
    private Photo mPhotoToAttach;
    private ChatPurchaseViewModel mChatPurchaseViewModel;
    private ChatMessageBuyBinding mChatMessageBuyBinding;
    private ChatViewModel mChatViewModel;
    /**
     * Holds the dialog user's id; onResume refreshes it, and getCurrentUserId fills it in lazily
     * for calls made before that.
     */
    private String mCurrentUserId;
    /**
     * The last chosen product is remembered so the purchase callback can report it to statistics
     * and show its value in the success toast.
     */
    private String mLastProductId;
    private int mLastProductValue;
    private ImageButton mSendAttachmentButton;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; onPause reads a local
     * copy and skips helper cleanup when it is null.
     */
    private BaseDataService.DataBinder mDataBinder;

    public ChatFragment() {
        super();
    }

    /**
     * Re-enables the buy button when a local "dialogActionOnDismiss" broadcast arrives; it is
     * registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver mBuyDialogDismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            enableBuyButton(true);
        }
    };

    public static ChatFragment newInstance(DialogsList.Dialog dialog) {

        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        // An existing dialog is stored as a Parcelable; DialogDataProvider later rebuilds its
        // state from these arguments.
        args.putParcelable(ARG_DIALOG, dialog);
        fragment.setArguments(args);

        return fragment;
    }

    public static ChatFragment newInstance(User user, MessagesList.Message message) {

        return newInstance(user, message, false);
    }

    /**
     * The message and the video-call flag are stored only when present, so the containsKey checks
     * in restoreArgs see exactly what the caller supplied.
     */
    public static ChatFragment newInstance(User user, MessagesList.Message message, boolean dialVideoCall) {

        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_USER_TO_CHAT, user);
        if (message != null) {
            args.putParcelable(ARG_PUT_MESSAGE, message);
        }
        if (dialVideoCall) {
            args.putBoolean(ARG_DIAL_VIDEO_CALL, true);
        }
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Kind of the pending attachment: 0 by default, 1 once onActivityResult yields an image uri, 2
     * for a selected GIF. It feeds createMessageToSend, the attachment price lookup and the upload
     * statistics.
     */
    private int mPhotoToAttachType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // log
        Statistics.trackClientEvent(R.string.ce_screen_chat, getCurrentUserId());

        // The ChatViewModel is created here and bound into the layout, so every later use of
        // mChatViewModel depends on onCreateView having run.
        FragmentChatBinding fragmentChatBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false);

        DisplayMetrics displaymetrics = App.getContext().getResources().getDisplayMetrics();
        fragmentChatBinding.setViewModel(mChatViewModel = new ChatViewModel(displaymetrics));
        mChatViewModel.setChatModelViewListener(this);

        View view = fragmentChatBinding.getRoot();

        initMessagesList(inflater, view);
        initMessageBox(view);

        // The open counter rises by one per view creation while the feature is on. The dialog
        // appears only on the open whose count equals the threshold, and the count is saved only
        // up to the threshold. With a threshold of 3 and a stored 2, this open computes 3, shows
        // the dialog and saves 3. Every later open computes 4, shows nothing and saves nothing, so
        // the dialog appears once.
        SecurityMarketing config = App.getAppConfig().getFeatures().getSecurityMarketing();
        if (config.isEnabled()) {
            int chatOpens = App.getAppConfig().getChatOpensCount() + 1;
            if (chatOpens == config.getOpensCountToShow()) {
                SecurityMarketingDialog.newInstance().show(getChildFragmentManager(),
                        "com.gartavo.security.SecurityMarketingDialog_TAG");
            }
            if (chatOpens <= config.getOpensCountToShow()) {
                App.getAppConfig().setChatOpensCount(chatOpens);
                App.getAppConfig().saveConfig();
            }
        }

        // The secured-chat animation runs only when the label is configured on and no video call
        // is in progress; otherwise the layout is removed at once.
        if (config.showSecureChatLabel() && !mChatViewModel.videoCallInProgress.get()) {
            mChatViewModel.runSecuredChatAnimation();
        } else {
            mChatViewModel.removeSecuredChatLayout();
        }

        return view;
    }

    /**
     * Precondition: restoreArgs must already have created the provider. It is called from
     * onServiceConnected, after which dialog load results reach this fragment through
     * IDialogChangedListener.
     */
    private void initDialogDataProvider() {
        if (mDialogDataProvider == null) {
            throw new IllegalStateException(
                    "ChatFragment::mDialogDataProvider must exist at this moment"
            );
        }

        mDialogDataProvider.setListener(this);
    }

    private void restoreArgs() {
        // Runs from onCreate before super.onCreate. With no arguments, or a provider that yields
        // no user, mIsInitFailed is set, and onResume then closes the host activity instead of
        // binding anything.
        Bundle args = getArguments();
        if (args != null) {
            mDialogDataProvider = new DialogDataProvider(args);
            if (args.containsKey(ARG_PUT_MESSAGE)) {
                mInitMessage = args.getParcelable(ARG_PUT_MESSAGE);
            }
            if (args.containsKey(ARG_DIAL_VIDEO_CALL)) {
                mNeedDialVideoCall = true;
            }
        }
        mIsInitFailed = mDialogDataProvider == null || mDialogDataProvider.getUser() == null;
    }

    private boolean mIsInitFailed = false;

    /**
     * Closes the whole host activity, since a chat without a peer has nothing to show.
     */
    private void onInitFailed() {
        getActivity().finish();
    }

    private void initMessageBox(View view) {
        // The send and attachment-send buttons both go to onClick, where they share the same
        // sendMessage path.
        View sendButton = view.findViewById(R.id.send_message_button);
        sendButton.setOnClickListener(this);

        mSendAttachmentButton = (ImageButton) view.findViewById(R.id.send_attachment_button);
        view.findViewById(R.id.send_attachment_button).setOnClickListener(this);
        view.findViewById(R.id.attachment_cancel_button).setOnClickListener(this);

        mEditTextMessage = (EditText) view.findViewById(R.id.message_edit_text);
        // Every editor action sends, whatever the actionId, and returning true consumes the action
        // so the keyboard does not run its default handling.
        mEditTextMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                sendMessage();
                resetHideChatTimer();

                return true;
            }
        });
        mEditTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Throttles the typing notification, comparing a millisecond difference with the
                // configured minimum interval. The stored time starts at 0, so the first keystroke
                // always sends. With an interval of 3000, a keystroke 1000 ms later sends nothing,
                // and one 3500 ms after the last send sends again and restarts the window.
                long current = System.currentTimeMillis();
                UserStatusFeature userTypingConfig = App.getAppConfig().
                        getFeatures().
                        getUserStatus();
                if (userTypingConfig.isEnabled() &&
                        current - mLastUserTypingEventDate > userTypingConfig.getMinRequestInterval()) {
                    mLastUserTypingEventDate = current;
                    UserStatusRequest.userTypingRequest(getCurrentUserId()).exec();
                }
            }
        });
    }

    private RecyclerView initMessagesList(LayoutInflater inflater, View view) {
        mListViewMessages = (RecyclerView) view.findViewById(R.id.messages_list_view);
        // The third argument turns on reverse layout, so adapter position 0, the newest message,
        // sits at the bottom and higher positions go upward toward older messages.
        mListViewMessages.setLayoutManager(new SpeedyLinearLayoutManager(App.getContext(), LinearLayoutManager.VERTICAL, true));
        attachOnScrollKeyboardDismisser(mListViewMessages, mEditTextMessage);

        LayoutInflater layoutInflater = getLayoutInflater(getArguments());
        // The purchase view is inflated with no parent and starts GONE; it is later attached to
        // the list as an adapter header, not placed in the fragment layout.
        mChatMessageBuyBinding = (ChatMessageBuyBinding)
                DataBindingUtil.inflate(layoutInflater, R.layout.chat_message_buy, null, false);
        mChatMessageBuyBinding.getRoot().setVisibility(View.GONE);

        // The purchase view model reports product choices to mProductChosenListener and top-up
        // requests to mChatPurchaseViewModelListener, both field initializers that already exist
        // at this point.
        mChatPurchaseViewModel =
                new ChatPurchaseViewModel(this.mProductChosenListener, this.mChatPurchaseViewModelListener);
        mChatMessageBuyBinding.setViewModel(mChatPurchaseViewModel);

        mChatMessageBuyBinding.chatMessageBuyBtn.setOnClickListener(this);
        // Clearing the item animator turns off RecyclerView's default add, remove and change
        // animations for message rows.
        mListViewMessages.setItemAnimator(null);

        return mListViewMessages;
    }

    /**
     * Works only while the data service is bound, because it reaches the chat helper through
     * mDataBinder; it resets the cached model for this chat's user.
     */
    public void clearMessagesCache() {
        mDataBinder.getService().getChatHelper().resetChatModel(mCurrentUserId);
    }

    private RecyclerView.OnScrollListener createMessagesOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            int mScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // Because the layout is reversed, the last adapter position is the oldest message
                // at the top. With 40 items, seeing position 39 means the user has reached the
                // top, and the helper is asked for more messages.
                int lastItem = layoutManager.findLastVisibleItemPosition();

                if (lastItem == mMessagesAdapter.getItemCount() - 1) {
                    // RecyclerView also calls onScrolled with a zero delta after layout passes;
                    // requiring dy != 0 makes only real scrolling trigger a load.
                    if (dy != 0) {
                        mDataBinder.getService().getChatHelper().loadMessagesOnScroll(
                                mDialogDataProvider.getUser().getUserId()
                        );
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mScrollState = newState;
            }
        };
    }

    /**
     * Created once when the fragment is constructed; onResume adds it to the list and onPause
     * removes it, so only one copy is ever attached.
     */
    private RecyclerView.OnScrollListener mMessagesOnScrollListener = createMessagesOnScrollListener();
    private long mLastUserTypingEventDate = 0;

    /**
     * Инициализация и обновление  UI
     */
    @Override
    public void onResume() {
        // Registration below is mirrored step for step in onPause, so adding a listener here needs
        // a matching removal there.
        super.onResume();

        // A failed init closes the activity before anything is bound or registered, and onPause
        // returns early on the same flag to stay symmetric.
        if (mIsInitFailed) {
            onInitFailed();
            return;
        }

        // подключаем и запускаем сервис мессенджера и данных
        Intent dataIntent = new Intent(App.getContext(), BaseDataService.class);
        // Restricting the intent to this app's package keeps the bind from resolving to another
        // app's service.
        dataIntent.setPackage(App.getContext().getPackageName());
        // The bind is asynchronous; the model, adapter and helper listeners are set up later, in
        // onServiceConnected.
        App.getContext().bindService(dataIntent, mDataServiceConnection, Context.BIND_AUTO_CREATE);
        // Обновляем данные и слушаем новые
        mListViewMessages.addOnScrollListener(mMessagesOnScrollListener);
        mEventManager.registerEventListener(mDialogStatusListener);
        mEventManager.registerEventListener(mUserChangedListener);
        mEventManager.registerEventListener(mAttachmentStatusListener);
        mEventManager.registerEventListener(mMessagesStatusListener);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBuyDialogDismissReceiver, new
                IntentFilter("dialogActionOnDismiss"));

        // Refreshed on every resume from the provider, which by now is known to have a user.
        mCurrentUserId = mDialogDataProvider.getUser().getUserId();
        if (App.getAppConfig().getFeatures().getUserStatus().isEnabled()) {
            // Paired with userLeftChatRequest in onPause, so the server sees this chat as entered
            // only while the fragment is resumed.
            UserStatusRequest.userEnteredChatRequest(getCurrentUserId()).exec();
        }
    }

    public void prepareFragmentForVideoCall() {
        mChatViewModel.prepareUIForVideoCall();
    }

    public void showChat() {
        mChatViewModel.showChat();
    }

    /**
     * Only ChatActivity hosts can show the top-up popup; under any other host this does nothing.
     */
    private void showTopupDialog() {
        if (getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).showTopupCreditsPopup();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_attachment_button:
            // The attachment-send button shares the text path; sendMessage decides from the
            // trimmed text and mPhotoToAttach whether anything is sent.
            case R.id.send_message_button:
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_send);
                // log
                Statistics.trackClientEvent(R.string.ce_tap_chat_send_message, getCurrentUserId());
                sendMessage();
                break;
            case R.id.chat_message_buy_btn:
                // The buy button stays disabled until the dismiss broadcast or a billing result
                // re-enables it, so it cannot be tapped twice in a row.
                showTopupDialog();
                enableBuyButton(false);
                break;
            case R.id.attachment_cancel_button:
                // Dropping the uploaded photo here means the next send carries text only.
                mPhotoToAttach = null;
                mChatViewModel.hideAttachmentPanel();
                break;
        }
    }

    public void closeGiftsPanel() {
        mChatViewModel.closeGiftsPanel();
    }

    public void hideChat() {
        mChatViewModel.hideChat();
    }

    public void inverseChatVisibility() {
        mChatViewModel.inverseChatVisibility();
    }

    void showAttachmentDialog() {
        // The arguments already set by newAttachmentInstance are kept, and the user id is added to
        // them before the dialog is shown.
        ChoosePhotoMethodDialog photoMethodDialog = ChoosePhotoMethodDialog.newAttachmentInstance();

        Bundle args = photoMethodDialog.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("arg_user_id", getCurrentUserId());
        photoMethodDialog.setArguments(args);

        photoMethodDialog.show(getChildFragmentManager(), "ChoosePhotoMethodDialog");
    }


    private String getCurrentUserId() {
        // Lazily fills the id from the provider. Any exception is only logged, so callers, mostly
        // statistics calls, may get a null or empty value.
        if (TextUtils.isEmpty(mCurrentUserId)) {
            try {
                mCurrentUserId = mDialogDataProvider.getUser().getUserId();
            } catch (Exception e) {
                Debug.log("Failed to get currentUserId");
            }
        }
        return mCurrentUserId;

    }

    /**
     * A null product is ignored. Otherwise the purchase starts with both the result listener and
     * the receiver that wraps it, and the product's id and value are kept for the result
     * callbacks.
     */
    private IGoogleProductChosenListener mProductChosenListener = new IGoogleProductChosenListener() {
        @Override
        public void onGoogleProductChosen(GooglePlayProduct product) {
            if (product == null) {
                return;
            }

            BaseGoogleBillingService.startBuy(product, billingResultListener, billingResultReceiver);
            enableBuyButton(false);

            mLastProductValue = product.getValue();
            mLastProductId = product.getProductId();
        }
    };

    private BaseGoogleBillingService.BillingResultListenerImpl billingResultListener =
            new BaseGoogleBillingService.BillingResultListenerImpl() {
        // The button is re-enabled on every outcome. Statistics and the toast, which formats the
        // product value into its text, run only on success and while the fragment is still
        // attached, because getString and getActivity need an attached fragment.
        @Override
        public void onPurchaseDone(boolean success) {
            enableBuyButton(true);
            if (success && isAdded()) {
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_purchase_success,
                        mLastProductId, (long) mLastProductValue);
                Statistics.trackClientEvent(R.string.ce_reaction_chat_purchase_done,
                        mLastProductId, (long) mLastProductValue);
                Toast.makeText(getActivity(),
                        String.format(getString(R.string.chat_buy_message_success), mLastProductValue),
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onServiceBusy() {
            enableBuyButton(true);
            if (isAdded()) {
                Toast.makeText(getActivity(), R.string.billing_item_already_owned,
                        Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Wraps the same listener as above; it is disposed in onDestroy.
     */
    private BaseGoogleBillingService.BillingResultReceiver billingResultReceiver =
            new BaseGoogleBillingService.BillingResultReceiver(billingResultListener);

    /**
     * Billing callbacks can arrive before initMessagesList has built the purchase view model, so
     * the null check makes them no-ops until then.
     */
    private void enableBuyButton(boolean enable) {
        if (mChatPurchaseViewModel != null) {
            mChatPurchaseViewModel.enableBuyButton(enable);
        }
    }

    /**
     * Makes the "popup_need_credits" statistic fire at most once per fragment instance, however
     * often the purchase view is shown.
     */
    private boolean needCreditsStatSent = false;
    private IApiEventListener<AttachmentStatusEvent> mAttachmentStatusListener =
            new IApiEventListener<AttachmentStatusEvent>() {
                @Override
                public void onEvent(AttachmentStatusEvent event) {
                    // status 3: not enough credits to unlock the attachment
                    if (event.getStatus() == 3L) {
                        mMessagesAdapter.updateMessagePaidState(event.getMessageId(), false);
                        onInsufficientBalanceEvent();
                    } else {
                        // Any status other than the insufficient-credits case marks the message
                        // paid. The gallery opens only when the adapter returns the message, the
                        // unlock-popup flag holds for it and its sender is not the current
                        // profile.
                        MessagesList.Message targetMsg = mMessagesAdapter.
                                updateMessagePaidState(event.getMessageId(), true);
                        if (targetMsg != null && App.getAppConfig().getUnlockPopupShownOnce(targetMsg)) {
                            if (!targetMsg.getSenderId().equals(App.getProfile().getUserId())) {
                                openPhotoGallery(targetMsg);
                                mChatViewModel.setDialogModelWithAttachment(
                                        mDialogDataProvider.getDialog(), targetMsg);
                            }
                        }
                    }
                }

                @Override
                public Class<AttachmentStatusEvent> getEventClass() {
                    return AttachmentStatusEvent.class;
                }
            };

    private void animatePurchaseViewState() {
        try {
            final View messageBuy = mChatMessageBuyBinding.getRoot();
            // The header is shown only for a visible purchase state outside support chats and
            // video calls; any other state removes it from the adapter.
            if (mChatPurchaseViewModel.purchaseViewVisible.get() && !mChatViewModel.isSupportChat() && !mChatViewModel.videoCallInProgress.get()) {
                // Adding the header only while the adapter has none keeps repeated dialog updates
                // from stacking copies of the same view.
                if (mMessagesAdapter != null
                        && mMessagesAdapter.getHeadersCount() == 0) {
                    mMessagesAdapter.addHeader(messageBuy);
                    mMessagesAdapter.notifyDataSetChanged();
                }
                // The Handler binds to the calling thread's looper, and both delayed steps touch
                // views, so this must run on the UI thread.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                animateChatPurchaseView(messageBuy);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // In the reversed list, position 0 is the bottom end, so
                                        // this scroll brings the newest end into view after the
                                        // header has grown.
                                        mListViewMessages.smoothScrollToPosition(0);
                                    }
                                }, PURCHASE_VIEW_SCROLL_DELAY);
                            }
                        }
                        , PURCHASE_VIEW_ANIMATION_DELAY
                );
                // Sent only the first time the purchase view shows in this fragment, guarded by
                // needCreditsStatSent.
                if (!needCreditsStatSent) {
                    Statistics.send("popup_need_credits");
                    needCreditsStatSent = true;
                }
            } else {
                mMessagesAdapter.removeHeader(messageBuy);
            }
        } catch (IllegalStateException e) {
            // IllegalStateException from any step above is logged instead of ending the update.
            Debug.error("Dialog is still null " + e);
        }
    }

    private void animateChatPurchaseView(View view) {
        float scale = view.getScaleY();
        // The view grows from a collapsed state to full height only when its vertical scale is
        // still about zero; a view already at scale 1 is left unchanged, so repeated calls do not
        // replay the animation.
        if (scale <= 0.001f) {
            view.setPivotY(1000);
            ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f);
            scaleYAnimator.setDuration(PURCHASE_VIEW_ANIMATION_DURATION);
            scaleYAnimator.start();
        }
    }

    @Override
    public void onDialogUpdated() {
        try {
            // The purchase model is updated first so animatePurchaseViewState reads the fresh
            // visibility. While the secured-chat layout is visible the animation is skipped, and
            // onSecuredChatCreated runs it later.
            DialogsList.Dialog dialog = mDialogDataProvider.getDialog();
            mChatPurchaseViewModel.setDialogModel(dialog);
            if (!mChatViewModel.securedChatVisible.get()) {
                animatePurchaseViewState();
            }
            mChatViewModel.setDialogModel(dialog);
        } catch (IllegalStateException e) {
            // An IllegalStateException from any step above is logged, and the chat view model then
            // keeps its previous dialog.
            Debug.error("Something is wrong: dialog is not yet ready in dialogDataProvider " + e);
        }
    }

    @Override
    public void onItemUnlocked(MessagesList.Message message, boolean unlocked) {
        // Called by the gallery dialog when it changes an item's unlock state; only the adapter's
        // paid flag changes.
        mMessagesAdapter.updateMessagePaidState(message, unlocked);
    }

    @Override
    public void onInsufficientBalanceEvent() {
        // The tag used here is the same one onBackPressed looks up to dismiss this dialog.
        BuyCreditsDialog.newInstance().show(getChildFragmentManager(),
                "com.gartavo.chat.BuyCreditsDialog_TAG");
    }

    private void openPhotoGallery(final MessagesList.Message targetMessage) {
        ArrayList<MessagesList.Message> attachmentPhotos;

        // A requested gift opens as a one-item gallery and is tracked under the video-call or chat
        // event name depending on whether a call is in progress; other messages open within every
        // attachment message the adapter holds.
        if (targetMessage.isRequestedGift()) {
            attachmentPhotos = new ArrayList<>();
            attachmentPhotos.add(targetMessage);

            Statistics.trackClientEvent(mChatViewModel.videoCallInProgress.get()
                    ? R.string.ce_tap_video_call_send_requested_gift :
                    R.string.ce_tap_chat_send_requested_gift,
                    getCurrentUserId(), targetMessage.getRequestedGift().getId());
        } else {
            attachmentPhotos = mMessagesAdapter.getItemsWithAttachment();
        }
        // The start index is found by reference equality, falling back to 0 when the target is not
        // in the list; for the list A, B, C and a target of B it is 1.
        int targetIndex = 0;

        for (int i = 0; i < attachmentPhotos.size(); i++) {
            MessagesList.Message attachmentMessage = attachmentPhotos.get(i);
            if (attachmentMessage == targetMessage) {
                targetIndex = i;
                break;
            }
        }

        // Picks the other party of the message: when the current profile is the receiver the
        // sender is used, otherwise the receiver.
        String userId = targetMessage.getReceiverId().equals(
                App.getProfile().getUserId()) ?
                targetMessage.getSenderId() :
                targetMessage.getReceiverId();

        // The lookup and the show below use the same fragment manager and tag, so a gallery that
        // is already visible blocks a second one.
        PhotoGalleryDialog existingGallery = (PhotoGalleryDialog)
                getFragmentManager().findFragmentByTag(
                        "com.gartavo.PhotoGalleryDialog_TAG");

        if (existingGallery != null && existingGallery.isVisible()) {
            return;
        }

        PhotoGalleryDialog galleryDialog = PhotoGalleryDialog.newInstance(attachmentPhotos,
                userId, targetIndex);
        galleryDialog.setTargetFragment(ChatFragment.this, 0);
        galleryDialog.setUiListener(mChatUiEventListener);
        galleryDialog.show(getFragmentManager(),
                "com.gartavo.PhotoGalleryDialog_TAG");
    }

    private void prepareAttachmentPanel(Uri uri) {
        mChatViewModel.setAttachmentUri(uri);
        // The panel shows an uploading state until the upload listener's onSuccess or onError
        // clears it.
        mChatViewModel.setAttachmentUploading(true);
        mChatViewModel.showAttachmentPanel();
    }

    /**
     * For UploadHelper
     */
    private IApiListener<UploadResponse> mUploadRequestListener = new IApiListener<UploadResponse>() {
        // Receives the upload started by onActivityResult or onGifSelected.
        @Override
        public void onSuccess(UploadResponse data) {
            Debug.log("UPLOAD: success " + data);
            // log
            Statistics.trackClientEvent(R.string.ce_reaction_chat_attachment_uploaded,
                    getCurrentUserId(), mPhotoToAttachType);
            // The uploaded photo is kept only while the profile is loaded, and the attachment-send
            // button's click listener is set again so it can send the photo.
            if (App.isProfileLoaded()) {
                mPhotoToAttach = data.getPhoto();
                mChatViewModel.setAttachmentUploading(false);
                mSendAttachmentButton.setOnClickListener(ChatFragment.this);
            }
        }

        @Override
        public void onError(ApiError error) {
            // On failure the panel closes and mPhotoToAttach stays as it was, so a later send
            // carries no new photo.
            mChatViewModel.setAttachmentUploading(false);
            mChatViewModel.hideAttachmentPanel();
        }

        @Override
        public void onEnd() {
            mChatViewModel.showAttachmentProgress(false);
        }
    };

    @Override
    public void onFileUriObtained(Photo photo) {
    }

    @Override
    public void openChooser() {
    }

    /**
     * Notify MessageAdapter about attachment sending
     */
    private IApiEventListener<DialogStatusEvent> mDialogStatusListener =
            new IApiEventListener<DialogStatusEvent>() {
                // Statistics use the receiver of the message in the event: gifts are tracked with
                // the gift id under the video-call or chat name, and other messages under the
                // plain message-sent event.
                @Override
                public void onEvent(DialogStatusEvent event) {
                    MessagesList.Message message = event.getDialog().getMessage();
                    String messageUserId = event.getDialog().getMessage().getReceiverId();
                    if (message.isGift()) {
                        Statistics.trackClientEvent(
                                mChatViewModel.videoCallInProgress.get() ?
                                        R.string.ce_reaction_video_call_requested_gift_sent :
                                        R.string.ce_reaction_chat_requested_gift_sent,
                                messageUserId, message.getGift().getId());
                    } else {
                        Statistics.trackClientEvent(R.string.ce_reaction_chat_message_sent, messageUserId);
                    }
                    // свзяь ид юзера с сылкой на его видео
                    App.getUserVideoLinkCache().addIfNeed(event.getDialog().getUser());
                    // Only events for this chat's user replace the provider's dialog and refresh
                    // the host's header; events for other conversations still count in statistics
                    // and the video-link cache.
                    if (mDialogDataProvider != null) {
                        if (TextUtils.equals(mDialogDataProvider.getUser().getUserId(),
                                event.getDialog().getUser().getUserId())) {

                            DialogsList.Dialog dialog = event.getDialog();
                            mDialogDataProvider.setDialog(dialog);
                            FragmentActivity activity = getActivity();
                            if (activity instanceof IUserViewHolder) {
                                ((IUserViewHolder) activity).updateUserView(dialog.getUser(),
                                        DialogsList.Dialog.Status.isOnline(dialog.getStatus()));
                            } else {
                                Debug.error("ChatFragment:: cannot update user view - Activity must implement IUserViewHolder");
                            }
                        }
                    }

                    // An attachment in the event gets its server id applied to the locally added
                    // message; the adapter returns that message, or null when it finds none.
                    if (message != null && message.getAttachment() != null) {
                        // Set valid message ID for just sent attachment
                        MessagesList.Message untitledAttachmentMsg = mMessagesAdapter.updateMessageIdForSentAttachment(message);
                        if (untitledAttachmentMsg != null) {
                            // With the unlock-popup flag set, the message is marked pending and
                            // unlocked. Otherwise the gallery opens for unpaid attachments or ones
                            // not sent by the current profile, so a paid attachment the user sent
                            // with the flag unset (paid 1) opens nothing.
                            if (App.getAppConfig().getUnlockPopupShownOnce(untitledAttachmentMsg)) {
                                mMessagesAdapter.setMessagePendingState(untitledAttachmentMsg);
                                ChatHelper.unlockAttachment(untitledAttachmentMsg);
                            } else if (untitledAttachmentMsg.getAttachment().getPaid() == 0 ||
                                    !TextUtils.equals(untitledAttachmentMsg.getSenderId(), App.getProfile().getUserId())) {
                                openPhotoGallery(untitledAttachmentMsg);
                            }
                        }
                    }
                }

                @Override
                public Class<DialogStatusEvent> getEventClass() {
                    return DialogStatusEvent.class;
                }
            };

    private ChatHelper.IChatDataEventListener mChatDataEventListener =
            new ChatHelper.IChatDataEventListener() {
                // A new incoming message restarts the video chat's auto-hide timer and makes the
                // chat visible.
                @Override
                public void onNewMessage(MessagesList.Message message) {
                    resetHideChatTimer();
                    showChat();
                }
            };

    /**
     * Used both by the chat helper and by the photo gallery dialog through setUiListener; the null
     * guards turn a callback into a no-op while the matching field is unset.
     */
    private ChatHelper.IChatUIEventListener mChatUiEventListener =
            new ChatHelper.IChatUIEventListener() {
                @Override
                public void showStartPopup(boolean show) {
                    if (mChatViewModel != null) {
                        mChatViewModel.showStartPopup(show);
                    }
                }

                @Override
                public void scrollToPosition(int position) {
                    if (mListViewMessages != null) {
                        mListViewMessages.scrollToPosition(position);
                    }
                }

                @Override
                public void updateDialog() {
                    onDialogUpdated();
                }

                @Override
                public void onMessageClick(int position) {
                    onInternalMessageClick(position);

                    mChatViewModel.hideChatOnMessageClickIfRequired();
                }

                @Override
                public void onHyperlinkClick(String link) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                }

                // The chat is shown before the gift message is added, so the new item appears in a
                // visible list.
                @Override
                public void onSendGiftRequested(GiftsList.Gift gift) {
                    showChat();
                    sendGift(gift);
                }
            };

    private ServiceConnection mDataServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Инициализируем UI из модели

            mDataBinder = (BaseDataService.DataBinder) service;

            // The model is looked up by the chat user's id, and its adapter becomes the list
            // adapter through the binding.
            mChatViewModel.setModel(mDataBinder.getService().getChatHelper().
                    getChatModel(mDialogDataProvider.getUser().getUserId()));

            // The adapter and its hidden header are taken only on the first connection; a rebind
            // after onPause reuses them, so the header is not added twice.
            if (mMessagesAdapter == null) {
                mMessagesAdapter = mChatViewModel.adapter.get();
                View buyLayout = mChatMessageBuyBinding.getRoot();
                buyLayout.setVisibility(View.GONE);
                mMessagesAdapter.addHeader(buyLayout);
            }

            // The opener's message is inserted only once the adapter exists, and addMessageItem
            // skips it if the adapter already holds it.
            if (mInitMessage != null) {
                addMessageItem(mInitMessage);
            }

            // The provider listener is attached only after the service connects, so dialog load
            // results arrive when the adapter and model are ready.
            initDialogDataProvider();
            // Both helper listeners are keyed by the chat user's id and removed with the same key
            // in onPause.
            mDataBinder.getService().getChatHelper().addChatUiListener(mDialogDataProvider.getUser().getUserId(), mChatUiEventListener);
            mDataBinder.getService().getChatHelper().addChatDataListener(mDialogDataProvider.getUser().getUserId(), mChatDataEventListener);

            // Runs last, after the listeners above are in place, so updates from this load can
            // reach them.
            mDataBinder.getService().getChatHelper().loadNewMessages(mDialogDataProvider.getUser().getUserId());
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing the binder makes onPause skip helper cleanup for a service that is already
            // gone.
            mDataBinder = null;
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UploadHelper write its own state into the same bundle.
        UploadHelper.onSaveInstanceState(outState);
    }

    private void onInternalMessageClick(int messageIndex) {
        // Any message click first hides the soft keyboard.
        final MessagesList.Message msg = mMessagesAdapter.getItem(messageIndex);

        SystemUtils.hideSoftKeyboard(getActivity(), mEditTextMessage);

        if (msg != null) {
            // An undelivered message offers a retry unless it carries an unpaid attachment (paid
            // 0). That case falls through to the attachment branch, which either unlocks it or
            // opens the gallery.
            if (!msg.isDelivered() && (msg.getAttachment() == null ||
                    msg.getAttachment() != null && msg.getAttachment().getPaid() != 0)) {
                MessageRetryConfirmDialog.newInstance(messageIndex).show(getChildFragmentManager(),
                        "MessageRetryConfirmDialog");
                return;
            }
            // An unpaid attachment with the unlock-popup flag set is marked pending and unlocked;
            // any other attachment opens the gallery.
            if (msg.getAttachment() != null) {
                if (msg.getAttachment().getPaid() == 0 &&
                        App.getAppConfig().getUnlockPopupShownOnce(msg)) {
                    mMessagesAdapter.setMessagePendingState(msg);
                    ChatHelper.unlockAttachment(msg);
                } else {
                    openPhotoGallery(msg);
                }
            }
            // A requested gift opens the gallery as well, through the single-item branch of
            // openPhotoGallery.
            if (msg.getRequestedGift() != null) {
                openPhotoGallery(msg);
            }

        }
    }

    private ChatPurchaseViewModel.IChatPurchaseViewModelListener mChatPurchaseViewModelListener =
            new ChatPurchaseViewModel.IChatPurchaseViewModelListener() {
                @Override
                public void topupDialogRequested() {
                    showTopupDialog();
                }
            };

    private IApiEventListener mMessagesStatusListener = new IApiEventListener<MessageStatusEvent>() {
        @Override
        public Class<MessageStatusEvent> getEventClass() {
            return MessageStatusEvent.class;
        }

        @Override
        public void onEvent(MessageStatusEvent event) {
            // Only a gift that comes back NOT_DELIVERED triggers the top-up popup; other message
            // status events are ignored.
            if (event.getMessage() != null &&
                    event.isGift() &&
                    event.getMessageStatus() == MessagesList.Message.Status.NOT_DELIVERED) {
                showTopupDialog();
            }
        }
    };

    private IApiEventListener<UserChangedEvent> mUserChangedListener =
            new IApiEventListener<UserChangedEvent>() {

                @Override
                public void onEvent(UserChangedEvent event) {
                    // A changed user goes through the same path as a dialog update, refreshing the
                    // purchase view and the chat view model.
                    onDialogUpdated();
                }

                @Override
                public Class<UserChangedEvent> getEventClass() {
                    return UserChangedEvent.class;
                }
            };

    private void addMessageItem(MessagesList.Message msg) {

        // The duplicate check keeps a message from being listed twice, for example the opener's
        // message after a rebind. New items go to position 0, the bottom of the reversed list, and
        // the list scrolls there.
        if (!mMessagesAdapter.containsMessage(msg)) {
            msg.setJustAdded(true);
            mMessagesAdapter.add(0, msg);
            mListViewMessages.scrollToPosition(0);
        }
    }

    /**
     * Отправка сообщения
     */
    private void sendMessage() {
        // During a video call the keyboard is hidden on every send.
        if (mChatViewModel.videoCallInProgress.get()) {
            SystemUtils.hideSoftKeyboard(getActivity(), mEditTextMessage);
        }

        Editable message = mEditTextMessage.getText();
        // Whitespace-only text trims to empty. "   " with no pending photo sends nothing and
        // leaves the field as it was.
        String strMsg = message == null ? null : message.toString().trim();

        if (!TextUtils.isEmpty(strMsg) || mPhotoToAttach != null) {
            final MessagesList.Message msg = MessagesList.Message.createMessageToSend(
                    App.getProfile().getUserId(), mDialogDataProvider.getUser().getUserId(),
                    strMsg, mPhotoToAttach,
                    mPhotoToAttachType,
                    null);
            // Creating UI to show msg when we will have positive answer
            if (mPhotoToAttach != null) {
                // The attachment is marked paid at once when its type's price is zero or less, or
                // when this is a support chat, so the sender's own row does not show it as locked.
                if (App.getAppConfig()
                        .getFeatures()
                        .getAttachment()
                        .getAttachmentPrice(mPhotoToAttachType, true) <= 0
                        || mChatViewModel.isSupportChat()) {
                    msg.getAttachment().setPaid(1);
                }
            }
            // The message is shown before the request runs, the field is cleared, and the
            // request's error callback later marks the same object ERROR.
            addMessageItem(msg);
            message.clear();
            mEditTextMessage.setText("");

            // Отправка сообщения
            sendMessage(msg);
            // The pending photo is cleared only after the send request is built, so the request
            // already holds the photo.
            if (mPhotoToAttach != null) {
                mChatViewModel.hideAttachmentPanel();
                mPhotoToAttach = null;
            }
        }
    }

    private void sendGift(GiftsList.Gift gift) {

        // A gift message has empty text, no photo and attachment type 0; only the gift sets it
        // apart.
        final MessagesList.Message msg = MessagesList.Message.createMessageToSend(
                App.getProfile().getUserId(), mDialogDataProvider.getUser().getUserId(),
                "", null, 0, gift);
        // Inside a video call, sending a gift restarts the chat's auto-hide timer.
        if (mChatViewModel.videoCallInProgress.get()) {
            resetHideChatTimer();
        }
        // Creating UI to show msg when we will have positive answer
        addMessageItem(msg);
        sendMessage(msg);
    }

    private void sendMessage(final MessagesList.Message msg) {
        // Отправка сообщения
        new MessageSendRequest(msg).setListener(new ApiListenerAdapter<Completed>() {
                    @Override
                    public void onError(ApiError error) {
                        // Any failure marks the message ERROR, and a later tap on it offers the
                        // retry dialog.
                        mMessagesAdapter.changeStatus(msg, MessagesList.Message.Status.ERROR);

                        // error 107: messages were blocked
                        if (error.isEqualsTo(107)) {
                            Toast.makeText(getActivity(),
                                    R.string.sorry_messages_were_blocked,
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onSuccess(Completed data) {
                        // Success changes nothing here; the dialog status event that follows
                        // carries the server's view of the message.
                        super.onSuccess(data);
                    }
                }
        ).exec();
    }

    private void resendMessage(final MessagesList.Message msg) {
        // The status is set to SENT before the request runs. A failed resend sets it to ERROR.
        mMessagesAdapter.changeStatus(msg, MessagesList.Message.Status.SENT);

        // The resend is addressed by the message's server id and receiver id, not by the local
        // object; on success the status stays SENT.
        new MessageResendRequest(msg.getServerId(), msg.getReceiverId()).setListener(new ApiListenerAdapter<Completed>() {
                    @Override
                    public void onError(ApiError error) {
                        mMessagesAdapter.changeStatus(msg, MessagesList.Message.Status.ERROR);
                    }
                }
        ).exec();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // restoreArgs runs before super.onCreate so mIsInitFailed and mNeedDialVideoCall are set
        // before anything else in creation reads them.
        restoreArgs();
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The event manager is obtained here so onResume and onPause can register and unregister
        // the listeners on it.
        mEventManager = FatwoodEventManager.obtainEventManager(getActivity());

        // A fragment opened with the video-call flag shows the dialing dialog straight away.
        if (mNeedDialVideoCall) {
            dialVideoCallDialog();
        }
    }

    private FatwoodEventManager mEventManager;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only non-support chats get the chat menu, which offers block user; for a support user
        // the menu is left as it is.
        if (App.getProfile() != null && !App.getProfile().isSupportUser(getCurrentUserId())) {
            if (menu != null) {
                menu.clear();
            }
            inflater.inflate(R.menu.chat, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_block_user:
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_block);
                // log
                Statistics.trackClientEvent(R.string.ce_tap_chat_block, getCurrentUserId());
                // The block dialog is given the provider's user, the same one the chat shows.
                BlockUserDialog.newInstance(mDialogDataProvider.getUser()).
                        show(getChildFragmentManager(), "com.gartavo.chat.BlockUserDialog_TAG");

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the early return in onResume, where nothing was registered or bound.
        if (mIsInitFailed) {
            return;
        }

        // отключаем сервис мессенджера и данных
        mListViewMessages.removeOnScrollListener(mMessagesOnScrollListener);
        mEventManager.unregisterEventListener(mDialogStatusListener);
        mEventManager.unregisterEventListener(mUserChangedListener);
        mEventManager.unregisterEventListener(mAttachmentStatusListener);
        mEventManager.unregisterEventListener(mMessagesStatusListener);
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(mBuyDialogDismissReceiver);

        // The binder is read once into a local, so the checks and calls below use one value even
        // if the field changes meanwhile.
        BaseDataService.DataBinder binder = mDataBinder;
        if (binder != null) {
            binder.getService().getChatHelper().removeChatUiListener(mDialogDataProvider.getUser().getUserId());
            binder.getService().getChatHelper().removeChatDataListener(mDialogDataProvider.getUser().getUserId());
        }

        if (App.getAppConfig().getFeatures().getUserStatus().isEnabled()) {
            UserStatusRequest.userLeftChatRequest(getCurrentUserId()).exec();
        }

        // The unbind is paired with the bind in onResume; it runs even when the service never
        // connected.
        App.getContext().unbindService(mDataServiceConnection);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The purchase header is detached from the adapter so the adapter no longer refers to this
        // fragment's view.
        if (mChatMessageBuyBinding != null && mMessagesAdapter != null && mChatMessageBuyBinding.getRoot() != null) {
            mMessagesAdapter.removeHeader(mChatMessageBuyBinding.getRoot());
        }
        // The view model's status listeners and the billing receiver live for the fragment's
        // lifetime and are released only here.
        mChatViewModel.unregisterStatusEventListeners();
        billingResultReceiver.dispose();
    }

    /**
     * for BackPress processing
     */
    @Override
    public boolean onBackPressed() {
        // Returns false when the press was used up here and true to let the host handle it. An
        // open credits dialog is checked first, then the gifts panel.
        BuyCreditsDialog buyCreditsDialog = (BuyCreditsDialog) getChildFragmentManager().
                findFragmentByTag("com.gartavo.chat.BuyCreditsDialog_TAG");
        if (buyCreditsDialog != null &&
                buyCreditsDialog.getDialog() != null &&
                buyCreditsDialog.getDialog().isShowing() &&
                !buyCreditsDialog.isRemoving()) {
            buyCreditsDialog.dismiss();
            return false;
        } else if (mChatViewModel.giftsPanelVisible.get()) {
            mChatViewModel.closeGiftsPanel();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRetry(int index) {
        // The index comes from the retry dialog, which got it when the message was clicked.
        final MessagesList.Message message = mMessagesAdapter.getItem(index);
        resendMessage(message);
    }

    @Override
    public void onDismiss(int itemPosition) {
    }

    @Override
    public void onDialogLoadFailed() {
        // Without a dialog the chat cannot work, so it closes as on a failed init.
        if (getActivity() != null) {
            onInitFailed();
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_chat);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UploadHelper returns a uri only for a result it handled, and it starts the upload with
        // mUploadRequestListener; any other result goes to super.
        Uri uri = UploadHelper.processActivityResult("private_photo", requestCode, resultCode, data,
                getActivity(), mUploadRequestListener, this);
        if (uri == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            prepareAttachmentPanel(uri);
            // Marks the pending attachment as the type-1 image kind before the upload statistic is
            // sent.
            mPhotoToAttachType = 1;

            // log
            Statistics.trackClientEvent(R.string.ce_reaction_chat_attachment_uploading,
                    getCurrentUserId(), mPhotoToAttachType);
        }
    }

    @Override
    public void onGifSelected(Uri uri) {
        // The GIF upload starts with mUploadRequestListener, just like an image from
        // onActivityResult, and is recorded as type 2.
        UploadHelper.uploadUri("private_gif", getActivity(), uri, mUploadRequestListener, this);
        prepareAttachmentPanel(uri);

        mPhotoToAttachType = 2;
        // log
        Statistics.trackClientEvent(R.string.ce_reaction_chat_attachment_uploading,
                getCurrentUserId(), mPhotoToAttachType);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void takePhotoWithPermission() {
        // The generated dispatcher calls this only after the camera permission is granted.
        UploadHelper.startCameraActivityForResult(this);
    }

    @Override
    public void onChooseFromGallery() {
        UploadHelper.startGalleryActivityForResult(this);
    }

    @Override
    public void onTakePhoto() {
        // The generated check requests the camera permission when needed and calls
        // takePhotoWithPermission once it is granted.
        ChatFragmentPermissionsDispatcher.takePhotoWithPermissionWithCheck(this);
    }

    @Override
    public void onChooseGif() {
        GiphyFeedDialog dialog = GiphyFeedDialog.newInstance();
        // Setting this fragment as target lets the dialog reach it; this fragment implements the
        // feed listener and receives onGifSelected.
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "com.gartavo.GiphyFeedDialog_TAG");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission results to the generated dispatcher so it can finish the camera
        // flow.
        ChatFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void resetHideChatTimer() {
        // Only a VideoChatActivity host has a hide timer; under other hosts this does nothing.
        if (getActivity() instanceof VideoChatActivity) {
            ((VideoChatActivity) getActivity()).resetHideChatTimer();
        }
    }

    @Override
    public void onSecuredChatCreated() {
        // Once the secured-chat layout is done, the purchase view runs only if a dialog model has
        // already arrived; otherwise onDialogUpdated runs it when the dialog does.
        DialogsList.Dialog dialogModel = mChatPurchaseViewModel.getDialogModel();
        if (dialogModel != null) {
            animatePurchaseViewState();
        }
    }

    @Override
    public void onTopupRequested() {
        showTopupDialog();
    }

    @Override
    public void onChatVisibilityChange(boolean visible) {
        // A hidden chat forces the soft keyboard hidden and reports focus loss to the host; a
        // shown chat restarts the auto-hide timer.
        if (!visible) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                    SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            onTextFieldFocusChange(false);
        } else {
            resetHideChatTimer();
        }
    }

    @Override
    public void onTextFieldFocusChange(boolean focused) {
        if (getActivity() instanceof VideoChatActivity) {
            ((VideoChatActivity) getActivity()).onTextFieldFocusChange(focused);
        }
    }

    @Override
    public void onGiftsPanelVisibilityChange(boolean visible) {
        // Only ChatActivity receives gifts-panel visibility changes.
        if (getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).onGiftsPanelVisibilityChange(visible);
        }
    }

    @Override
    public void onGiftRequested(GiftsList.Gift gift) {
        sendGift(gift);
    }

    @Override
    public void onAttachmentRequested() {
        showAttachmentDialog();
    }

    void dialVideoCallDialog() {

        // A dialing dialog that is already visible blocks a second one under the same tag.
        DialVideoDialog dialog = (DialVideoDialog) getFragmentManager().findFragmentByTag(
                "com.gartavo.DialVideoDialog_TAG");
        if (dialog != null && dialog.isVisible()) {
            return;
        }

        // Under ChatActivity the host's video-call listener is unregistered before dialing.
        if (getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).unregisterVideoCallsListener();
        }
        // The activity is captured before the callbacks are built, and the callbacks finish that
        // same activity.
        final Activity activity = getActivity();
        DialVideoDialog d = DialVideoDialog.newInstance(null,
                mDialogDataProvider.getUser(),
                new DialVideoDialog.IDialVideoDialogListener() {
                    @Override
                    public void onDismiss(String channelName,
                                          VideoCallAcceptedEvent acceptEvent) {
                    }

                    @Override
                    public void onFinalize() {
                        // Finalizing hides the chat and closes the activity.
                        mChatViewModel.hideChat();
                        activity.finish();
                    }

                    @Override
                    public void onDismiss(boolean insufficientBalance) {
                        // Dismissing always ends the call in the view model, but only an
                        // insufficient balance also sets the result and finishes the activity.
                        mChatViewModel.endVideoCall();
                        if (insufficientBalance) {
                            // result code 988: the balance is too low for the call
                            activity.setResult(VideoChatActivity.VIDEO_CHAT_ACTIVITY_RESULT_CODE_INSUFFICIENT_BALANCE);
                            activity.finish();
                        }
                    }

                    @Override
                    public void onDismiss(VideoCallAcceptResponse acceptResponse) {
                    }
                });

        d.setTargetFragment(ChatFragment.this, 0);
        d.show(getFragmentManager(),
                "com.gartavo.DialVideoDialog_TAG");
    }

    void dialVideoCall() {
        Activity activity = getActivity();
        // The video chat starts for a result under VIDEO_CHAT_ACTIVITY_REQUEST_CODE, with fade
        // transitions in place of the default animation.
        activity.startActivityForResult(
                VideoChatActivity.getIntentDialVideoCall(activity,
                        mDialogDataProvider.getUser()),
                VideoChatActivity.VIDEO_CHAT_ACTIVITY_REQUEST_CODE);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onOutgoingVideoCallRequested() {
        dialVideoCall();
    }

}
