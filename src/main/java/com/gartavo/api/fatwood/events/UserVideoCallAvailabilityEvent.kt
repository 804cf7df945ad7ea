/*
 * Event registered under the name user.videoCallAvailability that carries a user id and two
 * availability values; its onEvent writes only a debug log and does not read them.
 */
package com.gartavo.api.fatwood.events

import android.util.Log

import com.calredor.greenwood.api.ApiEvent

class UserVideoCallAvailabilityEvent(
    val userId: String? = null,
    val videoCallAvailability: Int = 3,
    val trialVideoCallAvailability: Int = 3
) : ApiEvent() {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("VideoCallAvailability", "onEvent")
    }

    companion object {
        const val EVENT_NAME = "user.videoCallAvailability"
    }
}
