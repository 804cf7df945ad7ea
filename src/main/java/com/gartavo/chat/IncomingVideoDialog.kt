/*
 * Shows the incoming-call state of the shared video dial dialog by making the accept-call control
 * visible once the base view is built. newInstance stores the listener on DialVideoDialog and puts
 * the user and call id into the arguments. restoreArgs lets the base class restore its arguments
 * first, then reads the id into mIncomingCallId.
 */
package com.gartavo.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartavo.R
import com.gartavo.api.fatwood.responses.User

class IncomingVideoDialog: DialVideoDialog() {

    override val mDialogType: Int
        get() = DialVideoDialog.DIALOG_TYPE_INCOMING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.apply {
            mViewModel.acceptCallVisible.set(true)
        }
        return view
    }

    override fun restoreArgs(args: Bundle?) {
        super.restoreArgs(args)
        // A null Bundle or a missing key leaves mIncomingCallId null.
        mIncomingCallId = args?.getString(VIDEO_CALL_ID)
    }

    companion object {
        const val TAG = "com.gartavo.IncomingVideoDialog_TAG"

        var mDialogListener: IDialVideoDialogListener? = null

        val USER: String = "user"

        val VIDEO_CALL_ID: String = "video_call_id"

        @JvmStatic
        fun newInstance(videoCallId: String, user: User?, dialogListener: IDialVideoDialogListener?): IncomingVideoDialog {
            // Stored statically on DialVideoDialog until this fragment is destroyed, and replaces
            // any listener set earlier.
            DialVideoDialog.mDialogListener = dialogListener
            val fragment = IncomingVideoDialog()
            val args = Bundle()
            args.putParcelable(USER, user)
            args.putString(VIDEO_CALL_ID, videoCallId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getDialogLayoutResId(): Int {
        return R.layout.dialog_dial_video
    }
}
