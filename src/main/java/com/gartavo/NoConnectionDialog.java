/*
 * A floating dialog that stays open while the server connection is down and closes itself when a
 * local connection-change broadcast reports it established again. The receiver is registered in
 * onCreate and unregistered in onDestroy, so it listens for the whole life of the fragment. The
 * layout and the translucent lock theme come from the base class hooks.
 */
package com.gartavo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.calredor.greenwood.api.fatwood.FatwoodRequestManager;

/**
 * Tells the user the server connection is lost; goes away by itself once it is back.
 */
public class NoConnectionDialog extends FloatDialogFragment {

    private BroadcastReceiver mConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as false and leaves the dialog open.
            if (intent.getBooleanExtra(FatwoodRequestManager.CONNECTION_ESTABLISHED, false)) {
                // Allowing state loss lets a broadcast that arrives after the state was saved
                // still close the dialog, where dismiss() would throw.
                dismissAllowingStateLoss();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(mConnectionReceiver,
                new IntentFilter(FatwoodRequestManager.CONNECTION_CHANGED_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(mConnectionReceiver);
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_no_connection;
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.AppTheme_Dialog_Translucent_Lock;
    }

    @Override
    protected void restoreArgs(Bundle args) {

    }
}
