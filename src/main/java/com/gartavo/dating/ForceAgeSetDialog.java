/*
 * Shows a floating popup that asks the user to set their age and sends them to profile editing. It
 * logs a client event when the view is created, and reports the screen to analytics on attach
 * under the name from getScreenName. Tapping the set-age button logs two events, opens
 * EditProfileActivity, then closes the popup.
 */
package com.gartavo.dating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gartavo.FloatDialogFragment;
import com.gartavo.R;
import com.gartavo.profile.edit.EditProfileActivity;
import com.gartavo.statistics.Statistics;
import com.calredor.greenwood.analytics.ITrackedScreen;

public class ForceAgeSetDialog extends FloatDialogFragment implements View.OnClickListener, ITrackedScreen {


    public static final String TAG = "com.gartavo.ForceAgeSetDialog_TAG";

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_force_set_age;
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.AppTheme_Dialog_Float_PopInOut_ForceAgeSet;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Statistics.trackClientEvent(R.string.ce_popup_age);
        view.findViewById(R.id.set_age_button).setOnClickListener(this);
    }

    /**
     * Left empty because newInstance creates the dialog without arguments, so there is nothing to
     * read.
     */
    @Override
    protected void restoreArgs(Bundle bundle) {
    }

    /**
     * Does not call super, so the dialog adds nothing to the saved state bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_age_button:
                Statistics.External.sendGaEvent(getScreenName() , R.string.ga_btn_fill);
                Statistics.trackClientEvent(R.string.ce_tap_popup_age_submit);
                Intent intent = new Intent(getActivity(), EditProfileActivity.class);
                startActivity(intent);
                // Dismissed after the activity is started, so the popup does not remain behind the
                // edit screen when the user returns.
                dismiss();
                break;
        }
    }

    public static ForceAgeSetDialog newInstance() {
        return new ForceAgeSetDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reported on attach rather than on view creation, which uses getScreenName and so needs
        // the fragment attached for getString.
        Statistics.External.sendGaScreen(this);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_popup_age);
    }
}
