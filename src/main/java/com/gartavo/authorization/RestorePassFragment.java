/*
 * Shows a password-reset screen with one email field and a reset button, and fills the field from
 * the ARG_EMAIL argument when one was passed. A tap on the button first checks that the device is
 * online and that the email passes the shared input check, then locks the input and sends a
 * ResetPasswordRequest. On success it shows a toast and dispatches a back action. On error it
 * unlocks the input, routes codes 104 and 115 to onAuthError and reports code 103 with a toast and
 * statistics. Between onResume and onPause the fragment is the hosting activity's auth error
 * listener, so errors the activity receives can appear on the email field.
 */
package com.gartavo.authorization;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.ResetPasswordRequest;
import com.gartavo.statistics.AuthStatistic;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.animations.AuthViewsAnimator;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.responses.Completed;

import java.util.Map;

public class RestorePassFragment extends BaseAuthFragment implements IAuthErrorDispatcher.IAuthErrorListener {

    /**
     * Bundle key for the email to prefill; newInstance copies every entry of the action's args map
     * into the bundle, so a caller can supply it with UserAuthAction.putArg.
     */
    public static final String ARG_EMAIL = "RestorePassFragment.ARG.Email";

    private View mButtonReset;
    private EditText mEditTextEmail;
    private TextInputLayout mEditTextEmailHolder;
    /**
     * Set in restoreArgs and applied in onViewCreated, because the EditText does not exist yet
     * when the arguments are read; stays null when no non-empty email was passed.
     */
    private String mPassedEmail;

    /**
     * Each map entry becomes a string in the Bundle. An empty map sets no arguments at all, so
     * getArguments() stays null, and a null map throws at isEmpty().
     */
    public static Fragment newInstance(Map<String, String> args) {
        RestorePassFragment fragment = new RestorePassFragment();
        if (!args.isEmpty()) {
            Bundle bundle = new Bundle();
            for (String key : args.keySet()) {
                bundle.putString(key, args.get(key));
            }
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pass_restore, container, false);
    }

    @Override
    protected void restoreArgs(Bundle args) {
        super.restoreArgs(args);
        // Only a non-empty email overwrites mPassedEmail, so a missing or empty argument keeps the
        // previous value.
        String email = args.getString(ARG_EMAIL);
        if (!TextUtils.isEmpty(email)) {
            mPassedEmail = email;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mButtonReset = view.findViewById(R.id.pass_restore_btn_reset);
        mEditTextEmail = (EditText) view.findViewById(R.id.pass_restore_edt_email);
        mEditTextEmailHolder = (TextInputLayout) view.findViewById(R.id.pass_restore_edt_email_holder);
        addInputHolder(mEditTextEmailHolder);
        View instructionText = view.findViewById(R.id.pass_restore_label_reset_description);
        View appTitle = view.findViewById(R.id.pass_restore_label_reset_pass);

        bindFocusChangeListener(mEditTextEmail, mEditTextEmailHolder, getString(R.string.register_hint_email));

        AuthViewsAnimator.createIntroAnimation(view, appTitle, instructionText, mEditTextEmailHolder, mButtonReset);

        // The fragment itself is the listener, and onClick picks out the reset button by its id.
        mButtonReset.setOnClickListener(this);

        if (!TextUtils.isEmpty(mPassedEmail)) {
            mEditTextEmail.setText(mPassedEmail);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Offline taps return here, before any validation, so no request is sent and no input
        // errors are updated.
        if (!isOnline()) {return;}
        int id = v.getId();
        if (id == R.id.pass_restore_btn_reset) {
            if (isEmailInputOk()) {
                // Disabling the button and field stops a second tap from sending another request
                // while this one is pending. Only onError enables them again; success leaves the
                // screen instead.
                enableInput(false);
                new ResetPasswordRequest(mEditTextEmail.getText().toString())
                        .setListener(new IApiListener<Completed>() {
                    @Override
                    public void onSuccess(Completed answer) {
                        // Resources come from the App context rather than the fragment, because
                        // this callback can run after the fragment is detached. Only the toast is
                        // guarded by isAdded().
                        Resources res = App.getContext().getResources();
                        String message = String.format(res.getString(R.string.pass_restore_toast_success),
                                mEditTextEmail.getText().toString());
                        if (isAdded()) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                        // Dispatched even when the fragment is no longer added, so the screen
                        // still goes back after a successful reset.
                        dispatchUserAction(new UserAuthAction(UserAuthAction.Type.BUTTON_BACK_PRESSED));
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Input is re-enabled before the null check, so every error path,
                        // including a null error, leaves the form usable.
                        enableInput(true);
                        if (error == null) {
                            return;
                        }

                        // Codes other than 104, 115 and 103 show nothing here.
                        switch (error.getCode()) {
                            case 104:
                            case 115:
                                // Same handling the activity triggers through the error listener:
                                // the description goes onto the email holder.
                                onAuthError(error);
                                break;

                            case 103:
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), error.getDescription(), Toast.LENGTH_SHORT).show();
                                }
                                // The numeric code is formatted into the ga_err_server_x template,
                                // and the result becomes the event's action text.
                                String errorText = String.format(App.getContext().getString(R.string.ga_err_server_x), 103);
                                Statistics.External.sendGaEvent(getScreenName(), errorText, error.getMessage(), null);

                                Statistics.trackClientEvent(R.string.ce_err_auth_server_failed, error.getDescription());
                                break;
                        }
                    }

                    @Override
                    public void onEnd() {

                    }
                }).exec();
            } else {
                // An invalid email sends no request; updateInputErrors refreshes the holder errors
                // instead.
                updateInputErrors();
            }
        }
    }

    /**
     * The null checks make a call before onViewCreated a no-op rather than a crash.
     */
    private void enableInput(boolean enable) {
        if (mButtonReset != null) {
            mButtonReset.setEnabled(enable);
        }
        if (mEditTextEmail != null) {
            mEditTextEmail.setEnabled(enable);
        }
    }

    /**
     * Returns false while the field has not been created yet. Otherwise it delegates to the base
     * check, passing the reset-empty-email statistic event and client event to report.
     */
    private boolean isEmailInputOk() {
        if (mEditTextEmail != null) {
            return isTextInputOk(mEditTextEmail, mEditTextEmailHolder, false,
                    AuthStatistic.Events.RESET_EMAIL_EMPTY, R.string.ce_err_auth_no_email);
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        FragmentActivity activity = getActivity();
        // Clears the registration made in onResume, so the activity stops routing errors here
        // while the fragment is paused.
        if (activity instanceof IAuthErrorDispatcher) {
            ((IAuthErrorDispatcher) activity).setOnAuthErrorListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        if (activity instanceof IAuthErrorDispatcher) {
            ((IAuthErrorDispatcher) activity).setOnAuthErrorListener(this);
        }
    }

    @Override
    protected EditText[] getEditTextList() {
        // Only the email field is handed to the base class.
        return new EditText[] {mEditTextEmail};
    }

    @Override
    public String getScreenName() {
        return App.getContext().getResources().getString(R.string.ga_auth_restore);
    }

    /**
     * Returns true only for code 104 or 115 when both views exist. In that case the description
     * goes onto the holder and the field takes focus, and the activity then skips its own toast.
     * For any other error, or a null one, the holder's error is reset to an empty text. Any
     * non-null error is also converted to a statistics string id and sent when positive.
     * updateInputErrors runs on every path. Example: code 115 with views present marks the holder
     * and returns true; code 103 clears the holder and returns false.
     */
    @Override
    public boolean onAuthError(ApiError error) {
        boolean errorBelongsToFragment = false;
        boolean clearHolderIfNoError = true;
        // Holds a string resource id; 0 means no statistics event is sent, which is the case for a
        // null error.
        int errorText = 0;
        if (error != null) {
            int code = error.getCode();
            if (code == 104 || code == 115) {
                if (mEditTextEmailHolder != null && mEditTextEmail != null) {
                    setErrorToHolder(mEditTextEmailHolder, error.getDescription());
                    mEditTextEmail.requestFocus();
                    errorBelongsToFragment = true;
                    clearHolderIfNoError = false;
                }
            }
            errorText = AuthStatistic.convertApiErrorToGa(error);
        }

        if (errorText > 0) {
            Statistics.External.sendGaEvent(getScreenName(), errorText);
        }

        if (clearHolderIfNoError && mEditTextEmailHolder != null) {
            setErrorToHolder(mEditTextEmailHolder, "");
        }

        updateInputErrors();

        return errorBelongsToFragment;
    }
}
