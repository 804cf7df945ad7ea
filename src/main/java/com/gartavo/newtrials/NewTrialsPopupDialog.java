/*
 * Shows a cancelable popup with a header, a message and one button that closes it. The text
 * travels from a PopupText and a button string into an Intent through createIntent, then from the
 * Intent's extras into fragment arguments through newInstance, and then from the arguments into a
 * lazily created view model in restoreArgs. onCreateView binds that same view model to the
 * inflated layout. Attaching the dialog reports a screen view to analytics under the name from
 * getScreenName.
 */
package com.gartavo.newtrials;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.gartavo.FloatDialogFragment;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.PopupText;
import com.gartavo.databinding.DialogNewTrialsBinding;
import com.gartavo.statistics.Statistics;
import com.calredor.greenwood.analytics.ITrackedScreen;

public class NewTrialsPopupDialog extends FloatDialogFragment implements View.OnClickListener, ITrackedScreen {
    public static final String ACTION_SHOW_POPUP = "com.gartavo.newtrials.NewTrialsPopupDialog.ActionShowPopup";
    public static final String TAG = "com.gartavo.newtrials.NewTrialsPopupDialog.Tag";
    private static final String ARG_BUTTON_TEXT = "com.gartavo.newtrials.NewTrialsPopupDialog.ArgButtonText";
    private static final String ARG_MESSAGE_TEXT = "com.gartavo.newtrials.NewTrialsPopupDialog.ArgMessageText";
    private static final String ARG_HEADER_TEXT = "com.gartavo.newtrials.NewTrialsPopupDialog.ArgHeaderText";

    private NewTrialsPopupViewModel viewModel;

    /**
     * Body and header are read straight from popupText, so a null popupText throws a
     * NullPointerException here.
     */
    public static Intent createIntent(PopupText popupText, String buttonText) {
        Intent intent = new Intent(ACTION_SHOW_POPUP);
        intent.putExtra(ARG_BUTTON_TEXT, buttonText);
        intent.putExtra(ARG_MESSAGE_TEXT, popupText.getBody());
        intent.putExtra(ARG_HEADER_TEXT, popupText.getHeader());
        return intent;
    }

    /**
     * Only extras present in the intent are copied, so a key missing from the intent is also
     * missing from the arguments and leaves the matching view-model field at its default.
     */
    public static FloatDialogFragment newInstance(Intent intent) {
        NewTrialsPopupDialog dialog = new NewTrialsPopupDialog();
        Bundle args = new Bundle();
        if (intent.hasExtra(ARG_BUTTON_TEXT)) {
            args.putString(ARG_BUTTON_TEXT, intent.getStringExtra(ARG_BUTTON_TEXT));
        }
        if (intent.hasExtra(ARG_MESSAGE_TEXT)) {
            args.putString(ARG_MESSAGE_TEXT, intent.getStringExtra(ARG_MESSAGE_TEXT));
        }
        if (intent.hasExtra(ARG_HEADER_TEXT)) {
            args.putString(ARG_HEADER_TEXT, intent.getStringExtra(ARG_HEADER_TEXT));
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void restoreArgs(Bundle args) {
        // getViewModel is used here so that the instance receiving the text is the same one bound
        // in onCreateView.
        NewTrialsPopupViewModel viewModel = getViewModel();
        if (args.containsKey(ARG_MESSAGE_TEXT)) {
            viewModel.messageText.set(args.getString(ARG_MESSAGE_TEXT));
        }
        if (args.containsKey(ARG_HEADER_TEXT)) {
            viewModel.headerText.set(args.getString(ARG_HEADER_TEXT));
        }
        if (args.containsKey(ARG_BUTTON_TEXT)) {
            viewModel.buttonText.set(args.getString(ARG_BUTTON_TEXT));
        }
    }

    /**
     * Lazy creation lets restoreArgs and onCreateView share one view model whichever of them runs
     * first. Registering the dialog as the click listener is what routes the button press to
     * onClick.
     */
    private NewTrialsPopupViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new NewTrialsPopupViewModel();
            viewModel.setOnButtonClickListener(this);
        }
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogNewTrialsBinding binding = DataBindingUtil.inflate(inflater, getDialogLayoutResId(), container, false);

        binding.setViewModel(getViewModel());
        // Together with setCanceledOnTouchOutside, this lets both the back button and a touch
        // outside the dialog close it.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Unlike dismiss, dismissAllowingStateLoss does not throw when the click arrives after the
        // host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs after super.onAttach, so the fragment has a context and getString in
        // getScreenName can resolve the resource.
        Statistics.External.sendGaScreen(this);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_popup_new_trial);
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_new_trials;
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.AppTheme_Dialog_Float_PopInOut_NewTrials;
    }
}
