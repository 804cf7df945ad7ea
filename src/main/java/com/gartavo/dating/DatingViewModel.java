/*
 * Holds observable flags that drive a dating screen's video call button, and forwards chat and
 * video call taps to one listener. The static setupVideoCallsUI turns a profile's video
 * availability code into values for two flags that any screen passes in. The instance overload
 * applies the same rules to this model's own flags. The controller listener field re-runs those
 * rules when a user's status changes, unless the configured dating design version is 1.
 */
package com.gartavo.dating;

import androidx.databinding.ObservableBoolean;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.chat.VideoCallsController;
import com.gartavo.utils.ProfileUtils;

public class DatingViewModel {

    public final ObservableBoolean isTrialStartAvailable = new ObservableBoolean(false);
    public final ObservableBoolean userAvailableForVideoCall = new ObservableBoolean(false);
    public final ObservableBoolean videoCallFeatureEnabled = new ObservableBoolean(true);

    private IDatingViewModelListener mListener;


    /**
     * Called with the changed user. The field is held here so the same listener instance can be
     * passed to the video calls controller.
     */
    private VideoCallsController.UserStatusVideoAvialabilityListenerInterface mUserStatusVideoAvialabilityListenerInterface =
            new VideoCallsController.UserStatusVideoAvialabilityListenerInterface() {
                @Override
                public void onChanged(User user) {
                    // With design version 1 no update happens, so both flags keep their last
                    // values.
                    if (App.getAppConfig().getDatingDesignVersion() != 1) {
                        setupVideoCallsUI(user);
                    }
                }
            };

    public void setListener(IDatingViewModelListener listener) {
        mListener = listener;
    }

    public void setupVideoCallsUI(User user) {
        setupVideoCallsUI(user, videoCallFeatureEnabled, userAvailableForVideoCall);
    }

    /**
     * The same rules for any screen that shows a user's video call button.
     */
    public static void setupVideoCallsUI(Profile user, ObservableBoolean videoCallFeatureEnabled,
                                         ObservableBoolean userAvailableForVideoCall) {
        // A null profile leaves both flags exactly as they were.
        if (user == null) {
            return;
        }
        // Starts from the app config value; only code 1 leaves this untouched.
        videoCallFeatureEnabled.set(App.getAppConfig().getVideoCallsEnabled());

        // Code 1 marks the user available. Code 2 marks them unavailable but forces the feature
        // on. Any other code hides the feature, whatever the config says. Example: with config
        // enabled and code 3, videoCallFeatureEnabled ends false.
        switch (ProfileUtils.getProfileVideoAvailablityIncludingTrials(user)) {
            case 1:
                userAvailableForVideoCall.set(true);
                break;
            case 2:
                userAvailableForVideoCall.set(false);
                videoCallFeatureEnabled.set(true);
                break;
            default:
                videoCallFeatureEnabled.set(false);
                break;
        }
    }

    public void onStartChatRequested() {
        // A tap before setListener, or with a null listener, is dropped silently.
        if (mListener != null) {
            mListener.onStartChatRequested();
        }
    }

    public void onVideoCallRequested() {
        if (mListener != null) {
            mListener.onVideoCallRequested();
        }

    }

    interface IDatingViewModelListener {
        void onStartChatRequested();

        void onVideoCallRequested();

    }
}
