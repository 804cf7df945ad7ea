/*
 * Image view that shows a video-call or chat icon chosen from its profile's availability state.
 * Two signals trigger a recompute. One is API VideoCallsChangedEvent, registered only while the
 * view is attached. The other is per-profile availability changes from VideoCallsController,
 * registered in setProfile and again on attach.
 */
package com.gartavo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.gartavo.App
import com.gartavo.R
import com.gartavo.api.fatwood.events.VideoCallsChangedEvent
import com.gartavo.api.fatwood.responses.Profile
import com.gartavo.api.fatwood.responses.User
import com.gartavo.chat.VideoCallsController
import com.gartavo.utils.ProfileUtils
import com.calredor.greenwood.api.FatwoodHelper
import com.calredor.greenwood.api.fatwood.IApiEventListener

open class ImageViewVideoCallAvailability : ImageView {

    var mProfile: Profile? = null

    private val mUserStatusVideoAvialabilityListener = object : VideoCallsController.UserStatusVideoAvialabilityListenerInterface {
        // The user argument is ignored, and any change leads to a full recompute from mProfile.
        override fun onChanged(user: User) {
            updateActionButtonsVisibility()
        }
    }

    private val mVideoCallsChangedListener = object : IApiEventListener<VideoCallsChangedEvent> {
        override fun getEventClass() = VideoCallsChangedEvent::class.java

        override fun onEvent(response: VideoCallsChangedEvent) {
            updateActionButtonsVisibility()
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FatwoodHelper.unregisterEventListener(mVideoCallsChangedListener)
        // Both listeners are dropped on detach so a view removed from the hierarchy stops
        // receiving callbacks.
        VideoCallsController.unregisterUserStatusVideoAvialabilityListener(mUserStatusVideoAvialabilityListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FatwoodHelper.registerEventListener(mVideoCallsChangedListener)
        if (mProfile != null) {
            // Unregistering first keeps this from stacking a second registration on top of the one
            // setProfile made.
            VideoCallsController.unregisterUserStatusVideoAvialabilityListener(mUserStatusVideoAvialabilityListener)
            VideoCallsController.registerUserStatusVideoAvialabilityListener(mProfile, mUserStatusVideoAvialabilityListener)
        }
    }

    fun setProfile(profile: Profile?) {
        // This runs even for a null profile and whether or not the view is attached; the icon
        // refresh follows right after.
        VideoCallsController.unregisterUserStatusVideoAvialabilityListener(mUserStatusVideoAvialabilityListener)
        VideoCallsController.registerUserStatusVideoAvialabilityListener(profile, mUserStatusVideoAvialabilityListener)

        this.mProfile = profile
        updateActionButtonsVisibility()
    }

    fun updateActionButtonsVisibility() {
        // When video calls are disabled, the current drawable is left as it is rather than
        // cleared.
        if (!App.getAppConfig().videoCallsEnabled) {
            return
        }

        val currentAvailabilityIconResId = currentAvailabilityIconResId()
        // Resource ids are positive, so the -1 result clears the image.
        if (currentAvailabilityIconResId > 0) {
            setImageDrawable(App.getContext().resources.getDrawable(currentAvailabilityIconResId))
        } else {
            setImageDrawable(null)
        }
    }

    // Returns -1 when there is no profile or no matching availability state
    open fun currentAvailabilityIconResId(): Int {
        val callAndMessageAvailability = this.mProfile?.let { ProfileUtils.getProfileVideoAvailablityIncludingTrials(it) }
        return when (callAndMessageAvailability) {
            1 -> R.drawable.btn_start_video_call
            2 -> R.drawable.btn_start_video_call_inactive
            3 -> R.drawable.btn_start_chat
            else -> -1
        }
    }
}
