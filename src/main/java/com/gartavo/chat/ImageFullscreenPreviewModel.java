/*
 * Holds the bindable state for one fullscreen image attachment and passes user actions to a
 * PhotoGalleryDialog listener. setMessage fills the observable fields from a message, and
 * setOwnerItem and setUnlockPopupListener are chained after it. An unlock registers a one-shot
 * event listener, asks ChatHelper to unlock, and hands the resulting status event back to the
 * listener.
 */
package com.gartavo.chat;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.gartavo.api.fatwood.events.AttachmentStatusEvent;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.data.ChatHelper;
import com.calredor.greenwood.api.FatwoodHelper;
import com.calredor.greenwood.api.fatwood.IApiEventListener;

public class ImageFullscreenPreviewModel implements PhotoGalleryDialog.IImageDownloadCompleteListener {

    /**
     * Exposes this model as the download-complete callback to the bindings; setMessage sets it to
     * this.
     */
    public ObservableField<PhotoGalleryDialog.IImageDownloadCompleteListener> listener = new ObservableField<>();

    private PhotoGalleryDialog.IImageFullscreenPreviewModelListener previewModelListener;

    public ObservableField<String> fullSizeImageUrl = new ObservableField<>();
    public ObservableField<MessagesList.Message> attachmentMessage = new ObservableField<>();

    /**
     * Starts true so progress shows until onItemDownloadComplete clears it.
     */
    public ObservableBoolean progressVisible = new ObservableBoolean(true);
    public ObservableBoolean ownerItem = new ObservableBoolean();

    public ObservableBoolean fitImageCenter = new ObservableBoolean();
    public ObservableBoolean paid = new ObservableBoolean();

    // Count revision for image cache clearing
    private int imageUrlRevision = 0;

    public boolean isGiftMessage() {
        return mMessage.isGift();
    }

    public MessagesList.Message getMessage() {
        return mMessage;
    }

    public boolean isUserOwner() {
        return ownerItem.get();
    }

    private MessagesList.Message mMessage;
    /**
     * For a requested-gift message only the message fields and listener are set; paid, URL and fit
     * keep their previous values. Otherwise each call bumps the revision and appends it, so two
     * calls on the same message give the original URL plus "?v1", then plus "?v2", and the image
     * loads from a distinct URL.
     */
    public ImageFullscreenPreviewModel setMessage(MessagesList.Message _message) {
        this.mMessage = _message;
        listener.set(this);
        attachmentMessage.set(_message);

        if ( _message.isRequestedGift() )
        {
            return this;
        }

        paid.set(_message.getAttachment().getPaid() > 0);

        String url = _message.getAttachment().photoAttachment().getOriginalUrl();

        if (this.mMessage != null) {
            imageUrlRevision++;
            url += "?v" + imageUrlRevision;
        }

        fullSizeImageUrl.set(url);
        // GIF attachments are flagged to fit centered; every other type clears the flag.
        fitImageCenter.set(_message.getAttachment().getType() == MessagesList.Attachments.ATTACHMENT_TYPE_GIF);
        return this;
    }

    public void onLockIconClick() {
        // If the listener shows an unlock popup it returns true and the unlock waits on that
        // popup; otherwise the attachment unlocks at once. The popup listener must be set first.
        if (previewModelListener.showUnlockPopupIfRequired(this)) return;
        unlockAttachment();
    }

    public void onBackgroundClick() {
        previewModelListener.onBackgroundClick();
    }

    public void onCancelUnlockClick() {
        previewModelListener.onCancelUnlockClick();
    }

    public ImageFullscreenPreviewModel setUnlockPopupListener(PhotoGalleryDialog.IImageFullscreenPreviewModelListener _listener) {
        this.previewModelListener = _listener;
        return this;
    }

    public ImageFullscreenPreviewModel setOwnerItem(final String userId) {
        // Needs setMessage first, since it reads the sender id; the flag is true when the sender
        // id differs from userId.
        ownerItem.set(!mMessage.getSenderId().equals(userId));
        return this;
    }

    @Override
    public void onItemDownloadComplete() {
        progressVisible.set(false);
    }

    /**
     * On the first AttachmentStatusEvent after registration it forwards the event, then
     * unregisters itself.
     */
    private IApiEventListener<AttachmentStatusEvent> mAttachmentStatusListener = new IApiEventListener<AttachmentStatusEvent>() {
        @Override
        public Class<AttachmentStatusEvent> getEventClass() {
            return AttachmentStatusEvent.class;
        }

        @Override
        public void onEvent(AttachmentStatusEvent _event) {

            previewModelListener.unlockFatwoodEvent(_event);

            removeListeners();
}
    };


    public void removeListeners() {
        FatwoodHelper.unregisterEventListener(mAttachmentStatusListener);
    }


    public void sendGift() {

        previewModelListener.onRequestedGiftConfirmed(
                mMessage.getRequestedGift()
                );
    }

    public void unlockAttachment() {

        // Registered before the request so a status event arriving right after it is still
        // delivered.
        FatwoodHelper.registerEventListener(mAttachmentStatusListener);

        ChatHelper.unlockAttachment(mMessage);
    }
}
