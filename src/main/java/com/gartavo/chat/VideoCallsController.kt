/*
 * Keeps process-wide registries of call controllers and per-user availability listeners, and
 * passes video-call events to them. The events come from the FatwoodHelper event stream and from
 * the accept request. Server event listeners stay subscribed with FatwoodHelper only while their
 * matching registry is non-empty: the first registration subscribes them, and removing the last
 * entry unsubscribes them. mCurrentCallId is shared state. It is set on acceptance, either by the
 * accept event or by a status-1 accept response, and the ended event clears it together with
 * videoChatActivityStarted. Controllers marked for unregister stay registered until
 * videoCallChannelJoined has notified everyone, and are then removed.
 */
package com.gartavo.chat

import com.gartavo.api.fatwood.events.UserStatusEvent
import com.gartavo.api.fatwood.events.UserVideoCallAvailabilityEvent
import com.gartavo.api.fatwood.events.VideoCallAcceptedEvent
import com.gartavo.api.fatwood.events.VideoCallEndedEvent
import com.gartavo.api.fatwood.events.VideoCallIncomingEvent
import com.gartavo.api.fatwood.requests.VideoCallAccept
import com.gartavo.api.fatwood.responses.Profile
import com.gartavo.api.fatwood.responses.User
import com.gartavo.api.fatwood.responses.VideoCallAcceptResponse
import com.calredor.greenwood.api.ApiError
import com.calredor.greenwood.api.FatwoodHelper
import com.calredor.greenwood.api.IApiListener
import com.calredor.greenwood.api.fatwood.IApiEventListener

object VideoCallsController {

    /**
     * Id of the call in progress. It is null before acceptance and after the ended event, and
     * videoCallAccepted reports this value instead of its own argument.
     */
    var mCurrentCallId: String? = null
    /**
     * The ended event resets this to false, and nothing in this object sets it to true.
     */
    var videoChatActivityStarted = false
    /**
     * Call controllers that receive every call event; registerListener keeps duplicates out. Its
     * first entry subscribes the accepted and ended listeners, and emptying it unsubscribes them.
     */
    var mListeners: ArrayList<CallsController> = arrayListOf()

    /**
     * Controllers queued by markListenerForUnregister so that they stay in mListeners until
     * videoCallChannelJoined has notified them. The same controller may be queued twice, and
     * unregisterListener then just removes nothing the second time.
     */
    var mListenersMarkedForUnregister: ArrayList<CallsController> = arrayListOf()

    /**
     * Watched users paired with their callbacks. A callback appears at most once, because
     * registration skips a listener that is already present.
     */
    var mUserStatusVideoAvialabilityListeners: ArrayList<UserStatusVideoAvialabilityListener> = arrayListOf()


    /**
     * One watch entry. Incoming status and availability events for its userId change the user
     * object in place.
     */
    class UserStatusVideoAvialabilityListener(val user: Profile, val listener: UserStatusVideoAvialabilityListenerInterface)

    /**
     * The two onVideoCallAccepted overloads separate an acceptance reported by this client's own
     * accept request (with its response) from an acceptance pushed as a server event.
     */
    interface CallsController {
        fun onVideoCallChannelJoined()
        fun onIncomingVideoCall(user: Profile, videoCallId: String)
        fun onVideoCallAccepted(user: Profile, videoCallId: String, acceptResponse: VideoCallAcceptResponse)
        fun onVideoCallAccepted(videoCallId: String, response: VideoCallAcceptedEvent)
        fun onVideoCallEnded(videoCallId: String)
        fun onVideoCallInsufficientBalance(videoCallId: String?)
    }

    interface UserStatusVideoAvialabilityListenerInterface {
        fun onChanged(user: User)
    }

    val mVideoCallAcceptedEventListener = object : IApiEventListener<VideoCallAcceptedEvent>  {
        override fun getEventClass(): Class<VideoCallAcceptedEvent> {
            return VideoCallAcceptedEvent::class.java
        }

        // Stores the event's call id as current, which may be null, and notifies controllers only
        // when that id is non-null.
        override fun onEvent(response: VideoCallAcceptedEvent) {
            mCurrentCallId = response.videoCallId

            mCurrentCallId?.let {
                notifyListenersVideoCallAccepted(it, response)
            }
        }
    }

    val mVideoCallEndedEventListener = object : IApiEventListener<VideoCallEndedEvent>  {
        override fun getEventClass(): Class<VideoCallEndedEvent> {
            return VideoCallEndedEvent::class.java
        }

        // Call state is cleared even when the event carries no id, but controllers are told only
        // when an id is present.
        override fun onEvent(response: VideoCallEndedEvent) {
            mCurrentCallId = null
            videoChatActivityStarted = false

            response.videoCallId?.let {
                notifyListenersVideoCallEnded(it)
            }

        }
    }

    val mUserStatusListener = object : IApiEventListener<UserStatusEvent>  {
        override fun getEventClass(): Class<UserStatusEvent> {
            return UserStatusEvent::class.java
        }

        override fun onEvent(response: UserStatusEvent) {
            // Each entry watching this userId gets its user updated from the status event before
            // its callback runs. Events without a userId are ignored.
            response.userId?.let { userId ->
                mUserStatusVideoAvialabilityListeners.forEach {
                    if (userId == it.user.userId) {
                        (it.user as User).applyUserStatusResponse(response)
                        it.listener.onChanged(it.user)
                    }
                }
            }
        }
    }

    val mVideoAvialablityListener = object : IApiEventListener<UserVideoCallAvailabilityEvent>  {
        override fun getEventClass(): Class<UserVideoCallAvailabilityEvent> {
            return UserVideoCallAvailabilityEvent::class.java
        }

        override fun onEvent(response: UserVideoCallAvailabilityEvent) {
            // Both availability flags are copied onto each matching user before the listener runs,
            // so the listener reads the new values from the user it receives.
            response.userId?.let { userId ->
                mUserStatusVideoAvialabilityListeners.forEach {
                    if (userId == it.user.userId) {
                        it.user.videoCallAvailability = response.videoCallAvailability
                        it.user.trialVideoCallAvailability = response.trialVideoCallAvailability
                        it.listener.onChanged(it.user as User)
                    }
                }
            }
        }
    }

    fun registerVideoCallEventListeners() {
        FatwoodHelper.registerEventListener(mVideoCallAcceptedEventListener)
        FatwoodHelper.registerEventListener(mVideoCallEndedEventListener)
    }

    fun unregisterVideoCallEventListeners() {
        FatwoodHelper.unregisterEventListener(mVideoCallAcceptedEventListener)
        FatwoodHelper.unregisterEventListener(mVideoCallEndedEventListener)
    }

    fun registerUserStatusVideoAvialabilityListeners() {
        FatwoodHelper.registerEventListener(mUserStatusListener)
        FatwoodHelper.registerEventListener(mVideoAvialablityListener)
    }

    fun unregisterUserStatusVideoAvialabilityListeners() {
        FatwoodHelper.unregisterEventListener(mUserStatusListener)
        FatwoodHelper.unregisterEventListener(mVideoAvialablityListener)
    }

    @JvmStatic
    fun registerUserStatusVideoAvialabilityListener(forUser: Profile?, listener: UserStatusVideoAvialabilityListenerInterface) {
        // A null user registers nothing. A listener already registered for any user is left as it
        // is, so its first user stays. The server listeners subscribe only when this entry is the
        // first.
        forUser?.let {
            val listenerEntry = UserStatusVideoAvialabilityListener(forUser, listener)
            val list = ArrayList<UserStatusVideoAvialabilityListener>()

            mUserStatusVideoAvialabilityListeners.forEach {
                if (it.listener == listener) {
                    list.add(it)
                }
            }

            if (list.size > 0) {
                return
            }

            // Checked before the add, so subscription happens once, on the change from zero
            // entries to one.
            if (mUserStatusVideoAvialabilityListeners.size == 0) {
                registerUserStatusVideoAvialabilityListeners()
            }

            mUserStatusVideoAvialabilityListeners.add(listenerEntry)
        }
    }

    @JvmStatic
    fun unregisterUserStatusVideoAvialabilityListener(listener: UserStatusVideoAvialabilityListenerInterface) {
        // Removes only the first entry for this listener. Once none remain it unsubscribes the
        // server events, even if the list was already empty.
        mUserStatusVideoAvialabilityListeners.find { it.listener == listener }?.let {
            mUserStatusVideoAvialabilityListeners.remove(it)
        }

        if (mUserStatusVideoAvialabilityListeners.size == 0) {
            unregisterUserStatusVideoAvialabilityListeners()
        }
    }

    @JvmStatic
    fun registerListener(callsController: CallsController?) {
        // A null controller is ignored and a duplicate is skipped; adding the first controller
        // subscribes the accepted and ended event listeners.
        callsController?.let {
            if (mListeners.contains(callsController)) {
                return
            }

            if (mListeners.size == 0) {
                registerVideoCallEventListeners()
            }

            mListeners.add(callsController)
        }
    }

    fun unregisterPendingControllers() {
        // Drains the queue through unregisterListener, so the last removal also unsubscribes the
        // call events. The queue is cleared after the loop, not during it.
        mListenersMarkedForUnregister.forEach {
            unregisterListener(it)
        }

        mListenersMarkedForUnregister.clear()
    }

    @JvmStatic
    fun unregisterListener(callsController: CallsController?) {
        callsController?.let {
            // Removing a controller that isn't registered changes nothing, but if the list is
            // empty the call events are still unsubscribed.
            mListeners.remove(callsController)

            if (mListeners.size == 0) {
                unregisterVideoCallEventListeners()
            }
        }
    }

    @JvmStatic
    fun markListenerForUnregister(callsController: CallsController) {
        // Only adds to the separate queue, so mListeners isn't changed while a notification loop
        // is iterating over it; changing it mid-loop would throw ConcurrentModificationException.
        mListenersMarkedForUnregister.add(callsController)
    }

    fun incomingCall(callEevent: VideoCallIncomingEvent) {
        // Nothing is delivered unless the event carries both a user and a call id; each controller
        // then receives the same pair.
        callEevent.user?.let { user ->
            mListeners.forEach {
                callEevent.videoCallId?.let { videoCallId ->
                    it.onIncomingVideoCall(user, videoCallId)
                }
            }
        }
    }

    @JvmStatic
    fun videoCallChannelJoined() {
        mListeners.forEach {
            it.onVideoCallChannelJoined()
        }

        // Runs after the notification loop, so marked controllers still receive this callback
        // before they are removed.
        unregisterPendingControllers()
    }

    fun videoCallAccepted(videoCallId: String, user: Profile, acceptResponse: VideoCallAcceptResponse) {
        // acceptCall sets mCurrentCallId to videoCallId just before calling this; if
        // mCurrentCallId is null, no controller is told.
        mCurrentCallId?.let { currentCallId ->
            mListeners.forEach {
                it.onVideoCallAccepted(user, currentCallId, acceptResponse)
            }
        }
    }

    fun notifyListenersVideoCallInsufficientBalance(videoCallId: String?) {
        mListeners.forEach {
            it.onVideoCallInsufficientBalance(videoCallId)
        }
    }
    fun notifyListenersVideoCallAccepted(videoCallId: String, response: VideoCallAcceptedEvent) {
        mListeners.forEach {
            it.onVideoCallAccepted(videoCallId, response)
        }
    }

    fun notifyListenersVideoCallEnded(videoCallId: String) {
        mListeners.forEach {
            it.onVideoCallEnded(videoCallId)
        }
    }

    fun notifyListenersVideoCallStatus(status: Int, videoCallId: String?) {
        mListeners.forEach {
            // Only status 2 produces a callback; for example, status 1 notifies nobody.
            when (status) {
                // 2: insufficient balance
                2 -> {
                    it.onVideoCallInsufficientBalance(videoCallId)
                }
            }
        }
    }

    fun acceptCall(videoCallId: String, user: Profile, onFailure: () -> Unit) {
        // Builds and runs the accept request. Status 1 records the call as current and notifies
        // controllers through videoCallAccepted, and status 2 reports insufficient balance.
        VideoCallAccept(videoCallId).setListener(object : IApiListener<VideoCallAcceptResponse> {
            override fun onSuccess(response: VideoCallAcceptResponse) {
                // 1: accepted, 2: insufficient balance
                when (response.status) {
                    1 -> {
                        mCurrentCallId = videoCallId
                        videoCallAccepted(videoCallId, user, response)
                    }

                    2 -> {
                        notifyListenersVideoCallInsufficientBalance(videoCallId)
                    }
                }
            }

            // Any other status produces no callback. An error goes to onFailure.
            override fun onEnd() {}
            override fun onError(error: ApiError) { onFailure() }
        }).exec()
    }
}
