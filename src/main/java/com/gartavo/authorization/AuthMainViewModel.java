/*
 * Builds the consent line for the auth screen. It formats the full sentence from two resource
 * phrases and makes each phrase clickable, calling the listener to show the terms or the privacy
 * policy. The checked flag starts true. The link movement method is exposed so the bound TextView
 * can deliver span clicks.
 */
package com.gartavo.authorization;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.gartavo.App;
import com.gartavo.R;

public class AuthMainViewModel extends BaseObservable {
    private IAuthMainViewModelListener mListener;
    /**
     * Starts true, so consent counts as given until the user unchecks it. AuthMainFragment reads
     * it before handling non-login taps.
     */
    public final ObservableBoolean tosAndPrivacyChecked = new ObservableBoolean(true);
    public final ObservableField<Spannable> tosAndPrivacyText = new ObservableField<>();
    public final ObservableField<MovementMethod> movementMethod = new ObservableField<>(LinkMovementMethod.getInstance());

    AuthMainViewModel(IAuthMainViewModelListener listener) {
        mListener = listener;
        Resources res = App.getContext().getResources();
        String first = res.getString(R.string.gdpr_info_first);
        String second = res.getString(R.string.gdpr_info_second);
        String fullText = String.format(res.getString(R.string.gdpr_info_full), first, second);
        Spannable clickableText = new SpannableString(fullText);
        ClickableSpan span;
        int start;
        // A span is set only where its phrase is found, and indexOf matches the first occurrence.
        // For example, in "Accept Terms and Privacy" the phrase "Terms" gets a span from 7 to 12,
        // end exclusive.
        if ((start = fullText.indexOf(first)) >= 0) {
            span = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    mListener.onShouldShowTos();
                }
            };
            clickableText.setSpan(span, start, start + first.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ((start = fullText.indexOf(second)) >= 0) {
            span = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    mListener.onShouldShowPrivacyPolicy();
                }
            };
            clickableText.setSpan(span, start, start + second.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tosAndPrivacyText.set(clickableText);
    }


    /**
     * AuthMainFragment implements this and opens the matching GDPR dialog.
     */
    interface IAuthMainViewModelListener {
        void onShouldShowTos();

        void onShouldShowPrivacyPolicy();
    }
}
