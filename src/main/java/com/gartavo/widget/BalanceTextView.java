/*
 * A TextView that keeps a balance figure current while it is in a window and leaves the wording to
 * the subclass's updateBalance. On attach it shows the balance stored in the user config, then
 * listens for balance events from FatwoodHelper and for the local Profile.ACTION_UPDATED
 * broadcast. Both subscriptions end on detach.
 */
package com.gartavo.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gartavo.App;
import com.gartavo.api.fatwood.events.UserBalanceEvent;
import com.gartavo.api.fatwood.responses.Profile;
import com.calredor.greenwood.api.FatwoodHelper;
import com.calredor.greenwood.api.fatwood.IApiEventListener;

/**
 * Shows the user's balance while attached: the saved one first, then every balance push.
 * Subclasses choose the wording.
 */
public abstract class BalanceTextView extends TextView {

    /**
     * A pushed balance is written into the user config first, so later reads of the stored
     * balance, such as the profile receiver's, see the new value.
     */
    private final IApiEventListener<UserBalanceEvent> mBalanceListener = new IApiEventListener<UserBalanceEvent>() {
        @Override
        public Class<UserBalanceEvent> getEventClass() {
            return UserBalanceEvent.class;
        }

        @Override
        public void onEvent(UserBalanceEvent event) {
            App.getUserConfig().getBalance().update(event);
            updateBalance(event.getBalance());
        }
    };

    /**
     * On a profile update the figure is re-read from the user config rather than taken from the
     * broadcast.
     */
    private final BroadcastReceiver mProfileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBalance(App.getUserConfig().getBalance().getBalance());
        }
    };

    public BalanceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void updateBalance(int amount);

    protected void updateText(String text) {
        setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in the layout editor's preview, which only renders the view.
        if (!isInEditMode()) {
            updateBalance(App.getUserConfig().getBalance().getBalance());
            FatwoodHelper.registerEventListener(mBalanceListener);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mProfileReceiver,
                    new IntentFilter(Profile.ACTION_UPDATED));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            // Unregisters both subscriptions made on attach, so a detached view stops receiving
            // updates; super runs last.
            FatwoodHelper.unregisterEventListener(mBalanceListener);
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mProfileReceiver);
        }
        super.onDetachedFromWindow();
    }
}
