/*
 * Shows a floating confirmation with one OK button and reports the outcome when the dialog closes.
 * With a target fragment, the result goes to its onActivityResult with the target request code.
 * Otherwise it goes to a host activity implementing IConfirmFromActivityListener, through
 * onConfirm or onCancel with the request code taken from the arguments. Only the OK button sets
 * RESULT_OK, so any other way of closing reports a cancel. Subclasses can replace the argument
 * text by overriding createQuestionText.
 */
package com.gartavo.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gartavo.FloatDialogFragment;
import com.gartavo.R;

public class ConfirmOkDialog extends FloatDialogFragment implements View.OnClickListener {

    private static final String ARG_TEXT = "arg_text";
    private static final String ARG_REQUEST_CODE = "arg_request_code";

    /**
     * 0 equals Activity.RESULT_CANCELED; dismiss reports whatever value this holds.
     */
    private int mResult = 0;
    private String mText;
    private int mRequestCode;

    public static final String TAG = "ConfirmOkDialog";

    private int mThemeId = R.style.AppTheme_Dialog_Float_PopInOut_ConfirmOk;
    @Override
    protected int getDialogThemeId() {
        return mThemeId;
    }

    public void setDialogThemeId(int themeId) {
        mThemeId = themeId;
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_confirm_ok;
    }

    @Override
    protected void restoreArgs(Bundle state) {
        // Keys match packText and packRequestCode. The fragment and text-only factories store no
        // request code, so it reads as 0.
        mText = state.getString(ARG_TEXT);
        mRequestCode = state.getInt(ARG_REQUEST_CODE);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // A non-empty subclass text takes precedence over the stored argument text.
        String dynamicText = createQuestionText();
        if (!TextUtils.isEmpty(dynamicText)) {
            mText = dynamicText;
        }

        TextView textView = (TextView) rootView.findViewById(R.id.question_to_confirm_text);
        textView.setText(mText != null ? mText : "");
        rootView.findViewById(R.id.ok_confirm_button).setOnClickListener(this);

        initExitButton(rootView);

        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * The exit button appears only for activity hosts that request it for this request code. Its
     * click calls onExit without dismissing or delivering a result.
     */
    private void initExitButton(View rootView){
        Fragment parentFragment=getTargetFragment();
        if(parentFragment!=null){
            return;
        }
        Activity activity=getActivity();
        if(activity instanceof IConfirmFromActivityListener){
            final IConfirmFromActivityListener listener=(IConfirmFromActivityListener)activity;
            if(listener.isNeedExitButton(mRequestCode)){
                View exitButton=rootView.findViewById(R.id.exit_button);
                exitButton.setVisibility(View.VISIBLE);
                exitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onExit(mRequestCode);
                    }
                });
            }
        }
    }

    protected String createQuestionText() {
        // Override this method to define dynamic text of dialog inside
        // return null, for not reassign
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is handled; any other id falls through and is ignored.
        switch (v.getId()) {
            case R.id.ok_confirm_button:
                mResult = Activity.RESULT_OK;
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The result is delivered before the base dismissal.
        Fragment target = getTargetFragment();
        if (target != null) {
            // Intent data is null, so the caller sees only the request code and result.
            target.onActivityResult(getTargetRequestCode(), mResult, null);
        } else {
            Activity target_a = getActivity();
            // Without a target fragment or a listener activity, nothing is reported.
            if (target_a != null && (target_a instanceof IConfirmFromActivityListener)) {
                if (mResult == Activity.RESULT_OK) {
                    ((IConfirmFromActivityListener) target_a).onConfirm(mRequestCode);
                } else {
                    ((IConfirmFromActivityListener) target_a).onCancel(mRequestCode);
                }
            }
        }
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel from outside touch or back goes through dismiss() so the result is delivered.
        dismiss();
    }

    protected static Bundle packText(Bundle bundle, String text) {
        bundle.putString(ARG_TEXT, text);
        return bundle;
    }

    protected static Bundle packRequestCode(Bundle bundle, int requestCode) {
        bundle.putInt(ARG_REQUEST_CODE, requestCode);
        return bundle;
    }

    public static ConfirmOkDialog newInstance(String text, Activity activity, int requestCode) {
        // Fails fast with IllegalStateException when the activity lacks the listener.
        if (!(activity instanceof IConfirmFromActivityListener))
            throw new IllegalStateException("Need the host activity to implement IConfirmFromActivityListener interface");

        ConfirmOkDialog dialog = new ConfirmOkDialog();
        dialog.setArguments(packText(packRequestCode(new Bundle(), requestCode), text));
        return dialog;
    }

    /**
     * No request code is packed; the fragment receives targetRequestCode through onActivityResult
     * instead.
     */
    public static ConfirmOkDialog newInstance(String text, Fragment targetFragment, int targetRequestCode) {
        ConfirmOkDialog dialog = new ConfirmOkDialog();
        dialog.setTargetFragment(targetFragment, targetRequestCode);
        dialog.setArguments(packText(new Bundle(), text));
        return dialog;
    }

    /**
     * Results reach only an activity implementing the listener, with request code 0.
     */
    public static ConfirmOkDialog newInstance(String text) {
        ConfirmOkDialog dialog = new ConfirmOkDialog();
        dialog.setArguments(packText(new Bundle(), text));
        return dialog;
    }

    /**
     * isNeedExitButton is queried while the view is built; onConfirm and onCancel come from
     * dismiss.
     */
    public interface IConfirmFromActivityListener {
        void onConfirm(int requestCode);

        void onCancel(int requestCode);

        boolean isNeedExitButton(int requestCode);

        void onExit(int requestCode);
    }
}
