// Replacement for the lollipin lock library's AppLock: the PIN (salted SHA-256 in SharedPreferences) and the lock policy.
package com.github.cyrevia.lollipin.lib.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class AppLock {

    private static final String PREFS = "lollipin_app_lock";
    private static final String KEY_HASH = "passcode_hash";
    private static final String KEY_SALT = "passcode_salt";
    private static final String KEY_LAST_ACTIVE = "last_active_millis";

    private final SharedPreferences mPrefs;
    private final Class<?> mLockActivityClass;
    private long mTimeout;
    private boolean mOnlyBackgroundTimeout;
    private boolean mLocked;
    private boolean mJustUnlocked;

    AppLock(Context context, Class<?> lockActivityClass) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mLockActivityClass = lockActivityClass;
    }

    /** Milliseconds away from the app after which the PIN is asked again. */
    public void setTimeout(long timeout) {
        mTimeout = timeout;
    }

    /** True: only time spent with the app in the background counts towards the timeout. */
    public void setOnlyBackgroundTimeout(boolean onlyBackgroundTimeout) {
        mOnlyBackgroundTimeout = onlyBackgroundTimeout;
    }

    public Class<?> getLockActivityClass() {
        return mLockActivityClass;
    }

    public boolean isPasscodeSet() {
        return mPrefs.contains(KEY_HASH);
    }

    /** Stores a new PIN; null removes it. */
    public void setPasscode(String passcode) {
        if (passcode == null) {
            mPrefs.edit().remove(KEY_HASH).remove(KEY_SALT).apply();
            mLocked = false;
            return;
        }
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        mPrefs.edit()
                .putString(KEY_SALT, Base64.encodeToString(salt, Base64.NO_WRAP))
                .putString(KEY_HASH, Base64.encodeToString(hash(salt, passcode), Base64.NO_WRAP))
                .apply();
        onUnlocked();
    }

    /** True if the PIN matches; a match also unlocks the app. */
    public boolean checkPasscode(String passcode) {
        String salt = mPrefs.getString(KEY_SALT, null);
        String stored = mPrefs.getString(KEY_HASH, null);
        if (passcode == null || salt == null || stored == null) {
            return false;
        }
        boolean ok = MessageDigest.isEqual(Base64.decode(stored, Base64.NO_WRAP),
                hash(Base64.decode(salt, Base64.NO_WRAP), passcode));
        if (ok) {
            onUnlocked();
        }
        return ok;
    }

    private void onUnlocked() {
        mLocked = false;
        mJustUnlocked = true;
        onActivityPaused();
    }

    /** Marks the time the user was last in the app (not while it is locked). */
    public void onActivityPaused() {
        if (!mLocked) {
            mPrefs.edit().putLong(KEY_LAST_ACTIVE, System.currentTimeMillis()).apply();
        }
    }

    /**
     * Starts the lock activity when a PIN is set and the app stays locked, or comes back after the
     * timeout (from the background only, if so set). The first resume after an unlock passes.
     */
    public void onActivityResumed(Activity activity, boolean wasInBackground) {
        if (activity.getClass() == mLockActivityClass || !isPasscodeSet()) {
            return;
        }
        if (mJustUnlocked) {
            mJustUnlocked = false;
            return;
        }
        if (!mLocked && (wasInBackground || !mOnlyBackgroundTimeout)
                && System.currentTimeMillis() - mPrefs.getLong(KEY_LAST_ACTIVE, 0) >= mTimeout) {
            mLocked = true;
        }
        if (mLocked) {
            activity.startActivity(new Intent(activity, mLockActivityClass));
        }
    }

    private static byte[] hash(byte[] salt, String passcode) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(passcode.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
