/*
 * Observable state of a profile screen that the layout binds to, plus its click handlers. A like
 * is handled here: it sends a SearchLikeRequest and marks the profile. Photo, chat and video
 * buttons are forwarded to the listener that the fragment registers. setListener must be called
 * first, because without a listener those clicks do nothing.
 */
package com.gartavo.profile;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.gartavo.api.fatwood.requests.SearchLikeRequest;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.dating.DatingViewModel;

/**
 * State and actions of a profile screen: photo switch buttons, like, start chat and video call.
 */
public class ProfileFragmentUserViewModel extends BaseObservable {

    public final ObservableBoolean fullScreenEnabled = new ObservableBoolean(false);
    public final ObservableBoolean liked = new ObservableBoolean(false);
    public final ObservableBoolean startChatButtonVisible = new ObservableBoolean(false);
    public final ObservableBoolean userAvailableForVideoCall = new ObservableBoolean(false);
    public final ObservableBoolean videoCallFeatureEnabled = new ObservableBoolean(false);
    public final ObservableBoolean prevPhotoButtonVisible = new ObservableBoolean(false);
    public final ObservableBoolean nextPhotoButtonVisible = new ObservableBoolean(false);

    private final Profile mProfile;
    private IProfileFragmentUserViewModelListener mListener;

    public ProfileFragmentUserViewModel(Profile profile) {
        mProfile = profile;
        // Starts from the profile's local like flag, so a like made earlier is still shown when a
        // new view model is built.
        liked.set(profile != null && profile.isLocallyLiked());
    }

    public void setListener(IProfileFragmentUserViewModelListener listener) {
        mListener = listener;
    }

    /**
     * Example: with 3 media, position 0 shows only next and position 2 shows only previous. With 1
     * item, or with 0 items at position 0, neither shows.
     */
    public void updatePhotoButtonsVisibility(int mediaCount, int position) {
        prevPhotoButtonVisible.set(position > 0);
        nextPhotoButtonVisible.set(position < mediaCount - 1);
    }

    /**
     * Same rules as the dating screen: 1 available, 2 temporarily unavailable, otherwise hidden.
     */
    public void setupVideoCallUI() {
        DatingViewModel.setupVideoCallsUI(mProfile, videoCallFeatureEnabled, userAvailableForVideoCall);
    }

    public void onLikeButtonClick() {
        // The liked guard means repeated taps send the request once. Setting the flag on both the
        // profile and the observable lets a later view model for the same profile start out liked.
        if (mProfile != null && !liked.get()) {
            new SearchLikeRequest(mProfile.getUserId()).exec();
            mProfile.setLocallyLiked(true);
            liked.set(true);
        }
    }

    public void onPrevPhotoButtonPressed() {
        if (mListener != null) {
            mListener.onPrevPhotoButtonPressed();
        }
    }

    public void onNextPhotoButtonPressed() {
        if (mListener != null) {
            mListener.onNextPhotoButtonPressed();
        }
    }

    public void onStartChatButtonClick() {
        if (mListener != null) {
            mListener.onShouldStartChat();
        }
    }

    public void onStartVideoCallButtonPressed() {
        if (mListener != null) {
            mListener.onShouldStartVideoCall();
        }
    }

    public interface IProfileFragmentUserViewModelListener {
        void onPrevPhotoButtonPressed();

        void onNextPhotoButtonPressed();

        void onShouldStartChat();

        void onShouldStartVideoCall();
    }
}
