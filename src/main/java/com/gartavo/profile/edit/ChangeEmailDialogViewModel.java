/*
 * Form state of the change email popup. onChangeEmailButtonClick trims and checks the address and
 * closes the popup when it equals the current email. Otherwise it locks the field, shows progress
 * and sends a profile save. Success reports to the listener, an error shows the server
 * description, and in both cases onEnd unlocks the form.
 */
package com.gartavo.profile.edit;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.ProfileSaveRequest;
import com.gartavo.api.fatwood.responses.Profile;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;

/**
 * The change email form: validates the address and saves it to the profile.
 */
public class ChangeEmailDialogViewModel extends BaseObservable {

    public final ObservableBoolean emailFieldEditable = new ObservableBoolean(true);
    public final ObservableBoolean progressVisible = new ObservableBoolean(false);
    public final ObservableField<String> errorText = new ObservableField<>("");
    public final ObservableField<String> newEmail = new ObservableField<>();

    private final IChangeEmailViewModelListener mListener;

    public ChangeEmailDialogViewModel(IChangeEmailViewModelListener listener) {
        mListener = listener;
        Profile profile = App.getProfile();
        // Prefills the field with the current email, or with an empty string when no profile is
        // loaded.
        newEmail.set(profile != null ? profile.getEmail() : "");
    }

    public void onChangeEmailButtonClick() {
        final String email = newEmail.get() != null ? newEmail.get().trim() : "";
        // Empty or blank input fails here too, because it trims to an empty string.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errorText.set(App.getContext().getString(R.string.auth_error_enter_email));
            return;
        }
        Profile profile = App.getProfile();
        if (profile != null && TextUtils.equals(email, profile.getEmail())) {
            mListener.onDismissRequested();
            return;
        }
        errorText.set("");
        progressVisible.set(true);
        emailFieldEditable.set(false);
        ProfileSaveRequest.sendSaveProfileRequest(email, new IApiListener<Profile>() {
            @Override
            public void onSuccess(Profile data) {
                mListener.onEmailSaved();
            }

            @Override
            public void onError(ApiError error) {
                // String.valueOf shows the word null instead of failing when the error has no
                // description.
                errorText.set(String.valueOf(error.getDescription()));
            }

            @Override
            public void onEnd() {
                progressVisible.set(false);
                emailFieldEditable.set(true);
            }
        }).exec();
    }

    public void onDismissButtonClick() {
        mListener.onDismissRequested();
    }

    interface IChangeEmailViewModelListener {
        void onEmailSaved();

        void onDismissRequested();
    }
}
