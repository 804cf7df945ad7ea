/*
 * Event dialog.new, carrying one dialog that may be null. onEvent only writes a debug log and
 * changes no state.
 */
package com.gartavo.api.fatwood.events

import android.util.Log

import com.gartavo.api.fatwood.responses.DialogsList
import com.calredor.greenwood.api.ApiEvent

class DialogNewEvent(
    val dialog: DialogsList.Dialog? = null
) : ApiEvent() {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("DialogNewEvent", "onEvent")
    }

    companion object {
        const val EVENT_NAME = "dialog.new"
    }
}
