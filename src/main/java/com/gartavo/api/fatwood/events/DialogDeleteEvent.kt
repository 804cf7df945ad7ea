package com.gartavo.api.fatwood.events

import android.util.Log

import com.gartavo.api.fatwood.responses.DialogsList
import com.calredor.greenwood.api.ApiEvent

/**
 * onEvent runs before the listeners, so the static getDialogsToDelete() they read holds the
 * dialogs of the event being dispatched.
 */
class DialogDeleteEvent(
    val dialogs: List<DialogsList.Dialog>? = null
) : ApiEvent() {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("DialogDeleteEvent", "onEvent")
        dialogsToDelete = dialogs ?: emptyList()
    }

    companion object {
        const val EVENT_NAME = "dialog.delete"

        @JvmStatic
        var dialogsToDelete: List<DialogsList.Dialog> = emptyList()
            private set
    }
}
