/*
 * Holds the three texts a popup layout binds to and passes its single button tap on to the click
 * listener the host set.
 */
package com.gartavo.newtrials;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

public class NewTrialsPopupViewModel extends BaseObservable {
    public final ObservableField<String> buttonText = new ObservableField<>();
    public final ObservableField<String> headerText = new ObservableField<>();
    public final ObservableField<String> messageText = new ObservableField<>();

    private View.OnClickListener mOnButtonClickListener;

    public void setOnButtonClickListener(View.OnClickListener listener) {
        mOnButtonClickListener = listener;
    }

    /**
     * A tap before any listener is set does nothing; the tapped view is passed on as is.
     */
    public void onButtonClick(View view) {
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onClick(view);
        }
    }
}
