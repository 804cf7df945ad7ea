/*
 * Holds the observable state that the gallery layout binds to, for both the unlock overlay and the
 * page counter. It also holds the preview model of the page that the overlay acts on.
 * PhotoGalleryDialog sets labels, icons and fades through it, and the layout's unlock and cancel
 * buttons call back into it. Those calls forward to the current preview model and log statistics.
 * Any method that reads the current message needs setCurrentPreviewModel to have run first.
 */
package com.gartavo.chat;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.statistics.Statistics;

public class PhotoGalleryViewModel {
    /**
     * Ids accepted by fadeElement; any other value leaves all state unchanged.
     */
    public static final int FADE_ELEMENT_UNLOCK_VIEW = 0;
    public static final int FADE_ELEMENT_COUNT_FRAME = 1;

    public final ObservableBoolean lockIconLocked = new ObservableBoolean(false);
    public final ObservableBoolean isSemiTransparent = new ObservableBoolean(true);
    public final ObservableBoolean isFullscreenPreviewVisible = new ObservableBoolean(false);
    public final ObservableBoolean progressBarVisible = new ObservableBoolean(false);
    public final ObservableBoolean attachmentProgressBarVisible = new ObservableBoolean(false);

    public final ObservableField<String> lblCountText = new ObservableField<>();
    public final ObservableField<String> lockIconImage = new ObservableField<>();
    /**
     * Bound flags that fade the unlock view and the counter in or out.
     */
    public final ObservableBoolean fadeUnlockView = new ObservableBoolean(false);
    public final ObservableBoolean fadeCountFrame = new ObservableBoolean(false);
    public final ObservableField<String> lblPriceText = new ObservableField<>();
    public final ObservableField<String> lblUnlockText = new ObservableField<>();

    /**
     * Plain copy of fadeUnlockView for code checks; fadeElement is the only method that changes
     * either one.
     */
    private boolean unlockViewVisible = false;

    private ImageFullscreenPreviewModel currentPreviewModel;

    public ImageFullscreenPreviewModel getCurrentPreviewModel() {
        return currentPreviewModel;
    }

    /**
     * A gift message page does not count as a full preview, so the flag is cleared for it.
     */
    public void setCurrentPreviewModel(ImageFullscreenPreviewModel currentPreviewModelParam) {
        currentPreviewModel = currentPreviewModelParam;
        isFullscreenPreviewVisible.set(!currentPreviewModelParam.isGiftMessage());
    }

    public void setProgressBarVisible(boolean visible) {
        this.progressBarVisible.set(visible);
    }

    public void setAttachmentProgressBarVisible(boolean visible) {
        this.attachmentProgressBarVisible.set(visible);
    }

    public void setLblPriceText(String lblPriceText) {
        this.lblPriceText.set(lblPriceText);
    }

    public void setLblUnlockText(String lblUnlockText) {
        this.lblUnlockText.set(lblUnlockText);
    }

    public void setLblCountText(String lblCountText) {
        this.lblCountText.set(lblCountText);
    }

    public void setLockIconLocked(boolean locked) {
        this.lockIconLocked.set(locked);
    }

    public void setLockIconImage(String lockIconImage) {
        this.lockIconImage.set(lockIconImage);
    }

    public void fadeElement(int elementId, boolean show) {
        switch (elementId) {
            case FADE_ELEMENT_UNLOCK_VIEW:
                fadeUnlockView.set(show);
                unlockViewVisible = show;
                break;
            case FADE_ELEMENT_COUNT_FRAME:
                fadeCountFrame.set(show);
                break;
        }
    }

    public boolean isUnlockViewVisible() {
        return unlockViewVisible;
    }

    /**
     * Compares int values, so two distinct Integer objects holding the same id still match.
     */
    public boolean isCurrentUserSender() {
        return App.getProfile().getIntegerUserId().intValue()
                == currentPreviewModel.getMessage().getIntegerSenderId().intValue();
    }

    /**
     * Returns the other party in the conversation. Example: sender 5, receiver 9 and current user
     * 5 give 9; if the current user is 9, it gives 5.
     */
    public int clientStatUserId() {
        int sender = currentPreviewModel.getMessage().getIntegerSenderId();
        int receiver = currentPreviewModel.getMessage().getIntegerReceiverId();
        return isCurrentUserSender() ? receiver : sender;
    }

    /**
     * A requested gift is sent at once. Otherwise the attachment spinner is shown, the tap is
     * logged and the preview model is asked to unlock. The dialog's unlockFatwoodEvent hides the
     * spinner again.
     */
    public void onUnlockButtonClick() {
        if (currentPreviewModel.getMessage().isRequestedGift()) {
            currentPreviewModel.sendGift();
        } else {
            setAttachmentProgressBarVisible(true);
            Statistics.trackClientEvent(isCurrentUserSender() ?
                       R.string.ce_tap_popup_send_attachment_send : R.string.ce_tap_popup_unlock_attachment_unlock,
                            clientStatUserId(), currentPreviewModel.getMessage().getAttachment().getType());
            currentPreviewModel.unlockAttachment();
        }
    }

    /**
     * For a requested gift, the cancel passes to the preview model; for anything else it is only
     * logged. In both cases the overlay fades.
     */
    public void onUnlockCancelButtonClick() {
        if (currentPreviewModel.getMessage().isRequestedGift()) {
            currentPreviewModel.onCancelUnlockClick();
        } else {
            Statistics.trackClientEvent(isCurrentUserSender() ?
                    R.string.ce_tap_popup_send_attachment_cancel : R.string.ce_tap_popup_unlock_attachment_cancel,
                    clientStatUserId(), currentPreviewModel.getMessage().getAttachment().getType());
        }
        fadeElement(FADE_ELEMENT_UNLOCK_VIEW, false);
    }
}
