/*
 * Thin wrapper over android.util.Log.
 */
package com.calredor.greenwood.utils;

import android.util.Log;

/**
 * Logging. Errors are always written; log() only while debug logs are enabled for TAG
 * ("adb shell setprop log.tag.Greenwood DEBUG").
 */
public class Debug {

    private static final String TAG = "Greenwood";

    public static boolean isDebugLogsEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    /**
     * Only the Greenwood tag is checked to decide whether to write, whatever tag is passed here.
     */
    public static void log(String tag, String msg) {
        if (isDebugLogsEnabled()) {
            // String.valueOf writes a null message as the text null instead of handing null to
            // Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        // Empty message: only the throwable and its stack trace are logged.
        Log.e(TAG, "", e);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
