/*
 * Runs the registration form: name, email, password, a birthday chosen in a date picker dialog,
 * and a sex spinner. An online tap on the create button checks all fields in order. If they pass,
 * it dispatches UserAuthAction(4). When the host holds platform data, it then packs name, birthday
 * and sex into JSON, stores that with the email and password as StPlatformData, and calls onLogin
 * with PlatformType.ST. While resumed, the fragment receives auth errors from the activity. It
 * puts server messages for two codes on the email or password field and focuses that field.
 */
package com.gartavo.authorization;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.gartavo.R;
import com.gartavo.statistics.AuthStatistic;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.TimeUtils;
import com.gartavo.utils.Utils;
import com.gartavo.utils.animations.AuthViewsAnimator;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.authorization.ILoginListener;
import com.calredor.greenwood.authorization.IStPlatformDataHolder;
import com.calredor.greenwood.authorization.PlatformType;
import com.calredor.greenwood.authorization.StPlatformData;
import com.calredor.greenwood.utils.DateUtils;
import com.calredor.greenwood.utils.JsonUtils;

import java.util.Calendar;

public class RegisterFragment extends BasicAuthFragment implements IAuthErrorDispatcher.IAuthErrorListener {

    private ILoginListener mLoginListener;
    private TextInputEditText mEditTextName;
    private TextInputLayout mEditTextNameHolder;
    private TextInputEditText mEditTextEmail;
    private TextInputEditText mEditTextPassword;
    private TextInputLayout mEditTextPassHolder;
    private TextInputLayout mEditTextEmailHolder;
    private Spinner mSpinnerSex;
    private TextView mTextViewBirthday;
    private TextInputLayout mEditTextBDayHolder;
    /**
     * The chosen birthday. It starts fifty years before the current date in onViewCreated, the
     * date picker writes to it, and it is serialized into UserRegistrationInfo.
     */
    private Calendar mCalendarBirthday;

    /**
     * The open birthday dialog, or null. At most one exists, because showDatePickDialog dismisses
     * any earlier one and both onDateSet and onPause null it.
     */
    private DatePickerDialog mDatePickerDialog;


    public static Fragment newInstance() {
        return new RegisterFragment();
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
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        return view;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_auth_register);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        View btnCreate = rootView.findViewById(R.id.register_btn_create);
        mEditTextNameHolder = (TextInputLayout) rootView.findViewById(R.id.register_edt_name_holder);
        mEditTextPassHolder = (TextInputLayout) rootView.findViewById(R.id.register_edt_pass_holder);
        mEditTextEmailHolder = (TextInputLayout) rootView.findViewById(R.id.register_edt_email_holder);
        mEditTextBDayHolder = (TextInputLayout) rootView.findViewById(R.id.register_edt_bday_holder);
        mEditTextPassword = (TextInputEditText) rootView.findViewById(R.id.register_edt_pass);
        mSpinnerSex = (Spinner) rootView.findViewById(R.id.register_spinner_sex);
        mTextViewBirthday = (TextView) rootView.findViewById(R.id.register_edt_bday);
        mEditTextEmail = (TextInputEditText) rootView.findViewById(R.id.register_edt_email);
        mEditTextName = (TextInputEditText) rootView.findViewById(R.id.register_edt_name);

        // Copying the name field's typeface gives the password text and its floating label the
        // same face as the name field.
        mEditTextPassword.setTypeface(mEditTextName.getTypeface());
        mEditTextPassHolder.setTypeface(mEditTextName.getTypeface());

        attachOnScrollKeyboardDismisser(rootView, mEditTextPassword, mEditTextEmail, mEditTextName);

        addInputHolder(mEditTextNameHolder);
        addInputHolder(mEditTextEmailHolder);
        addInputHolder(mEditTextPassHolder);
        addInputHolder(mEditTextBDayHolder);

        bindFocusChangeListener(mEditTextName, mEditTextNameHolder, getString(R.string.register_hint_name));
        bindFocusChangeListener(mEditTextPassword, mEditTextPassHolder, getString(R.string.register_hint_pass));
        bindFocusChangeListener(mEditTextEmail, mEditTextEmailHolder, getString(R.string.register_hint_email));

        // The birthday field is a clickable text view rather than an editor, so taps on it go
        // through onClick just like the create button.
        btnCreate.setOnClickListener(this);
        mTextViewBirthday.setOnClickListener(this);

        mEditTextEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Next on the email field opens the birthday picker by clicking the birthday view.
                // Because onClick returns early when offline, the picker stays closed offline.
                if (i == EditorInfo.IME_ACTION_NEXT && mTextViewBirthday != null) {
                    mTextViewBirthday.performClick();
                    return true;
                }
                return false;
            }
        });
        // Spinner rows come from the sex string array resource; getSex turns the selected row into
        // the number that is sent.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.register_sex_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSex.setAdapter(adapter);

        AuthViewsAnimator.createIntroAnimation(rootView, mEditTextNameHolder, mEditTextEmailHolder,
                mEditTextBDayHolder, mSpinnerSex, mEditTextPassHolder, btnCreate);

        // Each view creation resets the birthday to fifty years ago. For example, if today is in
        // 2030, the picker first opens on the same day in 1980.
        mCalendarBirthday = Calendar.getInstance();
        mCalendarBirthday.add(Calendar.YEAR, -50);
    }

    @Override
    protected EditText[] getEditTextList() {
        // The birthday is a plain TextView and is not part of this list, which holds only the
        // three text editors.
        return new EditText[]{mEditTextEmail, mEditTextName, mEditTextPassword};
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The offline early return, placed after super.onClick, covers both the create tap and the
        // birthday tap.
        if (!isOnline()) return;
        switch (view.getId()) {
            case R.id.register_btn_create:
                if (isInputDone()) {
                    // UserAuthAction(4) is dispatched for every valid submit, even when the host
                    // is not an IStPlatformDataHolder; only holders get the data and the onLogin
                    // call.
                    dispatchUserAction(new UserAuthAction(4));
                    FragmentActivity activity = getActivity();
                    if (activity instanceof IStPlatformDataHolder) {

                        // The JSON user info travels with the email and password in
                        // StPlatformData, and it is stored in the activity before onLogin is
                        // called.
                        String userInfo = JsonUtils.toJson(new UserRegistrationInfo(mEditTextName.getText().toString(),
                                mCalendarBirthday, getSex()));
                        StPlatformData data = new StPlatformData(mEditTextEmail.getText().toString(),
                                mEditTextPassword.getText().toString(), userInfo);
                        ((IStPlatformDataHolder) activity).setStPlatformData(data);
                        if (mLoginListener != null) {
                            mLoginListener.onLogin(PlatformType.ST);
                        }
                    }
                } else {
                    updateInputErrors();
                }
                break;
            case R.id.register_edt_bday:
                showDatePickDialog();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing the dialog on pause keeps it from outliving the visible fragment; its dismiss
        // listener then re-enables the spinner.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
            mDatePickerDialog = null;
        }

        FragmentActivity activity = getActivity();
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

    private void showDatePickDialog() {
        // The sex spinner is disabled while the dialog is up. The dismiss listener re-enables it,
        // whether the dialog closes through a picked date, a cancel or onPause.
        Utils.enableView(mSpinnerSex, false);

        // Any earlier dialog is dismissed before a new one is built, so two pickers never stack.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
            mDatePickerDialog = null;
        }
        mDatePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based like Calendar's, so the values go
                        // straight into set. For example, picking 3 March gives monthOfYear 2.
                        mCalendarBirthday.set(year, monthOfYear, dayOfMonth);
                        mTextViewBirthday.setText(DateUtils.createForUserLocale(getActivity(), mCalendarBirthday));
                        // The result is discarded; the birthday check simply runs again now that
                        // the text is filled in.
                        isBirthDateOk();
                        mDatePickerDialog.dismiss();
                        mDatePickerDialog = null;
                    }
                },
                mCalendarBirthday.get(Calendar.YEAR), mCalendarBirthday.get(Calendar.MONTH), mCalendarBirthday.get(Calendar.DAY_OF_MONTH));
        TimeUtils.setMinMaxDateToDatePicker(mDatePickerDialog);
        mDatePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Utils.enableView(mSpinnerSex, true);
            }
        });
        mDatePickerDialog.show();
    }

    private boolean isInputDone() {
        // The && short-circuits in this order, so the first failing field stops the rest; with an
        // empty name, nothing after it is checked.
        return isNameInputOk() && isEmailInputOk() && isBirthDateOk() && isSexOk() && isPassInputOk();
    }

    private int getSex() {
        // ArrayAdapter row ids equal positions, so the first spinner entry yields 1 and the second
        // yields 2.
        return (int) mSpinnerSex.getSelectedItemId() + 1;
    }

    private boolean isSexOk() {
        // Only checks that the spinner exists; any selected entry is accepted.
        return mSpinnerSex != null;
    }

    private boolean isBirthDateOk() {
        // Unlike the other checks, this one also passes the birthday hint string to isTextInputOk.
        return mTextViewBirthday != null && isTextInputOk(mTextViewBirthday, mEditTextBDayHolder,
                AuthStatistic.Events.REGISTER_BDAY_EMPTY, R.string.ce_err_auth_no_birthdate,
                getString(R.string.register_hint_bday));
    }

    private boolean isNameInputOk() {
        return mEditTextName != null && isTextInputOk(mEditTextName, mEditTextNameHolder,
                AuthStatistic.Events.REGISTER_NAME_EMPTY, R.string.ce_err_auth_no_name);
    }

    private boolean isPassInputOk() {
        return mEditTextPassword != null && isTextInputOk(mEditTextPassword, mEditTextPassHolder,
                AuthStatistic.Events.REGISTER_PASS_EMPTY, R.string.ce_err_auth_password_short);
    }

    private boolean isEmailInputOk() {
        return mEditTextEmail != null && isTextInputOk(mEditTextEmail, mEditTextEmailHolder,
                AuthStatistic.Events.REGISTER_EMAIL_EMPTY, R.string.ce_err_auth_no_email);
    }

    @Override
    public boolean onAuthError(ApiError error) {
        boolean focused = false;
        boolean clearEmail = true;
        boolean clearPass = true;
        int errorCode = 0;
        if (error != null) {
            int code = error.getCode();
            switch (code) {
                // Code 111 puts the server description on the email field, and code 116 puts it on
                // the password field. Each keeps its own field from the clearing below, while
                // other codes leave both fields to be cleared.
                case 111:
                    if (mEditTextEmailHolder != null && mEditTextEmail != null) {
                        setErrorToHolder(mEditTextEmailHolder, error.getDescription());
                        mEditTextEmail.requestFocus();
                        clearEmail = false;
                        focused = true;
                    }
                    break;
                case 116:
                    if (mEditTextPassHolder != null && mEditTextPassword != null) {
                        setErrorToHolder(mEditTextPassHolder, error.getDescription());
                        mEditTextPassword.requestFocus();
                        clearPass = false;
                        focused = true;
                    }
                    break;
            }
            // Both statistics calls run for every non-null error, whatever its code, and the
            // client event carries the typed email.
            errorCode = AuthStatistic.convertApiErrorToGa(error);
            AuthStatistic.trackClientEvent(error, mEditTextEmail.getText().toString());

        }
        // A mapped id of zero or less sends no analytics event.
        if (errorCode > 0) {
            Statistics.External.sendGaEvent(getScreenName(), errorCode);
        }

        // The flags gate the clearing so a message just set above survives. For example, code 116
        // clears only the email field's error.
        if (clearEmail && mEditTextEmailHolder != null) {
            setErrorToHolder(mEditTextEmailHolder, "");
        }
        if (clearPass && mEditTextPassHolder != null) {
            setErrorToHolder(mEditTextPassHolder, "");
        }
        // Field errors are recomputed last, after the server messages have been set or cleared.
        updateInputErrors();
        return focused;
    }

}
