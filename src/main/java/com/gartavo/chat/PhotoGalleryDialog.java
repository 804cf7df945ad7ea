/*
 * Shows a list of chat messages as a full-screen swipeable gallery, with an overlay that offers to
 * unlock a paid attachment or to send a requested gift. onCreate reads the message list, opponent
 * id and start position from the saved state or from the arguments written by newInstance.
 * onCreateView then binds the layout to one shared PhotoGalleryViewModel and attaches the inner
 * pager adapter. The adapter builds one ImageFullscreenPreviewModel per page, asks the server for
 * more messages when the last page is built, and routes page callbacks back into the dialog. The
 * dialog then updates the overlay, the "n / total" counter and statistics. The field
 * selectedPosition ties together the pager, the counter and the message the overlay acts on.
 */
package com.gartavo.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.FloatDialogFragment;
import com.gartavo.R;
import com.gartavo.api.fatwood.events.AttachmentStatusEvent;
import com.gartavo.api.fatwood.requests.MessagesGetList;
import com.gartavo.api.fatwood.responses.GiftsList;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.data.ChatHelper;
import com.gartavo.databinding.DialogPhotoGalleryBinding;
import com.gartavo.databinding.ImageFullscreenPreviewBinding;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.analytics.ITrackedScreen;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryDialog extends FloatDialogFragment implements ITrackedScreen {
    /**
     * Page size for loadMessages; a reply shorter than this marks the list as complete by setting
     * eof.
     */
    private static final int LOAD_MESSAGES_LIMIT = 10;
    /**
     * Shared by the dialog layout and every page's callbacks; its current preview model is the
     * page the overlay acts on.
     */
    private PhotoGalleryViewModel mGalleryViewModel = new PhotoGalleryViewModel();
    private GalleryViewPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private String opponentId;

    /**
     * Bundle key for the start page, read both from the arguments and from saved state in
     * onCreate.
     */
    public static final String SELECTED_POSITION = "selectedPosition";

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_photo_gallery;
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.AppTheme_Dialog_Float_PopInOut_PhotoGalleryDialog;
    }

    public static final String OPPONENT_ID = "opponentId";
    public static final String MESSAGES = "messages";
    /**
     * Filled in onCreate and extended as loadMessages appends replies; pager positions and
     * selectedPosition index into this list.
     */
    private ArrayList<MessagesList.Message> messages;

    /**
     * Packs the three values that onCreate reads when there is no saved state; the list goes in as
     * parcelables.
     */
    public static PhotoGalleryDialog newInstance(ArrayList<MessagesList.Message> messagesList, String opponentId, int selectedPosition) {
        PhotoGalleryDialog f = new PhotoGalleryDialog();
        Bundle args = new Bundle();
        args.putString(OPPONENT_ID, opponentId);
        args.putInt(SELECTED_POSITION, selectedPosition);
        args.putParcelableArrayList(MESSAGES, messagesList);
        f.setArguments(args);
        return f;
    }

    /**
     * Empty: onCreate reads the arguments and saved state itself.
     */
    @Override
    protected void restoreArgs(Bundle savedInstanceState) {
    }

    /**
     * Implemented by GalleryViewPagerAdapter, which is set as the unlock listener on each page's
     * preview model, so page actions reach the dialog through it.
     */
    public interface IImageFullscreenPreviewModelListener {
        boolean showUnlockPopupIfRequired(ImageFullscreenPreviewModel previewModel);
        void unlockFatwoodEvent(AttachmentStatusEvent attachmentStatusEvent);
        void onBackgroundClick();
        void onCancelUnlockClick();
        void onRequestedGiftConfirmed(GiftsList.Gift gift);
    }

    public static final String TAG = "com.gartavo.PhotoGalleryDialog_TAG";
    private int selectedPosition = 0;
    /**
     * Set once a reply holds fewer than LOAD_MESSAGES_LIMIT messages; after that loadMessages
     * returns at once and the counter drops its "+".
     */
    private boolean eof = false;
    /**
     * Shared by hideCountFrame and unlockAnimation; hideCountFrame clears every pending callback
     * on it, including a pending unlockAnimation fade.
     */
    final Handler handler = new Handler();
    /**
     * Optional; only onRequestedGiftConfirmed uses it, and it skips the call when this is null.
     */
    ChatHelper.IChatUIEventListener mChatUiEventListener;
    /**
     * The target fragment is expected to implement this: unlockFatwoodEvent casts
     * getTargetFragment() to it.
     */
    public interface IItemUnlockedListener {
        void onItemUnlocked(MessagesList.Message message, boolean isNewUnlock);
        void onInsufficientBalanceEvent();
    }

    public interface IImageDownloadCompleteListener {
        void onItemDownloadComplete();
    }

    public void setUiListener(ChatHelper.IChatUIEventListener listener) {
        this.mChatUiEventListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // opponentId must hold decimal digits, since parseInt throws NumberFormatException
        // otherwise.
        Statistics.trackClientEvent(R.string.ce_tap_fullscreen_gallery_close,
                Integer.parseInt(opponentId));
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state, when present, takes precedence over the arguments for all three values.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(SELECTED_POSITION);
            messages = savedInstanceState.getParcelableArrayList(MESSAGES);
            opponentId = savedInstanceState.getString(OPPONENT_ID);
        } else {
            selectedPosition = getArguments().getInt(SELECTED_POSITION);
            messages = getArguments().getParcelableArrayList(MESSAGES);
            opponentId = getArguments().getString(OPPONENT_ID);
        }
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Statistics.trackClientEvent(R.string.ce_screen_fullscreen_gallery,
                Integer.parseInt(opponentId));
        // Inflates against the container without attaching to it, then binds the root to the
        // shared view model.
        DialogPhotoGalleryBinding binding = DataBindingUtil.bind(
                inflater.inflate(R.layout.dialog_photo_gallery, container, false)
        );
        binding.setViewModel(mGalleryViewModel);

        View view = binding.getRoot();
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        pagerAdapter = new GalleryViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // Jumps without animation, and also shows the counter straight away through
        // displayMetaInfo.
        setCurrentItem(selectedPosition);

        // The root must hold focus for the key listener below to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Only the release of the back key acts: it fades the overlay when it is showing
                // over a full preview, otherwise it closes the dialog. The listener returns true
                // for every key event, including the press, so no key passes on.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    if (mGalleryViewModel.isUnlockViewVisible() && mGalleryViewModel.isFullscreenPreviewVisible.get()) {
                        mGalleryViewModel.fadeElement(PhotoGalleryViewModel.FADE_ELEMENT_UNLOCK_VIEW, false);
                    } else {
                        dismiss();
                    }
                }
                return true;
            }
        });

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    /**
     * The message on the visible page; selectedPosition must be a valid index into messages.
     */
    private MessagesList.Message currentMessage() {
        return messages.get(selectedPosition);
    }

    /**
     * Makes previewModel current and decides whether to open the unlock overlay. A requested gift
     * always opens it. Any other message opens it only when getPaid() is 0 or less and the popup
     * has not yet been recorded as shown for that message. Example: getPaid() of 1 returns false
     * at once. When the overlay opens, unlockItem runs 250 ms later and the method returns true.
     */
    public boolean showUnlockViewIfRequired(ImageFullscreenPreviewModel previewModel) {
        mGalleryViewModel.setCurrentPreviewModel(previewModel);
        if (!currentMessage().isRequestedGift()) {
            boolean isPopupShownOnce = App.getAppConfig().getUnlockPopupShownOnce(currentMessage());
            if (currentMessage().getAttachment().getPaid() > 0 || isPopupShownOnce) {
                return false;
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                unlockItem();
            }
        }, 250);
        return true;
    }

    /**
     * displayMetaInfo reads the field selectedPosition rather than position; the only caller
     * passes that same field.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(selectedPosition);
    }

    /**
     * Restarts a 3-second timer that fades the counter out. Clearing the handler first means only
     * the latest timer fires, so swiping keeps the counter visible.
     */
    private void hideCountFrame() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                mGalleryViewModel.fadeElement(PhotoGalleryViewModel.FADE_ELEMENT_COUNT_FRAME, false);
            }
        }, 3000);
    }

    /**
     * Shows the open lock icon, then fades the overlay 1 second later so the change can be seen.
     */
    private void unlockAnimation() {
        mGalleryViewModel.setLockIconLocked(false);
        handler.postDelayed(new Runnable() {
            public void run() {
                mGalleryViewModel.fadeElement(PhotoGalleryViewModel.FADE_ELEMENT_UNLOCK_VIEW, false);
            }
        }, 1000);
    }

    /**
     * Fills the overlay for the current message and shows it. A requested gift gets the gift
     * image, the send-gift title and the gift price, then returns before the attachment
     * statistics. Any other message takes its price and text from the app config, chosen by
     * attachment type and by whether the current user sent it. The sender sees a thumbnail of the
     * photo; anyone else sees a locked icon.
     */
    private void unlockItem() {
        boolean isOwner = currentMessage().getSenderId().equals(App.getProfile().getUserId());
        Resources resources = App.getContext().getResources();

        if (currentMessage().isRequestedGift()) {
            // With this flag false, the back key closes the dialog instead of only hiding the
            // overlay.
            mGalleryViewModel.isFullscreenPreviewVisible.set(false);
            int price = currentMessage().getRequestedGift().getGiftPrice();
            mGalleryViewModel.setLockIconImage(currentMessage().getRequestedGift().getImageUrl());
            mGalleryViewModel.setLblUnlockText(resources.getString(R.string.send_gift_title));
            mGalleryViewModel.setLblPriceText(
                    Utils.getQuantityString(getContext(), R.plurals.charge_credit, price, price));
            mGalleryViewModel.fadeElement(PhotoGalleryViewModel.FADE_ELEMENT_UNLOCK_VIEW, true);
            return;
        }

        int contentType = currentMessage().getAttachment().getType();
        int price = App.getAppConfig().getFeatures().getAttachment().getAttachmentPrice(contentType, isOwner);
        int lbl = App.getAppConfig().getFeatures().getAttachment().getUnlockPopupText(contentType, isOwner);

        mGalleryViewModel.setLblUnlockText(resources.getString(lbl));
        mGalleryViewModel.setLblPriceText(Utils.getQuantityString(getContext(), R.plurals.charge_credit, price, price));
        if (isOwner) {
            mGalleryViewModel.setLockIconImage(currentMessage().getAttachment().photoAttachment().get160ThumbnailUrl());
        } else {
            mGalleryViewModel.setLockIconLocked(true);
        }
        mGalleryViewModel.fadeElement(PhotoGalleryViewModel.FADE_ELEMENT_UNLOCK_VIEW, true);

        // With this flag true, the back key only fades the overlay and leaves the dialog open.
        mGalleryViewModel.isFullscreenPreviewVisible.set(true);

        // isCurrentUserSender and clientStatUserId read the view model's current preview model,
        // which showUnlockViewIfRequired set before scheduling this method.
        Statistics.trackClientEvent(mGalleryViewModel.isCurrentUserSender() ?
                        R.string.ce_popup_send_attachment : R.string.ce_popup_unlock_attachment,
                mGalleryViewModel.clientStatUserId(),
                currentMessage().getAttachment().getType());
    }

    private void showCountFrame() {
       mGalleryViewModel.fadeElement(PhotoGalleryViewModel.FADE_ELEMENT_COUNT_FRAME, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reports the screen under the name returned by getScreenName.
        Statistics.External.sendGaScreen(this);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_popup_photo_gallery);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, so the animation is
        // only set when it is.
        if (getDialog() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);
        }
    }

    /**
     * Shows the counter, sets its text and schedules the fade. Example: position 2 with 10
     * messages and no eof gives "3 / 10+"; after eof it gives "3 / 10".
     */
    private void displayMetaInfo(int position) {
        showCountFrame();
        mGalleryViewModel.setLblCountText((position + 1) + " " + "/" + " " + messages.size() + (eof ? "" : "+"));
        hideCountFrame();
    }

    /**
     * Requests up to LOAD_MESSAGES_LIMIT messages keyed on the server id of the last message in
     * the list, and appends them. Nothing is requested after eof or when the last entry is null.
     */
    private void loadMessages() {
        if (eof) {
            return;
        }
        MessagesList.Message message = messages.get(messages.size() - 1);
        if (message == null) {
            return;
        }
        MessagesGetList request =
                new MessagesGetList(opponentId, message.getServerId(), LOAD_MESSAGES_LIMIT, true);
        mGalleryViewModel.setProgressBarVisible(true);
        request.setListener(new IApiListener<MessagesList>() {
            @Override
            public void onSuccess(MessagesList response) {
                List<MessagesList.Message> messages = response.getMessages();
                // Example: a request for 10 that returns 7 sets eof; a reply of exactly 10 leaves
                // room for another request.
                if (messages.size() < LOAD_MESSAGES_LIMIT) {
                    eof = true;
                }
                // The local variable messages shadows the field, so the outer name is needed to
                // reach the list that the pager shows.
                PhotoGalleryDialog.this.messages.addAll(messages);
                // The pager must be told its count changed before it can show the appended pages.
                pagerAdapter.notifyDataSetChanged();
                // Redraws the counter so it shows the new total, and the "+" drops if eof was just
                // set.
                displayMetaInfo(selectedPosition);
            }

            @Override
            public void onError(ApiError error) {

            }

            @Override
            public void onEnd() {
                // Hides the progress bar that was shown before the request started.
                mGalleryViewModel.setProgressBarVisible(false);
            }
        }).exec();
    }

    /**
     * Keeps selectedPosition on the visible page, so currentMessage and the counter follow swipes.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            displayMetaInfo(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Linear scan that returns the first index whose server id equals the filter, or -1 when none
     * does. Every message in the list needs a non-null server id.
     */
    private int findMessageWithServerId(String serverIdFilter) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getServerId().equals(serverIdFilter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the pages and also receives each page's unlock callbacks, applying them to the
     * dialog's state.
     */
    public class GalleryViewPagerAdapter extends PagerAdapter implements IImageFullscreenPreviewModelListener {

        @Override
        public boolean showUnlockPopupIfRequired(ImageFullscreenPreviewModel previewModel) {
            return showUnlockViewIfRequired(previewModel);
        }

        /**
         * Applies an unlock status to the message with the event's server id, and ignores ids that
         * are not in the list. Status 3 closes the dialog. Any other status marks the attachment
         * paid and the message delivered, and tells the target fragment. It then points the
         * current preview at the message and records the popup as shown, so
         * showUnlockViewIfRequired will not open it again, then saves the config.
         */
        @Override
        public void unlockFatwoodEvent(AttachmentStatusEvent attachmentStatusEvent) {
            mGalleryViewModel.setAttachmentProgressBarVisible(false);
            int postionWithThisId = findMessageWithServerId(attachmentStatusEvent.getMessageId());
            if (postionWithThisId < 0) {
                return;
            }
            // The target fragment must be set and must implement IItemUnlockedListener.
            IItemUnlockedListener onItemUnlockedListener = (IItemUnlockedListener) getTargetFragment();
            if (attachmentStatusEvent.getStatus() == 3L) {
                dismiss();
                return;
            }

            final MessagesList.Message message = messages.get(postionWithThisId);

            Statistics.trackClientEvent(R.string.ce_reaction_chat_attachment_unlocked,
                    mGalleryViewModel.clientStatUserId(), message.getAttachment().getType());

            message.getAttachment().setPaid(1);
            message.setStatus(MessagesList.Message.Status.DELIVERED);
            onItemUnlockedListener.onItemUnlocked(message, true);

            mGalleryViewModel.getCurrentPreviewModel().setMessage(message);

            App.getAppConfig().setUnlockPopupShownOnce(message, true);
            App.getAppConfig().saveConfig();
            // For a non-owner the lock visibly opens before the overlay fades; for the owner the
            // overlay fades at once.
            if (mGalleryViewModel.isUnlockViewVisible()) {
                if (!mGalleryViewModel.getCurrentPreviewModel().isUserOwner()) {
                    unlockAnimation();
                } else {
                    mGalleryViewModel.fadeElement(PhotoGalleryViewModel.FADE_ELEMENT_UNLOCK_VIEW, false);
                }
            }
        }

        /**
         * A tap on the background hides an open overlay, except for a requested gift, where it
         * closes the dialog.
         */
        @Override
        public void onBackgroundClick() {
            if (mGalleryViewModel.isUnlockViewVisible() && !currentMessage().isRequestedGift()) {
                mGalleryViewModel.fadeElement(PhotoGalleryViewModel.FADE_ELEMENT_UNLOCK_VIEW, false);
            } else {
                dismiss();
            }
        }

        @Override
        public void onCancelUnlockClick() {
            dismiss();
        }

        /**
         * Passes the gift to the chat UI listener when one is set, then closes the dialog either
         * way.
         */
        @Override
        public void onRequestedGiftConfirmed(GiftsList.Gift gift) {
            if (mChatUiEventListener != null) {
                mChatUiEventListener.onSendGiftRequested(gift);
            }
            dismiss();
        }

        /**
         * Builds the page for position and tags its root with the preview model so destroyItem can
         * release it. The root itself is returned as the page key, which isViewFromObject compares
         * by identity. Building the last page starts loadMessages. Only a page built while no
         * preview model is current yet, in practice the first, runs the unlock check here.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MessagesList.Message message = messages.get(position);
            ImageFullscreenPreviewModel previewModel = new ImageFullscreenPreviewModel();
            previewModel
                    .setMessage(message)
                    .setUnlockPopupListener(this)
                    .setOwnerItem(opponentId);
            ImageFullscreenPreviewBinding binding = DataBindingUtil
                    .inflate((LayoutInflater) App.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.image_fullscreen_preview, container, false);
            binding.setViewModel(previewModel);

            container.addView(binding.getRoot());
            if (position == messages.size() - 1) {
                loadMessages();
            }
            binding.getRoot().setTag(previewModel);
            if (mGalleryViewModel.getCurrentPreviewModel() == null) {
                showUnlockViewIfRequired(previewModel);
            }
            return binding.getRoot();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Releases the page's listeners through the model stored in the tag before removing the
         * view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            ImageFullscreenPreviewModel model = (ImageFullscreenPreviewModel)view.getTag();
            model.removeListeners();
            container.removeView(view);
        }
    }

}
