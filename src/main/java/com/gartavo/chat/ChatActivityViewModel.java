/*
 * Holds the observable state that the chat activity's layout binds to: toolbar titles, avatar,
 * online flag, support-chat flag, top margin and video-call panel state. setModel fills these from
 * a User, and uses fixed support titles when the profile marks that user as a support user. The
 * two-argument form also attaches a VideoCallController, which pushes credit text and visibility
 * back through a private listener. A static user-status listener keeps the online flag current
 * between registerUserStatusListener and unregisterUserStatusListener. Click handlers for the
 * video-call controls forward to the controller.
 */
package com.gartavo.chat;

import android.content.res.Resources;
import android.text.Spannable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.ProfileUtils;
import com.calredor.greenwood.api.fatwood.responses.Photo;

public class ChatActivityViewModel {
    /**
     * Change types passed to the controller; onEmptySpaceClick sends INVERSE.
     */
    public static final int CHAT_VISIBILIY_CHANGE_TYPE_HIDE = 0;
    public static final int CHAT_VISIBILIY_CHANGE_TYPE_INVERSE = 1;

    public final ObservableField<Spannable> toolbarTitle = new ObservableField<>();
    public final ObservableField<String> toolbarTitleVideoCall = new ObservableField<>();

    public final ObservableField<String> creditsRunningOutCredits = new ObservableField<>();

    public final ObservableField<Spannable> toolbarSubTitle = new ObservableField<>();
    public final ObservableField<String> avatarUrl = new ObservableField<>();
    public final ObservableInt avatarEmptyPhotoResourceId = new ObservableInt();

    public final ObservableBoolean insufficientCreditsVisible = new ObservableBoolean(false);

    public final ObservableBoolean videoCallInProgress = new ObservableBoolean(false);

    public final ObservableBoolean toolbarIsOnline = new ObservableBoolean();
    public final ObservableBoolean isSupportChat = new ObservableBoolean();

    public final ObservableInt toolbarMarginTop = new ObservableInt();
    public final ObservableBoolean giftsPanelShown = new ObservableBoolean(false);
    public final ObservableBoolean localVideoFrameVisible = new ObservableBoolean(true);

    private User mUser;
    private VideoCallController mVideoCallController;

    public void setToolbarMarginTop(int newMarginTop) {
        toolbarMarginTop.set(newMarginTop);
    }

    public void setModel(User user) {
        toolbarIsOnline.set(user.isOnline());
        avatarEmptyPhotoResourceId.set(R.drawable.empty_circle_photo);

        // Support chats get fixed titles and leave avatarUrl and toolbarTitleVideoCall untouched,
        // so both keep any earlier values.
        if (App.getProfile() != null && App.getProfile().isSupportUser(user.getUserId())) {
            final Resources resources = App.getContext().getResources();

            toolbarTitle.set(ProfileUtils.getSpannableTitleMiddle(
                resources.getString(R.string.premium_support_action_bar_title_top)));
            toolbarSubTitle.set(ProfileUtils.getSpannableTitleMiddle(
                resources.getString(R.string.premium_support_action_bar_title_bottom)));

            isSupportChat.set(true);
        } else {
            toolbarTitle.set(ProfileUtils.getSpannableNameAndAge(user));
            toolbarTitleVideoCall.set(ProfileUtils.getNameAndAge(user));
            toolbarSubTitle.set(ProfileUtils.getSpannableTitleSmall(user.getLocation()));

            isSupportChat.set(false);

            Photo photo = user.getAvatar();
            // With no avatar, avatarUrl keeps its previous value.
            if (photo != null) {
                avatarUrl.set(photo.getSuitableLink("c160x160"));
            }
        }

        // Stored last; registerUserStatusListener and onBalanceViewClicked read it.
        mUser = user;
    }

    public void setModel(User user, VideoCallController videoCallController) {
        mVideoCallController = videoCallController;
        // The controller is stored and given the listener before the toolbar fields are filled.
        mVideoCallController.setChatActivityViewModelListener(mChatActivityViewModelListener);
        setModel(user);
    }

    private VideoCallsController.UserStatusVideoAvialabilityListenerInterface mUserStatusVideoAvialabilityListenerInterface =
        new VideoCallsController.UserStatusVideoAvialabilityListenerInterface() {
        @Override
        public void onChanged(final User user) {
            toolbarIsOnline.set(user.isOnline());
        }
    };

    /**
     * Passes the user stored by the last setModel call, which is null if setModel has not run yet.
     */
    public void registerUserStatusListener() {
        VideoCallsController.registerUserStatusVideoAvialabilityListener(mUser,
            mUserStatusVideoAvialabilityListenerInterface);
    }

    public void unregisterUserStatusListener() {
        VideoCallsController.unregisterUserStatusVideoAvialabilityListener(
            mUserStatusVideoAvialabilityListenerInterface);
    }

    interface IChatActivityViewModelListener {
        void setCreditsRunningOutCreditsText(String text);
        void setInsufficientCreditsVisible(boolean visible);
    }

    /**
     * Lets the video-call controller write credit state into this view model's observables.
     */
    private IChatActivityViewModelListener mChatActivityViewModelListener =
        new IChatActivityViewModelListener() {
            @Override
            public void setCreditsRunningOutCreditsText(String text) {
                creditsRunningOutCredits.set(text);
            }

            @Override
            public void setInsufficientCreditsVisible(boolean visible) {
                insufficientCreditsVisible.set(visible);
            }
        };

    public void onEmptySpaceClick() {
        // Does nothing when no controller was attached.
        if (mVideoCallController != null) {
            mVideoCallController.hideSoftwareKeyboardRequested(
                CHAT_VISIBILIY_CHANGE_TYPE_INVERSE);
            mVideoCallController.resetHideChatTimer();
        }
    }

    public void onBalanceViewClicked() {
        // Unlike onEmptySpaceClick, this method and the handlers below assume the two-argument
        // setModel has run, so mUser and mVideoCallController must both be set.
        Statistics.trackClientEvent(R.string.ce_tap_video_call_top_up, mUser.getIntegerUserId());
        mVideoCallController.topupDialogRequested();
    }

    public void onEndCallClicked() {
        mVideoCallController.endVideoCall();
    }

    public void onCameraSwitchButtonClick() {
        mVideoCallController.switchCamera();
    }

    public void onCameraFlashButtonClick() {
        mVideoCallController.toggleFlash();
    }
}
