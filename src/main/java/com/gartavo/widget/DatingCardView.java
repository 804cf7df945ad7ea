/*
 * A frame holding a centre-cropped ImageView below the inflated card layout, whose two stamps are
 * exposed through a StampsHolder set as the view's tag. setUser binds the card to a user with a
 * fresh DatingCardViewModel, resets the stamps and loads the photo; updatePhotos and onResume act
 * only on a card that is already bound. The photo shown is the avatar, else the first photo,
 * blurred when it is locked.
 */
package com.gartavo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.databinding.ViewDatingCardBinding;
import com.gartavo.utils.ImageUtils;
import com.calredor.greenwood.api.fatwood.responses.Photo;

import java.util.List;

/**
 * A swipe card: the user's main photo under the view_dating_card buttons and like/nope stamps.
 * Its tag is a StampsHolder, which the swipe listener fades while the card is dragged.
 */
public class DatingCardView extends FrameLayout {

    private final ImageView mPhoto;
    private final ViewDatingCardBinding mBinding;
    private DatingCardViewModel mViewModel;
    private User mUser;

    public DatingCardView(Context context) {
        this(context, null);
    }

    public DatingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added before the binding is inflated, so the photo is drawn beneath the card's buttons
        // and stamps.
        mPhoto = new ImageView(context);
        mPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPhoto, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBinding = ViewDatingCardBinding.inflate(LayoutInflater.from(context), this, true);
        StampsHolder holder = new StampsHolder();
        holder.stampLike = mBinding.stampYes;
        holder.stampNope = mBinding.stampNo;
        // Stamps stay VISIBLE but fully transparent, so a drag only has to change their alpha.
        holder.stampLike.setAlpha(0f);
        holder.stampNope.setAlpha(0f);
        holder.stampLike.setVisibility(VISIBLE);
        holder.stampNope.setVisibility(VISIBLE);
        setTag(holder);
    }

    public void setUser(User user, IUserActionListener listener) {
        mUser = user;
        // A new view model per user makes both buttons clickable again for each card.
        mViewModel = new DatingCardViewModel(listener);
        mBinding.setViewModel(mViewModel);
        // Applies the binding now instead of on the next frame, so the new user's buttons work at
        // once.
        mBinding.executePendingBindings();
        StampsHolder holder = (StampsHolder) getTag();
        // A reused card may still carry stamp alpha from the previous user's drag.
        holder.stampLike.setAlpha(0f);
        holder.stampNope.setAlpha(0f);
        loadPhoto();
    }

    /**
     * Takes the new photos of the same user and shows the new main one.
     */
    public void updatePhotos(User user) {
        // TextUtils.equals treats two null IDs as equal; a user with a different ID, or a card
        // with no user yet, is ignored.
        if (mUser != null && user != null && TextUtils.equals(mUser.getUserId(), user.getUserId())) {
            mUser.setPhotos(user.getPhotos());
            loadPhoto();
        }
    }

    /**
     * Back on screen the buttons work again, even if a tap was swallowed before leaving.
     */
    public void onResume() {
        if (mViewModel != null) {
            mViewModel.setButtonsClickable(true);
        }
    }

    private void loadPhoto() {
        // mUser must be set here; callers only reach this method after setUser or after the null
        // check in updatePhotos.
        Photo photo = mUser.getAvatar();
        if (photo == null) {
            List<Photo> photos = mUser.getPhotos();
            photo = photos != null && !photos.isEmpty() ? photos.get(0) : null;
        }
        // With no photo at all the image is cleared, so a reused card shows nothing of the
        // previous user.
        if (photo == null) {
            mPhoto.setImageDrawable(null);
        } else if (photo.isLocked()) {
            ImageUtils.loadBluredProfileImage(photo.getDefaultLink(), mPhoto);
        } else {
            ImageUtils.loadSimpleProfileImage(photo.getDefaultLink(), mPhoto);
        }
    }

    public static class StampsHolder {
        public View stampNope;
        public View stampLike;
    }

    public interface IUserActionListener {
        void onShowCurrentProfileRequired();

        void onSwitchToPreviousProfileRequired();

        /**
         * @param swipeToLeft true for a like, false for a skip
         */
        void onUserWasted(boolean swipeToLeft);

        void onStartChatRequested(Profile profile);

        void onVideoCallRequested(Profile profile);

        void onShowProfileRequested(Profile profile);

        void onLoadNextUsersPageRequested();
    }
}
