/*
 * Shows the ended-call state of the shared video dial dialog and closes it by itself after a
 * delay. newInstance stores the listener statically and puts the user and the call duration into
 * the arguments. restoreArgs reads the duration back into mVideoCallDuration. onCreateView then
 * switches the view model from the end-call control to the ended-call control, shows the duration
 * via Utils.longToHHMMSS and posts a dismissal after DISMISS_DELAY (5000 ms).
 */
package com.gartavo.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartavo.R
import com.gartavo.api.fatwood.responses.User
import com.gartavo.utils.Utils
import android.os.Handler
import android.os.Looper

class EndedVideoDialog: DialVideoDialog() {

    /**
     * Stays 0 until restoreArgs runs; Bundle.getLong also returns 0 when the key is missing.
     */
    var mVideoCallDuration: Long = 0

    private val mDismissHandler = Handler(Looper.getMainLooper())
    /**
     * Kept in a field so the same Runnable instance can be removed before reposting and in
     * onDestroyView.
     */
    private val mDismissRunnable = Runnable { dismissDialog() }

    interface IEndedVideoDialogListener {
        fun onFinalize()
    }

    override val mDialogType: Int
        get() = DialVideoDialog.DIALOG_TYPE_ENDED

    /**
     * Only notifies the static listener; with a null listener nothing happens.
     */
    override fun dismissDialog() {
        mDialogListener?.onFinalize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.apply {
            mViewModel.endCallVisible.set(false)
            mViewModel.endedCallVisible.set(true)
            mViewModel.videoCallInfo.set(Utils.longToHHMMSS(mVideoCallDuration))

            // Close the dialog automatically once the delay has passed
            mDismissHandler.removeCallbacks(mDismissRunnable)
            // The preceding removeCallbacks leaves at most one pending dismissal if the view is
            // created again.
            mDismissHandler.postDelayed(mDismissRunnable, DISMISS_DELAY)
        }
        return view
    }

    override fun onDestroyView() {
        // Cancels the pending dismissal so onFinalize is not called after the view is gone.
        mDismissHandler.removeCallbacks(mDismissRunnable)
        super.onDestroyView()
    }

    override fun restoreArgs(args: Bundle?) {
        super.restoreArgs(args)
        args?.apply {
            mVideoCallDuration = getLong(VIDEO_CALL_DURATION)
        }
    }

    companion object {
        /**
         * Static, so it is shared by every instance, and each newInstance call replaces it.
         */
        var mDialogListener: IEndedVideoDialogListener? = null

        val VIDEO_CALL_DURATION: String = "video_call_duration"

        val DISMISS_DELAY: Long = 5000L

        const val TAG = "com.gartavo.EndedVideoDialog_TAG"

        @JvmStatic
        fun newInstance(videoCallDuration: Long, user: User?, dialogListener: IEndedVideoDialogListener?): EndedVideoDialog {
            mDialogListener = dialogListener
            val fragment = EndedVideoDialog()
            val args = Bundle()
            args.putParcelable(USER, user)
            args.putLong(VIDEO_CALL_DURATION, videoCallDuration)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getDialogLayoutResId(): Int {
        return R.layout.dialog_dial_video
    }
}
