/*
 * Shows a non-cancelable floating dialog for dialing or receiving a video call, driven by
 * DialVideoViewModel. newInstance puts the call id and listener on the companion and the user in
 * the arguments, and onCreateView binds the layout to the view model and starts it with the dialog
 * type and call id. The view model's callbacks report each outcome to the shared listener and
 * dismiss the dialog. When an incoming call is received or accepted, mVideoCallsController is
 * registered with VideoCallsController, and its callbacks later report and dismiss the dialog
 * through dismissDial.
 */
package com.gartavo.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.gartavo.FloatDialogFragment
import com.gartavo.R
import com.gartavo.api.fatwood.events.VideoCallAcceptedEvent
import com.gartavo.api.fatwood.responses.Profile
import com.gartavo.api.fatwood.responses.User
import com.gartavo.api.fatwood.responses.VideoCallAcceptResponse
import com.gartavo.databinding.DialogDialVideoBindingImpl

open class DialVideoDialog: FloatDialogFragment() {
    /**
     * Set in init, before the arguments are read, so it gets the dialog type but no user;
     * onCreateView supplies the user later.
     */
    lateinit var mViewModel: DialVideoViewModel
    /**
     * Filled by restoreArgs from the arguments; while it is null, an accepted incoming call is
     * ignored.
     */
    var mUser: User? = null
    // The listener this dialog was made with; onDestroy clears the shared one only if it is still this.
    private var mShownListener = mDialogListener

    companion object {
        const val DIALOG_TYPE_DIAL = 0
        const val DIALOG_TYPE_INCOMING = 1
        const val DIALOG_TYPE_ENDED = 2

        val USER = "user"
        const val TAG = "com.gartavo.DialVideoDialog_TAG"

        /**
         * These live on the companion, so each newInstance call replaces them for every instance,
         * and they are not kept in the arguments Bundle. The listener is let go when the dialog
         * made with it is destroyed.
         */
        var mDialogListener: IDialVideoDialogListener? = null
        var mIncomingCallId: String? = null

        /**
         * Because the companion fields are written here, making a second dialog before the first
         * is destroyed points both dialogs at the second call id and listener.
         */
        @JvmStatic
        fun newInstance(incomingCallId: String?,
                        user: User?, dialogListener: IDialVideoDialogListener?) =
                DialVideoDialog().also {
                    mIncomingCallId = incomingCallId
                    mDialogListener = dialogListener
                    it.mShownListener = dialogListener

                    val fragment = Bundle()
                    fragment.putParcelable(USER, user)
                    it.arguments = fragment
                }
    }

    interface IDialVideoDialogListener {
        fun onDismiss(videoCallAcceptedResponse: VideoCallAcceptResponse)
        fun onDismiss(videoCallId: String,
                      videoCallAcceptedEvent: VideoCallAcceptedEvent?)
        fun onDismiss(insufficientBalance: Boolean)
        fun onFinalize()
    }

    //VideoCallsController
    protected var mVideoCallsController: VideoCallsController.CallsController = object: VideoCallsController.CallsController {
        // A joined channel closes the dialog without telling the listener, and also drops the view
        // model's own call event listeners.
        override fun onVideoCallChannelJoined() {
            dismissDial()
            mViewModel.unregisterVideoCallEventListeners()
        }
        override fun onVideoCallInsufficientBalance(videoCallId: String?) {
            mDialogListener?.onDismiss(true)
            dismissDial()
        }
        override fun onVideoCallAccepted(user: Profile, videoCallId: String,
                                         acceptResponse: VideoCallAcceptResponse) {
            mDialogListener?.onDismiss(acceptResponse)
            dismissDial()
        }
        override fun onIncomingVideoCall(user: Profile, videoCallId: String) {
        }
        override fun onVideoCallAccepted(videoCallId: String, response: VideoCallAcceptedEvent) {
        }
        override fun onVideoCallEnded(videoCallId: String) {
        }
    }

    /**
     * Marks this dialog's controller so VideoCallsController drops it, then dismisses even if
     * state was already saved.
     */
    private fun dismissDial() {
        VideoCallsController.markListenerForUnregister(mVideoCallsController)
        dismissAllowingStateLoss()
    }

    /**
     * Unlike dismissDial, this calls onFinalize and leaves the controller registration alone.
     */
    open fun dismissDialog() {
        mDialogListener?.onFinalize()
        dismissAllowingStateLoss()
    }

    /**
     * Callbacks are passed in this order: start success, start failure, insufficient balance,
     * incoming received, incoming accepted. mDialogType is read during construction, so an
     * override's getter must not depend on subclass fields.
     */
    init {
        mViewModel = DialVideoViewModel(mDialogType, {
            //* startCallSuccess
            mDialogListener?.onDismiss(false)
            dismissAllowingStateLoss()
        }, {
            //* startCallFailure
            dismissDialog()
        }, {
            //* insufficientBalance
            mDialogListener?.onDismiss(true)
            dismissAllowingStateLoss()
        }, {callId ->
            //* callIncomingReceived
            callId?.run {
                VideoCallsController.registerListener(mVideoCallsController)
                mDialogListener?.onDismiss(callId, null)
            }
        }, {callId, acceptEvent ->
            //* callIncomingAccepted
            if (mUser != null && callId != null)  {
                VideoCallsController.registerListener(mVideoCallsController)
                // The lambda passed to acceptCall cancels the view model's call with a null
                // argument.
                VideoCallsController.acceptCall(callId, mUser!!) { mViewModel.cancelCall(null) }

                mDialogListener?.onDismiss(callId, acceptEvent)
            }
        })
    }

    override fun restoreArgs(args: Bundle?) {
        mUser = args?.getParcelable(USER)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        // Back presses and outside taps cannot close it, so only the callbacks above or
        // dismissDialog do.
        isCancelable = false

        mViewModel?.run {
            user = mUser
            inflater?.run {
                val mRoot = DataBindingUtil.bind<DialogDialVideoBindingImpl>(
                        inflater.inflate(getDialogLayoutResId(), container, false))
                mRoot?.setViewModel(mViewModel)

                // Uses the companion call id, which is whatever the latest newInstance call
                // stored.
                start(this@DialVideoDialog.mDialogType, mIncomingCallId)

                return mRoot?.root
            }
        }

        return null
    }

    override fun onStart() {
        super.onStart()
        dialog.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    override fun onDestroy() {
        super.onDestroy()
        // For example, if dialog A was made with L1 and dialog B with L2, destroying A leaves L2
        // in place, while destroying B clears it.
        if (mDialogListener === mShownListener) mDialogListener = null
    }

    override fun getDialogLayoutResId(): Int {
        return R.layout.dialog_dial_video
    }

    override fun getDialogThemeId(): Int {
        return R.style.AppTheme_Dialog_Float_PopInOut_DialVideoDialog
    }

    /**
     * The base class dials; the value goes both to the view model in init and to start in
     * onCreateView.
     */
    open val mDialogType: Int
        get() = DIALOG_TYPE_DIAL
}
