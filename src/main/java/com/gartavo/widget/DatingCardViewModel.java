/*
 * A view model bound to one card's layout: its two ObservableBoolean fields drive the buttons'
 * clickable state, and clicks are forwarded to the card's IUserActionListener.
 */
package com.gartavo.widget;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

/**
 * Buttons of one dating card. Like and dislike work once per card, so a double tap can't waste two
 * users.
 */
public class DatingCardViewModel extends BaseObservable {

    public final ObservableBoolean isDislikeButtonClickable = new ObservableBoolean(true);
    public final ObservableBoolean isLikeButtonClickable = new ObservableBoolean(true);

    private final DatingCardView.IUserActionListener mListener;

    public DatingCardViewModel(DatingCardView.IUserActionListener listener) {
        mListener = listener;
    }

    public void onLikeClick() {
        if (isLikeButtonClickable.get()) {
            // Each button checks its own flag but clears both, so after a like a dislike tap is
            // ignored too until setButtonsClickable(true).
            setButtonsClickable(false);
            mListener.onUserWasted(true);
        }
    }

    public void onDislikeClick() {
        if (isDislikeButtonClickable.get()) {
            setButtonsClickable(false);
            mListener.onUserWasted(false);
        }
    }

    /**
     * Opening a profile has no guard and can fire any number of times.
     */
    public void onOpenProfileClick() {
        mListener.onShowCurrentProfileRequired();
    }

    public void onPreviousProfileClick() {
        mListener.onSwitchToPreviousProfileRequired();
    }

    /**
     * Package-private; DatingCardView.onResume uses it to re-enable both buttons.
     */
    void setButtonsClickable(boolean clickable) {
        isLikeButtonClickable.set(clickable);
        isDislikeButtonClickable.set(clickable);
    }
}
