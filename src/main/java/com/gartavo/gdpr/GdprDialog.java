/*
 * Full-screen dialog that shows either the terms-and-privacy acceptance page or, read-only, the
 * terms, the privacy policy or the user's personal data. The mode is kept in its arguments. Its
 * view model is bound to the layout and calls back through the listener interface for dismiss,
 * copy, decline and accept; the dialog performs those actions and tracks a client event per mode.
 * In acceptance mode, neither back nor an outside touch cancels the dialog, so the user has to
 * accept or decline.
 */
package com.gartavo.gdpr;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.gartavo.FloatDialogFragment;
import com.gartavo.LockDialog;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.TosAcceptRequest;
import com.gartavo.api.fatwood.responses.TosAcceptResponse;
import com.gartavo.databinding.DialogGdprBinding;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.ProfileUtils;
import com.calredor.greenwood.analytics.ITrackedScreen;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.ApiListenerAdapter;

public class GdprDialog extends FloatDialogFragment implements
        ITrackedScreen,
        GdprDialogViewModel.IGdprDialogViewModelListener {

    public static final String TAG = "com.gartavo.gdpr.GdprDialog_TAG";
    private static final String ARG_DISPLAY_MODE = "com.gartavo.gdpr.GdprDialog.ArgDisplayMode";

    private GdprDialogViewModel mViewModel;

    /**
     * Holds the default mode only until onAttach reads the real one from the arguments.
     */
    private int mDisplayMode = GdprDialogViewModel.DISPLAY_MODE_ACCEPT_TOS_AND_PRIVACY;

    // USE THIS TO SHOW DIALOG FOR ACCEPTANCE
    public static GdprDialog newInstanceAcceptTosAndPrivacy() {
        return newInstance(GdprDialogViewModel.DISPLAY_MODE_ACCEPT_TOS_AND_PRIVACY);
    }

    // USE THIS TO SHOW ONLY TOS
    public static GdprDialog newInstanceDisplayTos() {
        return newInstance(GdprDialogViewModel.DISPLAY_MODE_DISPLAY_TOS);
    }

    // USE THIS TO SHOW ONLY PRIVACY POLICY
    public static GdprDialog newInstanceDisplayPrivacy() {
        return newInstance(GdprDialogViewModel.DISPLAY_MODE_DISPLAY_PRIVACY);
    }

    public static GdprDialog newInstanceDisplayPersonalData() {
        return newInstance(GdprDialogViewModel.DISPLAY_MODE_DISPLAY_PERSONAL_DATA);
    }

    private static GdprDialog newInstance(int mode) {
        GdprDialog dialog = new GdprDialog();
        // Kept in the arguments, so a recreated dialog gets its mode back. onAttach reads it there
        // before it creates the view model, which captures this mode.
        Bundle args = new Bundle();
        args.putInt(ARG_DISPLAY_MODE, mode);
        dialog.setArguments(args);
        return dialog;
    }

    private void setDisplayMode(int displayMode) {
        mDisplayMode = displayMode;
    }

    /**
     * Nothing to restore here: the mode is read from the arguments in onAttach.
     */
    @Override
    protected void restoreArgs(Bundle args) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A GdprDialog created without newInstance has no arguments, and getArguments() returns
        // null here.
        setDisplayMode(getArguments().getInt(ARG_DISPLAY_MODE));

        // Passes this dialog as the tracked screen, so the GA screen name comes from
        // getScreenName.
        getViewModel().onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Obtain root fragment view. Inflate and setup DataBinding
        final View rootView;
        DialogGdprBinding binding =
                DataBindingUtil.inflate(inflater, getDialogLayoutResId(), container, false);
        // getViewModel returns the instance created in onAttach, so the bound layout and the
        // listener calls share one state.
        binding.setViewModel(getViewModel());
        rootView = binding.getRoot();

        int clientEventID;
        // Unknown modes get -1, which the check below skips; resource ids are positive, so valid
        // events pass.
        switch (mDisplayMode) {
            default:
                clientEventID = -1;
                break;
            case GdprDialogViewModel.DISPLAY_MODE_ACCEPT_TOS_AND_PRIVACY:
                clientEventID = R.string.ce_popup_gdpr;
                break;
            case GdprDialogViewModel.DISPLAY_MODE_DISPLAY_TOS:
                clientEventID = R.string.ce_screen_tos;
                break;
            case GdprDialogViewModel.DISPLAY_MODE_DISPLAY_PRIVACY:
                clientEventID = R.string.ce_screen_privacy_policy;
                break;
            case GdprDialogViewModel.DISPLAY_MODE_DISPLAY_PERSONAL_DATA:
                clientEventID = R.string.ce_screen_personal_data;
                break;
        }
        if (clientEventID > 0) {
            Statistics.trackClientEvent(clientEventID);
        }

        // Acceptance mode cannot be cancelled with back or by touching outside; the read-only
        // modes allow both.
        setCancelable(mDisplayMode != GdprDialogViewModel.DISPLAY_MODE_ACCEPT_TOS_AND_PRIVACY);
        if (mDisplayMode == GdprDialogViewModel.DISPLAY_MODE_ACCEPT_TOS_AND_PRIVACY) {
            getDialog().setCanceledOnTouchOutside(false);
        } else {
            getDialog().setCanceledOnTouchOutside(true);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the dialog window to the full screen each time the dialog starts.
        getDialog()
                .getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Created once, so the mode in effect at the first call is fixed for the view model's life.
     */
    private GdprDialogViewModel getViewModel() {
        if (mViewModel == null) {
            mViewModel = new GdprDialogViewModel(this, mDisplayMode);
        }

        return mViewModel;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_popup_gdpr);
    }

    /**
     * The lock dialog blocks interaction while the request runs. Success closes both dialogs. On
     * error, the GDPR dialog stays open and shows the message, so the user can try again. A reply
     * that comes after a recreation finds both dialogs detached and is dropped: the recreated
     * GDPR dialog stays for the user to accept again.
     */
    private void performAcceptTos() {
        final LockDialog lockDialog = LockDialog.newInstance();
        lockDialog.show(getFragmentManager(), "com.gartavo.LockDialog.TAG");

        TosAcceptRequest.send(
                new ApiListenerAdapter<TosAcceptResponse>() {
                    @Override
                    public void onSuccess(TosAcceptResponse response) {
                        if (isAdded()) {
                            lockDialog.dismiss();
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (isAdded()) {
                            lockDialog.dismiss();
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_gdpr;
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.FullScreenDialog;
    }

    //region implements IGdprDialogViewModelListener

    @Override
    public void onShouldDismissDialog() {
        // Same mode-to-event mapping as onCreateView, but for the back tap; an unknown mode keeps
        // -1 and tracks nothing.
        int clientEventId = -1;
        switch (mDisplayMode) {
            case GdprDialogViewModel.DISPLAY_MODE_DISPLAY_PERSONAL_DATA:
                clientEventId = R.string.ce_tap_personal_data_back;
                break;
            case GdprDialogViewModel.DISPLAY_MODE_DISPLAY_PRIVACY:
                clientEventId = R.string.ce_tap_privacy_policy_back;
                break;
            case GdprDialogViewModel.DISPLAY_MODE_DISPLAY_TOS:
                clientEventId = R.string.ce_tap_tos_back;
                break;
            case GdprDialogViewModel.DISPLAY_MODE_ACCEPT_TOS_AND_PRIVACY:
                clientEventId = R.string.ce_tap_popup_gdpr_back;
                break;
        }

        if (clientEventId > 0) {
            Statistics.trackClientEvent(clientEventId);
        }

        dismiss();
    }

    @Override
    public void onShouldCopyTextToClipboard(String text) {
        // Called by the view model only after personal data has loaded; the clip label is empty.
        ClipboardManager clipboard =
                (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), R.string.gdpr_personal_data_copied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShouldDeclineTosAndPrivacy() {
        // Declining leads to the account deletion dialog, with the GDPR decline warning as its
        // message.
        ProfileUtils.showDeleteAccountDialog(
                this,
                R.string.gdpr_popup_decline_warning,
                null
        );
    }

    @Override
    public void onShouldAcceptTos() {
        // Accepting goes through the server request; the dialog closes only once it succeeds.
        performAcceptTos();
    }

    //endregion
}
