package com.calredor.greenwood.utils.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Receives ConnectivityManager.CONNECTIVITY_ACTION, keeps the last state and passes the change on
 * as the local broadcast CONNECTIVITY_ACTION + "_local".
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    private static volatile boolean sConnected = true;

    public static boolean isConnected() {
        return sConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        sConnected = Connectivity.isConnected(context);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION + "_local"));
    }
}
