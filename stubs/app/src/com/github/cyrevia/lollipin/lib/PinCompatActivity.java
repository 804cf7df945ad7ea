// Replacement for the lollipin lock library's PinCompatActivity: asks for the PIN when the app comes back.
package com.github.cyrevia.lollipin.lib;

import android.support.v7.app.AppCompatActivity;

import com.github.cyrevia.lollipin.lib.managers.AppLock;
import com.github.cyrevia.lollipin.lib.managers.LockManager;

public class PinCompatActivity extends AppCompatActivity {

    /** Set by subclasses in onStart: whether the app was in the background before this start. */
    protected boolean wasInBackground;

    @Override
    protected void onResume() {
        super.onResume();
        AppLock appLock = LockManager.getInstance().getAppLock();
        if (appLock != null) {
            appLock.onActivityResumed(this, wasInBackground);
        }
        wasInBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLock appLock = LockManager.getInstance().getAppLock();
        if (appLock != null) {
            appLock.onActivityPaused();
        }
    }
}
