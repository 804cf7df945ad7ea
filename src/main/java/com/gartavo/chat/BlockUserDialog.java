/*
 * Shows a floating confirmation dialog for the user passed to newInstance, letting the viewer
 * block that user, report them, or cancel. The user travels as a parcelable argument, restoreArgs
 * reads it back, and onViewCreated puts its name into the prompt text. Every button tap records an
 * analytics event and a client event carrying the user's integer id. Block and report also fire
 * the matching UserBlockRequest, and when the hosting activity implements IClosable they ask it to
 * close and refresh its dialogs before this dialog dismisses itself.
 */
package com.gartavo.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.gartavo.FloatDialogFragment;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.UserBlockRequest;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.statistics.Statistics;
import com.calredor.greenwood.analytics.ITrackedScreen;

public class BlockUserDialog extends FloatDialogFragment implements View.OnClickListener, ITrackedScreen {
    public static final String TAG = "com.gartavo.chat.BlockUserDialog_TAG";
    private static final String ARG_USER = "user_to_block";
    private User mUser;
    /**
     * Set only when the host activity implements IClosable and null otherwise, so the click
     * handlers check it before each use.
     */
    private IClosable mClosableParent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Records the screen view each time the fragment attaches, not only on first creation.
        Statistics.External.sendGaScreen(this);
        FragmentActivity parentActivity = getActivity();
        if(parentActivity instanceof IClosable)
            mClosableParent = (IClosable)parentActivity;
    }

    @Override
    protected void restoreArgs(Bundle args) {
        mUser = args.getParcelable(ARG_USER);
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_block_user;
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.AppTheme_Dialog_Float_PopInOut_BlockUser;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cancel_block_button).setOnClickListener(this);

        TextView textView = (TextView) view.findViewById(R.id.blocking_text);
        // The localized template needs exactly one format specifier for the name, and mUser must
        // already be restored, or getName fails here.
        textView.setText(String.format(getString(R.string.block_messages_from_user), mUser.getName()));

        view.findViewById(R.id.block_button).setOnClickListener(this);
        view.findViewById(R.id.complain_button).setOnClickListener(this);
    }

    /**
     * Puts the user into the arguments bundle, which the fragment framework keeps across
     * recreation; restoreArgs reads it back under the same ARG_USER key.
     */
    public static BlockUserDialog newInstance(User user) {
        BlockUserDialog dialog = new BlockUserDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_USER, user);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Implemented by a host activity that wants to be told once a block or report request has been
     * sent.
     */
    public interface IClosable{
        void closeAndUpdateDialogs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complain_button:
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_block);
                Statistics.trackClientEvent(R.string.ce_tap_popup_block_block, mUser.getIntegerUserId());
                UserBlockRequest.reportRequest(mUser).exec();
                // The host is notified before this dialog dismisses, so it can refresh its own
                // dialogs while this one is still attached.
                if (mClosableParent != null)
                    mClosableParent.closeAndUpdateDialogs();
                dismiss();
                break;

            case R.id.block_button:
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_block);
                Statistics.trackClientEvent(R.string.ce_tap_popup_block_block, mUser.getIntegerUserId());
                UserBlockRequest.blockRequest(mUser).exec();
                if (mClosableParent != null)
                    mClosableParent.closeAndUpdateDialogs();
                dismiss();
                break;

            case R.id.cancel_block_button:
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_cancel);
                Statistics.trackClientEvent(R.string.ce_tap_popup_block_cancel, mUser.getIntegerUserId());
                dismiss();
                break;
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_popup_user_block);
    }
}
