/*
 * One screen serves three PIN flows, chosen by the "type" intent extra, and each ends with
 * RESULT_OK and finish on success. Every press of OK reads and clears the field, then passes the
 * text to onPinEntered. In the enable flow, mFirstPin holds the first entry until a matching
 * second entry saves it. In the other flows, the entry is checked against the AppLock. The title
 * text tells the user which step failed or comes next.
 */
package com.gartavo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavo.security.DisablePincodeDialog;
import com.github.cyrevia.lollipin.lib.PinCompatActivity;
import com.github.cyrevia.lollipin.lib.managers.AppLock;
import com.github.cyrevia.lollipin.lib.managers.LockManager;

/**
 * The PIN screen of the lock: extra "type" 0 sets a new PIN (entered twice), 1 removes it after
 * the current one is entered; without the extra it unlocks the app.
 */
public class PinCodeActivity extends PinCompatActivity {

    public static final int TYPE_ENABLE = 0;
    public static final int TYPE_DISABLE = 1;
    /**
     * This value is used when the extra is absent. It stays private, so callers only pass ENABLE
     * or DISABLE.
     */
    private static final int TYPE_UNLOCK = -1;

    private int mType;
    /**
     * Null until the first entry of the enable flow, and set back to null on a mismatch so the
     * user starts over.
     */
    private String mFirstPin;
    private TextView mTitle;
    private EditText mPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code);
        mType = getIntent().getIntExtra("type", TYPE_UNLOCK);
        mTitle = (TextView) findViewById(R.id.pin_code_title);
        mPin = (EditText) findViewById(R.id.pin_code_field);
        mTitle.setText(mType == TYPE_ENABLE ? R.string.pin_code_new : R.string.pin_code_enter);
        findViewById(R.id.pin_code_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPinEntered(mPin.getText().toString());
            }
        });
        View forgot = findViewById(R.id.pin_code_forgot);
        // There is no current PIN to forget while a new one is being set, so the link is hidden in
        // that mode.
        forgot.setVisibility(mType == TYPE_ENABLE ? View.GONE : View.VISIBLE);
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DisablePincodeDialog().show(getSupportFragmentManager(), "DisablePincodeDialog");
            }
        });
    }

    private void onPinEntered(String pin) {
        AppLock appLock = LockManager.getInstance().getAppLock();
        // The field is cleared before the checks, so even an empty or wrong entry leaves it blank
        // for the next try.
        mPin.setText("");
        // An empty entry is ignored and changes neither the title nor mFirstPin.
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        if (mType == TYPE_ENABLE) {
            if (mFirstPin == null) {
                mFirstPin = pin;
                mTitle.setText(R.string.pin_code_confirm);
            } else if (mFirstPin.equals(pin)) {
                appLock.setPasscode(pin);
                setResult(RESULT_OK);
                finish();
            } else {
                mFirstPin = null;
                mTitle.setText(R.string.pin_code_mismatch);
            }
        } else if (appLock.checkPasscode(pin)) {
            if (mType == TYPE_DISABLE) {
                // Passing null to the lock is how the disable flow removes the PIN after the old
                // one was confirmed.
                appLock.setPasscode(null);
            }
            setResult(RESULT_OK);
            finish();
        } else {
            mTitle.setText(R.string.pin_code_wrong);
        }
    }

    @Override
    public void onBackPressed() {
        // In unlock mode, Back sends the whole task to the background instead of finishing, so the
        // app behind the lock is not shown.
        if (mType == TYPE_UNLOCK) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
