/*
 * Shared behavior for authorization screens: an optional back button, keyboard hiding before each
 * click, connectivity checks and text-field validation. dispatchUserAction forwards an action to
 * the host activity only when the action is defined and the activity implements the listener. The
 * validation helpers store errors in each TextInputLayout's tag. updateInputErrors later copies
 * those tags into the visible error of holders registered with addInputHolder, so errors show only
 * after it is called.
 */
package com.gartavo.authorization;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gartavo.R;
import com.gartavo.base.BaseFragment;
import com.gartavo.statistics.AuthStatistic;
import com.gartavo.statistics.Statistics;
import com.calredor.greenwood.utils.SystemUtils;
import com.calredor.greenwood.utils.connection.Connectivity;

import java.util.ArrayList;

public abstract class BaseAuthFragment extends BaseFragment
        implements View.OnClickListener {

    /**
     * The back button is optional and is wired only if the layout contains it.
     */
    private static final int BUTTON_BACK_RES_ID = R.id.auth_button_back;
    /**
     * Holders registered by subclasses; updateInputErrors refreshes only these.
     */
    private ArrayList<TextInputLayout> mInputHolders = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View buttonBack = view.findViewById(BUTTON_BACK_RES_ID);
        if (null != buttonBack) {
            buttonBack.setOnClickListener(this);
        }
    }

    /**
     * Dispatch action requested by user to parent activity via IUserAuthActionListener interface
     *
     * @param action action to dispatch
     */
    protected void dispatchUserAction(UserAuthAction action) {
        if (action.isDefined()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof UserAuthAction.IUserAuthActionListener) {
                ((UserAuthAction.IUserAuthActionListener) activity).onUserAuthAction(action);
            }
        }
    }

    /**
     * Hide soft keyboard for the EditText list returned by getEditTextList
     */
    private void hideSoftKeyboard() {
        EditText[] list = getEditTextList();
        if (null != list) {
            SystemUtils.hideSoftKeyboard(getActivity(), list);
        }
    }

    abstract protected EditText[] getEditTextList();

    /**
     * Subclasses call this first. The back button dispatches action 6 and records both statistics
     * events.
     */
    @Override
    public void onClick(View v) {
        hideSoftKeyboard();
        if (v.getId() == BUTTON_BACK_RES_ID) {
            dispatchUserAction(new UserAuthAction(6));
            Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_back);
            Statistics.trackClientEvent(R.string.ce_tap_auth_back);
        }
    }

    /**
     * Check if any connection is available and if not - notify user about it
     *
     * @return true if internet is available, false otherwise
     */
    protected boolean isOnline() {
        // Returns false with no toast when the fragment is detached or has no activity. The toast
        // and statistics follow only when a connected fragment finds no connection.
        boolean isOnline = false;
        FragmentActivity activity = getActivity();
        if (null != activity && isAdded()) {
            isOnline = Connectivity.isConnected(activity);
            if (!isOnline) {
                Toast.makeText(activity, R.string.error_no_inet, Toast.LENGTH_SHORT)
                        .show();
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_err_no_inet);
                Statistics.trackClientEvent(R.string.ce_err_auth_no_inet);
            }
        }
        return isOnline;
    }

    /**
     * Shows the hint while the field has focus. On blur it clears the hint only if the field has
     * text, so an empty field keeps its hint.
     */
    protected static void bindFocusChangeListener(EditText editText, final TextInputLayout holder, final String hint) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.setHint(hint);
                } else {
                    if (!TextUtils.isEmpty(((EditText) v).getText().toString())) {
                        holder.setHint("");
                    }
                }
            }
        });
    }

    /**
     * Same as the full overload with resetError set to true.
     */
    protected static boolean isTextInputOk(TextView edit, TextInputLayout holder, AuthStatistic.Event statErrorCode, int clientStatErrorCode) {
        return isTextInputOk(edit, holder, true, statErrorCode, clientStatErrorCode);
    }

    /**
     * Empty text fails: focus moves to the field, the error text of statErrorCode is stored in the
     * tag and both statistics events are sent. On success the stored error is cleared only when
     * resetError is true, so an error set by an earlier check can stay.
     */
    protected static boolean isTextInputOk(TextView edit, TextInputLayout holder, boolean resetError, AuthStatistic.Event statErrorCode, int clientStatErrorCode) {
        String value = edit.getText().toString();
        if (TextUtils.isEmpty(value)) {
            edit.requestFocus();
            setErrorToHolder(holder, edit.getContext().getString(statErrorCode.stringResId));
            Statistics.sendAuth(statErrorCode);
            Statistics.trackClientEvent(clientStatErrorCode);
            return false;
        }
        if (resetError) {
            setErrorToHolder(holder, "");
        }
        return true;
    }

    /**
     * Fails when the text equals the given error string, not when it is empty. On success the
     * stored error is always cleared.
     */
    protected static boolean isTextInputOk(TextView edit, TextInputLayout holder, AuthStatistic.Event statErrorCode, int clientStatErrorCode, String error) {
        String value = edit.getText().toString();
        if (TextUtils.equals(value, error)) {
            edit.requestFocus();
            setErrorToHolder(holder, edit.getContext().getString(statErrorCode.stringResId));
            Statistics.sendAuth(statErrorCode);
            Statistics.trackClientEvent(clientStatErrorCode);
            return false;
        }
        setErrorToHolder(holder, "");
        return true;
    }

    protected void addInputHolder(TextInputLayout inputLayout) {
        mInputHolders.add(inputLayout);
    }

    /**
     * Only stores the error in the tag; updateInputErrors makes it visible.
     */
    protected static void setErrorToHolder(TextInputLayout holder, String error) {
        holder.setTag(error);
    }

    protected void updateInputErrors() {
        if (mInputHolders.size() > 0) {
            for (TextInputLayout holder : mInputHolders) {
                // A null tag is turned into an empty string before setError.
                String err = (String) holder.getTag();
                if (TextUtils.isEmpty(err)) {
                    err = "";
                }
                holder.setError(err);
            }
        }
    }
}
