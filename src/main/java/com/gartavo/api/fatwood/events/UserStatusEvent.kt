package com.gartavo.api.fatwood.events

import android.util.Log

import com.calredor.greenwood.api.ApiEvent

/**
 * status is one of online, offline, typing, entered_chat or left_chat.
 */
class UserStatusEvent(
    val userId: String? = null,
    val status: String? = null
) : ApiEvent() {

    /**
     * True for online/offline changes, false for the chat statuses.
     */
    fun isOnlineStatus() = status == ONLINE || status == OFFLINE

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("UserStatusEvent", "onEvent $userId $status")
    }

    companion object {
        const val EVENT_NAME = "user.status"
        const val ONLINE = "online"
        const val OFFLINE = "offline"
    }
}
