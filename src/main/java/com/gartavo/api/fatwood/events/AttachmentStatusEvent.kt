package com.gartavo.api.fatwood.events

import android.util.Log

import com.calredor.greenwood.api.ApiEvent

/**
 * Outcome of an attachment unlock: messageId is the server message id, status 3 means not enough
 * credits and any other value means paid.
 */
class AttachmentStatusEvent(
    val messageId: String? = null,
    val status: Long = 0L
) : ApiEvent() {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("AttachmentStatusEvent", "onEvent messageId: $messageId status: $status")
    }

    companion object {
        const val EVENT_NAME = "attachment.status"
    }
}
