/*
 * Shows the email-and-password login form and turns its taps and keyboard actions into either a
 * login request or a password-restore action. On a valid login tap, the typed credentials are
 * stored in the host activity as StPlatformData, and then ILoginListener.onLogin is called with
 * PlatformType.ST. Any other online tap sends a UserAuthAction through dispatchUserAction; for a
 * restore tap that action can carry the typed email. While resumed, the fragment is the activity's
 * auth error listener. onAuthError clears both field errors, reports two specific error codes to
 * analytics and re-runs updateInputErrors.
 */
package com.gartavo.authorization;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavo.R;
import com.gartavo.statistics.AuthStatistic;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.animations.AuthViewsAnimator;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.authorization.ILoginListener;
import com.calredor.greenwood.authorization.IStPlatformDataHolder;
import com.calredor.greenwood.authorization.PlatformType;
import com.calredor.greenwood.authorization.StPlatformData;

public class LoginFragment extends BaseAuthFragment implements IAuthErrorDispatcher.IAuthErrorListener {

    /**
     * Password length above which the restore button fades out; at this length or below, it fades
     * back in.
     */
    private static final int TEXT_LENGTH_TO_HIDE_BUTTON = 10;

    /**
     * Set in onAttach only when the host activity implements ILoginListener, and null otherwise;
     * onClick then skips the login callback.
     */
    private ILoginListener mLoginListener;
    private TextInputEditText mEditTextEmail;
    private TextInputEditText mEditTextPassword;
    private TextInputLayout mEditTextEmailHolder;
    private TextInputLayout mEditTextPassHolder;

    public static Fragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof ILoginListener) {
            mLoginListener = (ILoginListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        final View buttonLogin = rootView.findViewById(R.id.login_btn_login);
        final View buttonRestore = rootView.findViewById(R.id.login_btn_restore);

        mEditTextEmail = (TextInputEditText) rootView.findViewById(R.id.login_edt_email);
        mEditTextPassword = (TextInputEditText) rootView.findViewById(R.id.login_edt_pass);
        mEditTextEmailHolder = (TextInputLayout) rootView.findViewById(R.id.login_edt_email_holder);
        mEditTextPassHolder = (TextInputLayout) rootView.findViewById(R.id.login_edt_pass_holder);
        attachOnScrollKeyboardDismisser(rootView, mEditTextEmail, mEditTextPassword);

        View passHolderView =  rootView.findViewById(R.id.login_pass_holder);

        // Copying the email field's typeface gives the password text and its floating label the
        // same face as the email field.
        mEditTextPassword.setTypeface(mEditTextEmail.getTypeface());

        mEditTextPassHolder.setTypeface(mEditTextEmail.getTypeface());

        addInputHolder(mEditTextEmailHolder);
        addInputHolder(mEditTextPassHolder);

        // Keyboard Next on the email field moves focus to the password field; returning false for
        // other actions leaves them to default handling.
        mEditTextEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_NEXT && mEditTextPassword != null) {
                    mEditTextPassword.requestFocus();
                    return true;
                }
                return false;
            }
        });

        // Keyboard Done on the password field calls performClick on the login button, so a
        // keyboard submit runs the same onClick path, including the online check and validation.
        mEditTextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE && buttonLogin != null) {
                    buttonLogin.performClick();
                    return true;
                }
                return false;
            }
        });

        bindFocusChangeListener(mEditTextPassword, mEditTextPassHolder, getString(R.string.login_hint_pass));
        bindFocusChangeListener(mEditTextEmail, mEditTextEmailHolder, getString(R.string.login_hint_email));

        mEditTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The visibility checks start an animation only when the length crosses the limit.
                // Typing an eleventh character while the button is VISIBLE fades it out, and
                // deleting back to ten while it is GONE fades it in. Keystrokes that stay on one
                // side of the limit do nothing.
                if (buttonRestore != null) {
                    int length = s.length();
                    if (length > TEXT_LENGTH_TO_HIDE_BUTTON && buttonRestore.getVisibility() == View.VISIBLE) {
                        AuthViewsAnimator.createAlphaAnimation(buttonRestore, false);
                    }
                    if (length <= TEXT_LENGTH_TO_HIDE_BUTTON && buttonRestore.getVisibility() == View.GONE) {
                        AuthViewsAnimator.createAlphaAnimation(buttonRestore, true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both buttons are handled by this fragment's onClick; the restore button gets a null
        // check, while the login button is used without one.
        buttonLogin.setOnClickListener(this);
        if (buttonRestore != null) {
            buttonRestore.setOnClickListener(this);
        }

        AuthViewsAnimator.createIntroAnimation(rootView, mEditTextEmailHolder, passHolderView, buttonLogin);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs even when offline; the online check stops only the handling that
        // follows it.
        super.onClick(view);
        if (!isOnline()) return;

        //Dispatch click event
        int typeAction = 0;
        PlatformType platformType = PlatformType.UNKNOWN;
        UserAuthAction action = new UserAuthAction();
        switch (view.getId()) {
            case R.id.login_btn_login:
                if (isLoginInputOk()) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof IStPlatformDataHolder) {
                        typeAction = 1;
                        platformType = PlatformType.ST;
                        // The credentials are stored in the activity before the second switch
                        // calls onLogin, so they are already set when the listener runs.
                        StPlatformData data = new StPlatformData(mEditTextEmail.getText().toString(), mEditTextPassword.getText().toString());
                        ((IStPlatformDataHolder) activity).setStPlatformData(data);
                    }
                } else {
                    // With invalid input, typeAction stays 0, so the no-argument UserAuthAction
                    // built above is what gets dispatched.
                    updateInputErrors();
                }
                // Both analytics events are sent on every online tap of the login button, whether
                // or not the input passed.
                Statistics.trackClientEvent(R.string.ce_tap_auth_sign_in);
                Statistics.External.sendGaEvent(getScreenName(),
                        R.string.ga_btn_signin);
                break;
            case R.id.login_btn_restore:
                // The email is added under the argument key only when it is non-empty; an empty or
                // missing field adds no argument.
                action = new UserAuthAction(2);
                if (mEditTextEmail != null) {
                    String email = mEditTextEmail.getText().toString();
                    if (!TextUtils.isEmpty(email)) {
                        action.putArg("RestorePassFragment.ARG.Email", email);
                    }
                }

                Statistics.trackClientEvent(R.string.ce_tap_auth_reset_password);
                Statistics.External.sendGaEvent(getScreenName(),
                        R.string.ga_btn_reset_pass);
                break;
        }

        switch (typeAction) {
            case 1:
                if (mLoginListener != null) {
                    mLoginListener.onLogin(platformType);
                }
                break;
            default:
                dispatchUserAction(action);
                break;
        }
    }

    /**
     * Hands the base class the email and password inputs, in that order.
     */
    @Override
    protected EditText[] getEditTextList() {
        return new EditText[]{mEditTextEmail, mEditTextPassword};
    }

    private boolean isLoginInputOk() {
        // The && short-circuits, so the password check never runs when the email check fails.
        return isEmailInputOk() && isPassInputOk();
    }

    private boolean isPassInputOk() {
        return mEditTextPassword != null && isTextInputOk(mEditTextPassword, mEditTextPassHolder,
                AuthStatistic.Events.LOGIN_PASS_EMPTY, R.string.ce_err_auth_no_password);
    }

    private boolean isEmailInputOk() {
        return mEditTextEmail != null && isTextInputOk(mEditTextEmail, mEditTextEmailHolder,
                AuthStatistic.Events.LOGIN_EMAIL_EMPTY, R.string.ce_err_auth_no_email);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentActivity activity = getActivity();
        // Clearing the listener on pause, and setting it again on resume, means auth errors reach
        // this fragment only while it is resumed.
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
    public String getScreenName() {
        return getString(R.string.ga_auth_login);
    }

    @Override
    public boolean onAuthError(ApiError error) {
        // Earlier field errors are cleared with an empty string before updateInputErrors
        // recomputes them at the end.
        if (mEditTextEmailHolder != null) {
            setErrorToHolder(mEditTextEmailHolder, "");
        }
        if (mEditTextPassHolder != null) {
            setErrorToHolder(mEditTextPassHolder, "");
        }

        if (error != null) {
            int code = error.getCode();
            // Both ids stay 0 for codes other than 112 and 106, and the > 0 checks then send
            // nothing. For example, code 106 sends ga_err_profile_deleted and tracks
            // ce_err_auth_user_deleted.
            int gaError = 0;
            int ceError = 0;
            switch (code) {
                case 112:
                    gaError = R.string.ga_err_profile_invalid;
                    ceError = R.string.ce_err_auth_user_invalid;
                    break;
                case 106:
                    gaError = R.string.ga_err_profile_deleted;
                    ceError = R.string.ce_err_auth_user_deleted;
                    break;
            }
            if (gaError > 0) {
                Statistics.External.sendGaEvent(getScreenName(), gaError);
            }
            if (ceError > 0) {
                Statistics.trackClientEvent(ceError);
            }
        }

        updateInputErrors();
        // Returns false for every error, including null.
        return false;
    }
}
