/*
 * Event videoCall.ended, naming the finished call by id, which may be null. onEvent only writes a
 * debug log.
 */
package com.gartavo.api.fatwood.events

import android.util.Log

import com.calredor.greenwood.api.ApiEvent

class VideoCallEndedEvent(
    val videoCallId: String? = null
) : ApiEvent() {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("VideoCallEndedEvent", "onEvent")
    }

    companion object {
        const val EVENT_NAME = "videoCall.ended"
    }
}
