package com.gartavo.api.fatwood.events

import android.util.Log

import com.gartavo.App
import com.calredor.greenwood.api.ApiEvent

class UserBalanceEvent(
    val balance: Int = 0
) : ApiEvent() {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun onEvent() {
        Log.d("UserBalanceEvent", "onEvent balance: $balance")
        // Saves the new total as the cached balance that chat and video calls read.
        App.getUserConfig().balance.update(this)
    }

    companion object {
        const val EVENT_NAME = "user.balance"
    }
}
