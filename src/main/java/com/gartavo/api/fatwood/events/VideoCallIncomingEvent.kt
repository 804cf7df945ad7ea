/*
 * Incoming video call event that carries the caller, the call id and a timeout; onEvent writes a
 * log line and then hands this whole event to VideoCallsController.incomingCall.
 */
package com.gartavo.api.fatwood.events

import android.util.Log

import com.gartavo.api.fatwood.responses.User
import com.gartavo.chat.VideoCallsController
import com.calredor.greenwood.api.ApiEvent

class VideoCallIncomingEvent(
    val user : User? = null,
    val videoCallId: String? = null,
    val timeout: Long = 0L
) : ApiEvent() {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("VideoCallEndedEvent", "onEvent")
        VideoCallsController.incomingCall(this)
    }

    companion object {
        const val EVENT_NAME = "videoCall.incoming"
    }
}
