/*
 * Makes a pair of man and woman checkboxes act as a single choice, leaving exactly one checked
 * after any tap. The constructor only finds and validates the views; taps are handled only after
 * enableSexCheckedChangeListeners(true) is called. Each change logs GA and client events for the
 * tapped box and then notifies the listener.
 */
package com.gartavo.utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.gartavo.R;
import com.gartavo.statistics.Statistics;

public class SexChooseController implements CheckBox.OnCheckedChangeListener {

    public interface ISexChangedListener {
        void onSexChanged();
    }

    private CheckBox mCheckBoxMan;
    private CheckBox mCheckBoxWoman;
    private int mCheckBoxManResId;
    private int mCheckBoxWomanResId;
    private ISexChangedListener mListener;
    private final String mGaScreenName;

    /**
     * Throws IllegalStateException when the root view is null or either id is not found under it.
     */
    public SexChooseController(View rootView, int checkBoxGroupIdMan, int checkBoxGroupIdWoman, String gaScreenName, ISexChangedListener listener) {
        mGaScreenName = gaScreenName;
        if (rootView == null) {
            throw new IllegalStateException("Cannot init SexChooseController in empty view");
        }
        mCheckBoxManResId = checkBoxGroupIdMan;
        mCheckBoxWomanResId = checkBoxGroupIdWoman;
        mCheckBoxMan = (CheckBox) rootView.findViewById(checkBoxGroupIdMan);
        mCheckBoxWoman = (CheckBox) rootView.findViewById(checkBoxGroupIdWoman);
        mListener = listener;

        if (mCheckBoxMan == null || mCheckBoxWoman == null) {
            throw new IllegalStateException("Some sex-widget not found, cannot init SexChooseController");
        }
    }

    public void enableSexCheckedChangeListeners(boolean isEnable) {
        mCheckBoxMan.setOnCheckedChangeListener(isEnable ? this : null);
        mCheckBoxWoman.setOnCheckedChangeListener(isEnable ? this : null);
    }

    public void setManChecked(boolean isChecked) {
        mCheckBoxMan.setChecked(isChecked);
    }

    public void setWomanChecked(boolean isChecked) {
        mCheckBoxWoman.setChecked(isChecked);
    }

    public boolean isManChecked() {
        return mCheckBoxMan.isChecked();
    }

    public boolean isWomanChecked() {
        return mCheckBoxWoman.isChecked();
    }

    /**
     * Listeners are removed first so the setChecked calls below do not fire onCheckedChanged
     * again. isChecked is ignored: tapping the checked man box to clear it sets it back to checked
     * and the woman box to unchecked. Listeners are attached again at the end.
     */
    private void handleCheckedChange(int buttonViewId, boolean isChecked) {
        enableSexCheckedChangeListeners(false);
        if (buttonViewId == mCheckBoxManResId) {
            Statistics.External.sendGaEvent(mGaScreenName, R.string.ga_btn_male);
            Statistics.trackClientEvent(R.string.ce_tap_search_settings_male);
            setWomanChecked(false);
            setManChecked(true);
        } else if (buttonViewId == mCheckBoxWomanResId) {
            Statistics.External.sendGaEvent(mGaScreenName, R.string.ga_btn_female);
            Statistics.trackClientEvent(R.string.ce_tap_search_settings_female);
            setManChecked(false);
            setWomanChecked(true);
        }
        enableSexCheckedChangeListeners(true);
    }

    /**
     * The listener hears every change event, including a tap that leaves the choice as it was.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        handleCheckedChange(buttonView.getId(), isChecked);
        if (mListener != null) {
            mListener.onSexChanged();
        }
    }
}
