/*
 * Event dialog.status, carrying the changed dialog, which may be null. Its onEvent only logs and
 * stores nothing.
 */
package com.gartavo.api.fatwood.events

import android.util.Log

import com.gartavo.api.fatwood.responses.DialogsList
import com.calredor.greenwood.api.ApiEvent

class DialogStatusEvent(
    val dialog: DialogsList.Dialog? = null
) : ApiEvent() {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("DialogStatusEvent", "onEvent")
    }

    companion object {
        const val EVENT_NAME = "dialog.status"
    }
}
