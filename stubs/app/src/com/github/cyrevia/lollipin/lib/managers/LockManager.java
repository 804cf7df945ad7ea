// Replacement for the lollipin lock library's LockManager: holds the one AppLock of the app.
package com.github.cyrevia.lollipin.lib.managers;

import android.content.Context;

public class LockManager {

    private static final LockManager sInstance = new LockManager();

    private AppLock mAppLock;

    public static LockManager getInstance() {
        return sInstance;
    }

    /**
     * Turns the lock on for the app: {@code lockActivityClass} is started to unlock.
     */
    public void enableAppLock(Context context, Class<?> lockActivityClass) {
        if (mAppLock == null) {
            mAppLock = new AppLock(context.getApplicationContext(), lockActivityClass);
        }
    }

    /** Null until {@link #enableAppLock} is called. */
    public AppLock getAppLock() {
        return mAppLock;
    }

    public boolean isPasscodeSet() {
        return mAppLock != null && mAppLock.isPasscodeSet();
    }

    public void resetPassCode() {
        if (mAppLock != null) {
            mAppLock.setPasscode(null);
        }
    }
}
