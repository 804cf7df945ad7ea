/*
 * Sends a PingRequest once no request has been processed for the configured ping timeout, and only
 * while the app is in the foreground.
 */
package com.gartavo.utils;

import android.os.Handler;

import com.gartavo.App;
import com.gartavo.api.fatwood.requests.PingRequest;

public class PingTimer {
    private Runnable mRunnable;
    private final Handler mHandler;

    public PingTimer(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Cancels any pending ping and schedules a fresh one. Pings therefore fire only after a quiet
     * period, and each scheduled runnable runs once.
     */
    public void onRequestProcessed() {
        stop();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!App.getForegroundStateTrigger().isInBackground()) {
                    new PingRequest().exec();
                }
            }
        };
        // getPingTimeout() is in seconds: a timeout of 30 schedules the run 30000 ms later.
        mHandler.postDelayed(mRunnable, App.getAppConfig().getPingTimeout() * 1000L);
    }

    public void stop() {
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
    }
}
