/*
 * Event message.new, carrying the sender and the message. When both are present, onEvent hands the
 * whole event to the invite controller's queue. Otherwise it only logs.
 */
package com.gartavo.api.fatwood.events

import android.util.Log

import com.gartavo.App
import com.gartavo.api.fatwood.responses.MessagesList
import com.gartavo.api.fatwood.responses.User
import com.calredor.greenwood.api.ApiEvent

class MessageNewEvent(
    val sender: User? = null,
    val message: MessagesList.Message? = null
) : ApiEvent() {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("MessageNewEvent", "onEvent")
        // The invite popup queue decides itself whether this message is shown.
        if (sender != null && message != null) {
            App.getInviteController().addMessageToQueue(this)
        }
    }

    companion object {
        const val EVENT_NAME = "message.new"
    }
}
