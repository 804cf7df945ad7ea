/*
 * Drives a video-call dial dialog for outgoing and incoming calls: it sets the observable flags
 * and status text the view binds to, plays looping tones, and reports outcomes through the
 * constructor callbacks. start picks the path. An outgoing call first waits for camera and
 * microphone permission if needed, then startDial sends a start request whose response fills
 * mCurrentCallId. An incoming call registers event listeners and rings. Ended and accepted server
 * events act only when their id equals mCurrentCallId, and mMediaPlayer holds at most one player,
 * released by stopSound before any new sound starts.
 */
package com.gartavo.chat

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.gartavo.App
import com.gartavo.R
import com.gartavo.api.fatwood.events.VideoCallAcceptedEvent
import com.gartavo.api.fatwood.events.VideoCallEndedEvent
import com.gartavo.api.fatwood.requests.VideoCallEnd
import com.gartavo.api.fatwood.requests.VideoCallStart
import com.gartavo.api.fatwood.responses.User
import com.gartavo.api.fatwood.responses.VideoCallStatus
import com.gartavo.utils.ProfileUtils
import com.calredor.greenwood.api.ApiError
import com.calredor.greenwood.api.FatwoodHelper
import com.calredor.greenwood.api.IApiListener
import com.calredor.greenwood.api.fatwood.IApiEventListener
import java.util.Timer
import java.util.TimerTask

/**
 * onCancelCall receives a status or null. onAnswered is called from this class only with a null
 * second argument, and onRemoteUserAnswered receives the id of the accepted call.
 */
class DialVideoViewModel(var dialogType: Int, val onCancelCall: (Int?) -> Unit, val onFinalizeCall: () -> Unit,
                                  val onInsufficientBalance: () -> Unit, val onRemoteUserAnswered: (callId: String) -> Unit,
                                  val onAnswered: (callId: String?, backgroundState: VideoCallAcceptedEvent?) -> Unit) {

    /**
     * Every assignment reruns setupUI, which also reads dialogType, so the status text matches
     * whatever type is set at that moment.
     */
    var user: User? = null
        set(value) {
            field = value
            setupUI()
        }

    var dialStatus: ObservableField<String> = ObservableField()
    val noAnswerVisible = ObservableBoolean(false)
    val acceptCallVisible = ObservableBoolean(false)
    //Показываем блок доступов на камеру и микрофон
    val acceptPermissionsVisible = ObservableBoolean(false)
    val endCallVisible = ObservableBoolean(true)
    val endedCallVisible = ObservableBoolean(false)
    var blurredAvatarUrl: ObservableField<String> = ObservableField()
    val videoCallInfo: ObservableField<String> = ObservableField()
    var avatarUrl: ObservableField<String> = ObservableField()
    var userName: ObservableField<String> = ObservableField()

    var mMediaPlayer: MediaPlayer? = null

    /**
     * Milliseconds (3000 = 3 s). It sets both how long the busy tone plays after an ended event
     * and how long the busy screen stays before it closes itself.
     */
    val USER_UNAVAILABLE_DISMISS_DELAY = 3000L


    /**
     * Set only by runDismissTimer. onFinalizeCallClick cancels it so a manual close does not
     * trigger a second onFinalizeCall when the timer fires.
     */
    var dimissTimer: Timer? = null
    /**
     * On grant it unregisters itself, hides the permission block and resumes whichever path asked,
     * chosen by dialogType. A denial changes nothing and leaves the block visible.
     */
    private val mPermissionsController = object : VideoPermissionsController.PermissionsController {
        override fun permissionRequestResult(granted: Boolean) {
            if (granted) {
                unregisterPermissionsListener()
                acceptPermissionsVisible.set(false)
                when (dialogType) {
                    // входящий
                    DialVideoDialog.DIALOG_TYPE_INCOMING -> connectToAcceptedCall()
                    // исходящий
                    DialVideoDialog.DIALOG_TYPE_DIAL -> startDial()
                }

            }
        }

        override fun grantPermissionsRequested() {

        }

    }

    /**
     * Stays null for an outgoing call until the start response arrives, and for an incoming call
     * it comes from start. Any event whose id does not equal it is ignored, and cancelCall sends
     * an end request only when it is set.
     */
    var mCurrentCallId: String? = null
    fun setDialStatus(@StringRes statusStringResourceId: Int) {
        dialStatus.set(App.getContext().resources.getString(statusStringResourceId))
    }

    /**
     * The task runs on the timer's own daemon thread, so stopping the sound and finalizing are
     * posted to the main looper.
     */
    private fun runDismissTimer(delay: Long) {
        dimissTimer = Timer("dismiss", true)
        dimissTimer?.schedule(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post {
                    stopSound()
                    onFinalizeCall()
                }
            }
        }, delay)
    }

    /**
     * Stopping first keeps only one player alive. The sound loops until stopSound. If a step
     * throws, the error is only logged and the unprepared player stays in mMediaPlayer until the
     * next stopSound releases it.
     */
    fun playSound(soundId: Int) {
        stopSound()
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.let {
            try {
                App.getContext().resources.openRawResourceFd(soundId).use { file ->
                    it.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                }
                it.prepare()
                it.isLooping = true
                it.start()
            } catch (ex: Exception) {
                Log.d(TAG, "Failed to start playing sound: ${ex.localizedMessage}")
            }
        }
    }

     /**
      * stop can throw for a player that never started, for example after a failed prepare. It is
      * caught so release still runs and the field is cleared in every case.
      */
     fun stopSound() {
        mMediaPlayer?.let {
            try {
                it.stop()
            } catch (ex: Exception) {
                Log.d(TAG, "Failed to stop playing sound: ${ex.localizedMessage}")
            }
            it.release()
        }
        mMediaPlayer = null
    }

//Слушаем когда у удаленного пользователя закончится вызов
    val mVideoCallEndedEventListener = object : IApiEventListener<VideoCallEndedEvent> {
        override fun getEventClass(): Class<VideoCallEndedEvent> = VideoCallEndedEvent::class.java

        override fun onEvent(response: VideoCallEndedEvent) {
            // The sound stops on every ended event, even one for a different call id, before the
            // id check.
            stopSound()
            if (response.videoCallId.equals(mCurrentCallId)) {
                // An outgoing call shows no-answer and plays the busy tone for
                // USER_UNAVAILABLE_DISMISS_DELAY without closing the dialog. An incoming call is
                // closed through onCancelCall(null).
                when (dialogType) {
                    // исходящий
                    DialVideoDialog.DIALOG_TYPE_DIAL -> {
                        noAnswerVisible.set(true)
                        playSound(R.raw.user_busy)
                        setDialStatus(R.string.video_call_dial_status_user_unavailable)
                        val busyTimer = Timer("stopBusySound", true)
                        busyTimer.schedule(object : TimerTask() {
                            override fun run() {
                                // The timer cancels itself inside its single run, so its thread
                                // ends after one use.
                                busyTimer.cancel()
                                Handler(Looper.getMainLooper()).post {
                                    stopSound()
                                }
                            }
                        }, USER_UNAVAILABLE_DISMISS_DELAY)
                    }
                    // входящий
                    DialVideoDialog.DIALOG_TYPE_INCOMING -> onCancelCall(null)
                }
            }
        }
    }

    //Слушаем когда удаленный пользователь принимает вызов
    val mVideoCallAcceptedEventListener = object : IApiEventListener<VideoCallAcceptedEvent> {
        override fun getEventClass(): Class<VideoCallAcceptedEvent> = VideoCallAcceptedEvent::class.java

        // When the id matches, it switches to the connecting text, stops the dial tone and passes
        // the id to the owner.
        override fun onEvent(response: VideoCallAcceptedEvent) {
            if (!response.videoCallId.equals(mCurrentCallId)) return
            setDialStatus(R.string.video_call_dial_status_connecting)
            stopSound()
            onRemoteUserAnswered.invoke(response.videoCallId)
        }
    }

    fun registerVideoCallEndedEventListeners() {
        FatwoodHelper.registerEventListener(mVideoCallEndedEventListener)
    }

    fun unregisterVideoCallEndedEventListeners() {
        FatwoodHelper.unregisterEventListener(mVideoCallEndedEventListener)
    }

    fun registerVideoCallAcceptedEventListeners() {
        FatwoodHelper.registerEventListener(mVideoCallAcceptedEventListener)
    }

    fun unregisterVideoCallAcceptedEventListeners() {
        FatwoodHelper.unregisterEventListener(mVideoCallAcceptedEventListener)
    }


    /**
     * startAwaiting and startDial both call this, and cancelCall removes both listeners again.
     */
    fun registerVideoCallEventListeners() {
        registerVideoCallEndedEventListeners()
        registerVideoCallAcceptedEventListeners()
    }

    fun unregisterVideoCallEventListeners() {
        unregisterVideoCallEndedEventListeners()
        unregisterVideoCallAcceptedEventListeners()
    }

    /**
     * The avatar gets two links, a large one for the blurred background and a small square one.
     * The name gets an age suffix. The status text follows dialogType.
     */
    fun setupUI() {
        user?.let { user ->
            user.avatar?.let { photo ->
                blurredAvatarUrl.set(photo.getSuitableLink("r640x960"))
                avatarUrl.set(photo.getSuitableLink("c160x160"))
            }
            userName.set(user.name + ProfileUtils.getAgeAppending(user))
        }

        setDialStatus(
                when (dialogType) {
                    DialVideoDialog.DIALOG_TYPE_INCOMING -> R.string.video_call_dial_status_incoming
                    DialVideoDialog.DIALOG_TYPE_DIAL -> R.string.video_call_dial_status_waiting_for_response
                    DialVideoDialog.DIALOG_TYPE_ENDED -> R.string.video_call_dial_status_ended
                    else -> 0
                })
    }

    /**
     * An end request with 0 goes out only when a call id is known. A non-null status goes to
     * onCancelCall, and null falls through to onFinalizeCall.
     */
    fun cancelCall(status: Int?) {
        stopSound()
        mCurrentCallId?.let {
            VideoCallEnd(it, 0).exec()
        }
        unregisterVideoCallEventListeners()
        status?.let {
            onCancelCall(it)
        } ?: onFinalizeCall()
    }

    private fun registerPermissionsListener() {
        VideoPermissionsController.registerListener(mPermissionsController)
    }

    private fun unregisterPermissionsListener() {
        VideoPermissionsController.unregisterListener(mPermissionsController)
    }

    /**
     * Запускаем исходящий или принимаем входящий звонок
     * @param type 0 - исходящий звонок, 1 - входящий звонок
     * @param videoCallId - ID видео-звонка. Если у нас исходящий звонок, то этот
     * пустой, так как нам его присылает приложение через запрос на сервер, ждем его в ответ event (VideoCallStart)
     * В случае входящего звонка, мы получаем его ID в событии от сервера (VideoCallStarted)
     */
    fun start(type: Int, videoCallId: String?) {
        // Both fields are stored before branching, so the permission callback and the event
        // listeners see this call's type and id.
        mCurrentCallId = videoCallId
        dialogType = type
        when (type) {
            DialVideoDialog.DIALOG_TYPE_DIAL -> {
                //Если у нас не отпущены разрешения на камеру, просим их.
                if (!VideoPermissionsController.permissionsAlreadyGranted()) {
                    registerPermissionsListener()
                    acceptPermissionsVisible.set(true)
                } else startDial()
            }
            // No permission check happens here. It is deferred to onAcceptButtonClick.
            DialVideoDialog.DIALOG_TYPE_INCOMING -> {
                startAwaiting()
                playSound(R.raw.incoming_call)
            }
        }
    }


    fun startAwaiting() {
        registerVideoCallEventListeners()
    }

    /**
     * Посылаем в API команду запустить вызов
     */
    fun startDial() {
        // The listeners are registered before the request, so they are already in place when the
        // response sets mCurrentCallId.
        registerVideoCallEventListeners()
        val profile = App.getProfile()
        // Trial when calls remain. For example, trialVideoCallsLeft 1 gives true and 0 gives
        // false.
        val isTrialCall = profile.trialVideoCallsLeft > 0
        // With a null user no request is sent, but the listeners registered above stay registered.
        user?.let {
            VideoCallStart(it.userId, isTrialCall).setListener(object : IApiListener<VideoCallStatus> {
                override fun onSuccess(response: VideoCallStatus) {

                    // The id is stored before listeners are notified and before the status is
                    // handled, so later ended or accepted events can match it.
                    mCurrentCallId = response.videoCallId
                    VideoCallsController.notifyListenersVideoCallStatus(response.status, response.videoCallId)
                    // Any status other than 1, 2 or 3 is only passed to VideoCallsController, with
                    // no sound or UI change.
                    when (response.status) {
                        // пользователь уведомлен о звонке
                        1 -> {
                            playSound(R.raw.dial_tone)
                        }
                        // пользователь занят
                        3 -> {
                            playSound(R.raw.user_busy)
                            setDialStatus(R.string.video_call_dial_status_user_unavailable)
                            //Показываем сообщение, что пользователь недоступен некоторое время
                            endCallVisible.set(false)
                            acceptCallVisible.set(false)
                            endedCallVisible.set(true)
                            // Unless the user taps finalize first, the dialog closes through
                            // onFinalizeCall after 3 s.
                            runDismissTimer(USER_UNAVAILABLE_DISMISS_DELAY)
                        }
                        // недостаточно средств
                        2 -> {
                            onInsufficientBalance()
                        }
                    }

                }

                override fun onError(error: ApiError) {
                    // A failed request ends through cancelCall(null), so onFinalizeCall runs. An
                    // end request is sent only if a call id was already set.
                    cancelCall(null)
                }

                override fun onEnd() {
                }

            }).exec()
        }
    }

    fun onTryToFindSomeoneElse() {
        cancelCall(null)
    }

    /**
     * This uses the same permission gate as the outgoing branch of start. Once permission is
     * granted, the controller calls connectToAcceptedCall.
     */
    fun onAcceptButtonClick() {
        if (!VideoPermissionsController.permissionsAlreadyGranted()) {
            registerPermissionsListener()
            acceptPermissionsVisible.set(true)
        } else
            connectToAcceptedCall()
    }

    fun connectToAcceptedCall() {
        setDialStatus(R.string.video_call_dial_status_connecting)
        stopSound()
        onAnswered(mCurrentCallId, null)
    }

    /**
     * The permission listener is removed in case the block was showing. The second stopSound
     * inside cancelCall does nothing because mMediaPlayer is already null.
     */
    fun onCancelButtonClick() {
        unregisterPermissionsListener()
        stopSound()
        cancelCall(null)
    }

    /**
     * The timer is cancelled before finalizing, so an already scheduled busy-screen dismissal does
     * not call onFinalizeCall again.
     */
    fun onFinalizeCallClick() {
        dimissTimer?.cancel()
        stopSound()
        onFinalizeCall()
    }

    fun onRequestPermissionsButtonClick() {
        VideoPermissionsController.requestVideoCallPermissions()
    }

    companion object {
        const val TAG = "DialVideoViewModel"
    }
}
