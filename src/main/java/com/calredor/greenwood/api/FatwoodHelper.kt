/*
 * Static helpers that look up the event manager for the application context and add or remove a
 * typed API event listener on it. The lookup is repeated on every call.
 */
package com.calredor.greenwood.api

import com.gartavo.App
import com.calredor.greenwood.api.fatwood.FatwoodEventManager
import com.calredor.greenwood.api.fatwood.IApiEventListener

class FatwoodHelper {
    companion object {
        @JvmStatic
        fun <K: ApiEvent> registerEventListener(listener: IApiEventListener<K>) {
            val eventManager: FatwoodEventManager? = FatwoodEventManager.obtainEventManager(App.getContext().applicationContext)
            // When obtainEventManager returns null, the safe call skips registration without any
            // error.
            eventManager?.registerEventListener(listener)
        }

        @JvmStatic
        fun <K: ApiEvent> unregisterEventListener(listener: IApiEventListener<K>) {
            val eventManager: FatwoodEventManager? = FatwoodEventManager.obtainEventManager(App.getContext().applicationContext)
            eventManager?.unregisterEventListener(listener)
        }
    }
}
