// Stand-in for Google Play services Analytics' Logger.
package com.google.android.gms.analytics;

public interface Logger {

    void setLogLevel(int level);

    class LogLevel {
        public static final int ERROR = 3;
    }
}
