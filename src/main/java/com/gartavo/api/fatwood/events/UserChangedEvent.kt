/*
 * Event user.changed with no payload. Its name is all it carries, and onEvent only logs it.
 */
package com.gartavo.api.fatwood.events

import android.util.Log

import com.calredor.greenwood.api.ApiEvent

class UserChangedEvent : ApiEvent() {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("UserChangedEvent", "onEvent")
    }

    companion object {
        const val EVENT_NAME = "user.changed"
    }
}
