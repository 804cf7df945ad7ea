/*
 * Holds the observable fields that one dating tile's binding layout reads, all filled from a
 * single Profile by setModel. setModel copies the name, age, about text, photo and video counts
 * and online state. It puts the avatar link into either the blurred or the normal image field,
 * then registers a listener with VideoCallsController that keeps isOnline current. The click
 * handlers pass the stored user to the IUserActionListener given to setModel. Each registration
 * should be matched by unregisterVideoCallAvailabilityEventListener before the model is dropped.
 */
package com.gartavo.dating

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.gartavo.App
import com.gartavo.api.fatwood.responses.Profile
import com.gartavo.api.fatwood.responses.User
import com.gartavo.chat.VideoCallsController
import com.gartavo.utils.ProfileUtils
import com.gartavo.widget.DatingCardView

class DatingTileViewModel : BaseObservable() {

    val userAbout: ObservableField<CharSequence> = ObservableField()
    val userName: ObservableField<CharSequence> = ObservableField()
    val userAge: ObservableField<CharSequence> = ObservableField()
    var fullSizeImageUrl: ObservableField<String> = ObservableField()
    var fullSizeBlurredImageUrl: ObservableField<String> = ObservableField()
    var userProfile: ObservableField<Profile> = ObservableField()
    val isOnline: ObservableBoolean = ObservableBoolean(false)
    val videoExists: ObservableBoolean = ObservableBoolean(false)
    var photosCount: ObservableField<String> = ObservableField()
    var videosCount: ObservableField<String> = ObservableField()
    val isLocked: ObservableBoolean = ObservableBoolean(false)

    var mProfile: User? = null
    var mListener: DatingCardView.IUserActionListener? = null
    val videoCallFeatureEnabled: ObservableBoolean = ObservableBoolean(false)

    fun setModel(profile: Profile, listener: DatingCardView.IUserActionListener) {
        // The Profile must actually be a User, or this cast throws before any field is set.
        mProfile = profile as User
        userProfile.set(profile)
        mListener = listener

        userName.set(profile.name)
        userAge.set(ProfileUtils.getAgeAppending(profile))
        userAbout.set(ProfileUtils.getJoinedProfileInfo(profile))
        // The video-call flag is read once, at bind time, and is not refreshed later.
        videoCallFeatureEnabled.set(App.getAppConfig().videoCallsEnabled)

        profile.avatar?.let {
            isLocked.set(it.isLocked)

            val suitableUrl = it.getSuitableLink("r640x960")
            // Both image fields are cleared first, so exactly one holds the link. With a null
            // avatar this block is skipped and both fields keep their earlier values.
            fullSizeBlurredImageUrl.set(null)
            fullSizeImageUrl.set(null)
            if (it.isLocked) {
                fullSizeBlurredImageUrl.set(suitableUrl)
            } else {
                fullSizeImageUrl.set(suitableUrl)
            }
        }

        videoExists.set(profile.videosCount > 0)
        photosCount.set(profile.photosCount.toString())
        videosCount.set(profile.videosCount.toString())
        isOnline.set(profile.isOnline)
        // Registration uses mProfile, so it must come after mProfile is assigned above.
        registerVideoCallAvailabilityEventListener()
    }

    fun registerVideoCallAvailabilityEventListener() {
        VideoCallsController.registerUserStatusVideoAvialabilityListener(mProfile, mUserStatusVideoAvialabilityListener)
    }

    fun unregisterVideoCallAvailabilityEventListener() {
        VideoCallsController.unregisterUserStatusVideoAvialabilityListener(mUserStatusVideoAvialabilityListener)
    }

    /**
     * This listener is kept in a field so that register and unregister receive the same instance.
     */
    val mUserStatusVideoAvialabilityListener: VideoCallsController.UserStatusVideoAvialabilityListenerInterface =
            object : VideoCallsController.UserStatusVideoAvialabilityListenerInterface {
                override fun onChanged(user: User) {
                    isOnline.set(user.isOnline)
                }
            }

    fun onChatActionClick() {
        // When video calls are disabled in config, the method returns without acting, and the chat
        // fallback below is skipped too.
        if (!App.getAppConfig().videoCallsEnabled)
            return

        mProfile?.let { profile ->
            if (ProfileUtils.getProfileVideoAvailablityIncludingTrials(profile) != 3) {
                startVideoCallAndtrackClientEvent(profile)
            } else {
                mListener?.onStartChatRequested(profile)
            }
        }

    }

    private fun startVideoCallAndtrackClientEvent(profile: Profile) {
        mListener?.onVideoCallRequested(profile)
    }

    fun onOpenProfileClick() {
        mProfile?.let {
            mListener?.onShowProfileRequested(it)
        }
    }
}
