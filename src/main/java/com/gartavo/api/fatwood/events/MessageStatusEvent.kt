package com.gartavo.api.fatwood.events

import android.util.Log

import com.gartavo.api.fatwood.responses.GiftsList
import com.gartavo.api.fatwood.responses.MessagesList
import com.google.gson.annotations.SerializedName
import com.calredor.greenwood.api.ApiEvent

/**
 * Status of a message this user sent. messageId is the local (client) id the chat matches on,
 * message is the id the server gave it.
 */
class MessageStatusEvent(
    val messageId: String? = null,
    val message: String? = null,
    val clientId: String? = null,
    val senderId: String? = null,
    val receiverId: String? = null,
    val text: String? = null,
    val created: Long = 0L,
    @field:SerializedName("status")
    val messageStatus: MessagesList.Message.Status? = null,
    @field:SerializedName("attachment")
    val attachments: MessagesList.Attachments? = null,
    val gift: GiftsList.Gift? = null,
    val requestedGift: GiftsList.Gift? = null
) : ApiEvent() {

    fun isGift() = gift != null

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("MessageStatusEvent", "onEvent $messageId $messageStatus")
    }

    companion object {
        const val EVENT_NAME = "message.status"
    }
}
