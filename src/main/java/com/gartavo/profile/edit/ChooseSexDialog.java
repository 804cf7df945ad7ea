package com.gartavo.profile.edit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.gartavo.R;
import com.gartavo.api.fatwood.requests.ProfileSaveRequest;

/**
 * Asks a user whose profile has no sex to pick one; the choice is saved to the server at once.
 * It can't be dismissed without a choice.
 */
public class ChooseSexDialog extends DialogFragment {

    public static ChooseSexDialog newInstance() {
        return new ChooseSexDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_sex_title)
                .setItems(R.array.register_sex_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Items are male, female: sex codes 1 and 2.
                        ProfileSaveRequest.sendSaveSexRequest(which + 1).exec();
                        dismiss();
                    }
                })
                .create();
    }
}
