/*
 * Event that, when handled, copies the video call flag it carries into the shared app config and
 * copies the trial call count into the current profile.
 */
package com.gartavo.api.fatwood.events

import android.util.Log

import com.gartavo.App
import com.calredor.greenwood.api.ApiEvent

class VideoCallsChangedEvent(
    val videoCallsEnabled: Boolean = false,
    val trialVideoCallsLeft: Int = 0
) : ApiEvent() {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("VideoCallsChangedEvent", "onEvent videoCallsEnabled: $videoCallsEnabled trialVideoCallsLeft: $trialVideoCallsLeft")
        App.getAppConfig().videoCallsEnabled = videoCallsEnabled
        // Because of the safe call, the trial count is dropped when no profile is loaded, but the
        // enabled flag above is still written.
        App.getProfile()?.trialVideoCallsLeft = trialVideoCallsLeft
    }

    companion object {
        const val EVENT_NAME = "videoCalls.changed"
    }
}
