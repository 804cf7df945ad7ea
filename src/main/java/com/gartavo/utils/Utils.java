/*
 * Static helpers for text formatting, locale and device strings, share and store intents, id
 * generation and the sign-out flow. The only shared state is the atomic view-id counter, one
 * Random used for numeric suffixes, and a plural-resources instance that is rebuilt on every
 * plural lookup. generateLocalId combines getRandomNumber and createMd5, and getDeviceId stores a
 * generated fallback id in private preferences so later calls return the same value.
 */
package com.gartavo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gartavo.App;
import com.gartavo.LockDialog;
import com.gartavo.R;
import com.gartavo.statistics.ClientStatManager;
import com.gartavo.statistics.Statistics;
import com.calredor.greenwood.authorization.AuthorizationHelper;
import com.calredor.greenwood.utils.Debug;
import com.calredor.i18n.plurals.PluralResources;

import io.noties.markwon.Markwon;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Utils {

    /**
     * Preferences file and key that hold the generated fallback device id.
     */
    private final static String PREFS = "com.calredor.framework.device_prefs";
    private final static String CONFIG_DEVICE_ID = "com.calredor.framework.device_id";
    /**
     * An ANDROID_ID equal to this value is treated as unusable, the same as an empty one.
     */
    private final static String FROYO_BUG_DUPLICATED_ID = "9774d56d682e549c";
    public static final String EMPTY = "";
    public static final String HYPHEN = "-";

    /*
     * Generate a value suitable for use in setId(int) / setId
     * This value will not collide with ID values generated at build time by aapt for R.id.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Replaced on every getQuantityString call, so it only holds the most recently built instance.
     */
    private static PluralResources mPluralResources;
    private static final Random mRandom = new Random();

    public static CharSequence markdownToSpannable(String text) {
        // A null text renders as empty, and a new Markwon instance is built on each call.
        text = text == null ? "" : text;
        Markwon markwon = Markwon.create(App.getContext());
        return markwon.toMarkdown(text);
    }

    public static String getQuantityString(Context context, int stringId, int count, Object... formatArgs) {
        try {
            // If building PluralResources throws, the platform plural lookup on the application
            // context is used instead; errors from the lookup below are not caught.
            mPluralResources = new PluralResources(context.getResources());
        } catch (Exception e) {
            Debug.error("Plural resources error", e);
            return App.getContext().getResources().getQuantityString(stringId, count, formatArgs);
        }
        return mPluralResources.getQuantityString(stringId, count, formatArgs);
    }

    public static void inviteAction(Context context) {
        Intent invite = new Intent();
        invite.setAction(Intent.ACTION_SEND);

        invite.putExtra(android.content.Intent.EXTRA_TEXT, App.getAppConfig().getShareText());
        invite.setType("text/plain");
        context.startActivity(Intent.createChooser(invite, context.getResources().getText(R.string.title_invite)));
    }

    public static void setAllCapsCompat(TextView view) {
        // Only below API 14 is the text upper-cased in place; on newer versions this does nothing.
        if (Build.VERSION.SDK_INT < 14) {
            String text = view.getText().toString();
            if (text != null) {
                view.setText(text.toUpperCase());
            }
        }
    }

    public static Bundle intentToFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent == null) {
            return arguments;
        }

        final Uri data = intent.getData();
        if (data != null) {
            arguments.putParcelable("_uri", data);
        }

        final Bundle extras = intent.getExtras();
        if (extras != null) {
            arguments.putAll(intent.getExtras());
        }

        return arguments;
    }

    public static void enableView(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static String getDeviceOsVersion() {
        return "Android " + Build.VERSION.RELEASE + "; " + "Build/" + Build.PRODUCT;
    }

    public static Locale getCurrentLocale(Context context) {
        if (context != null) {
            return context.getResources().getConfiguration().locale;
        } else {
            return Locale.getDefault();
        }
    }

    public static String getLocale() {
        // A default locale of en_US gives "en_US.utf8".
        return "" + Locale.getDefault() + ".utf8";
    }

    public static String getAppLocale() {
        // Language comes from the app_locale string resource and country from the current
        // configuration, so a resource "ru" with country DE gives "ru_DE.utf8".
        return App.getContext().getResources().getText(R.string.app_locale) + "_" + App.getContext().getResources().getConfiguration().locale.getCountry() + ".utf8";
    }

    public static Long stringToLong(String str) {
        // Parsing goes through Double, so "12.9" gives 12 and "1e3" gives 1000; null or empty
        // gives null, and non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(str) ? null : Double.valueOf(str).longValue();
    }

    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // Compare-and-set retries the loop if another thread changed the counter in between;
            // the value before the increment is returned, so at 0x00FFFFFF that value is returned
            // and 1 is stored.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static float getFloatResource(Context context, int id) {
        // Returns 0 when the context is null or the id is not positive; resolving refs follows a
        // reference to the final float value.
        if (context != null && id > 0) {
            TypedValue typedValue = new TypedValue();
            context.getApplicationContext().getResources().getValue(id, typedValue, true);
            return typedValue.getFloat();
        } else {
            return 0;
        }
    }

    public static Spannable createStrikedText(String text, String textToStrike) {
        Spannable spannable = new SpannableString(text);
        // Only the first occurrence is marked, and a missing substring leaves the text unstyled;
        // for "was 100 now 50" with "100", begin is 4 and end is 7.
        int begin = text.indexOf(textToStrike);
        if (begin >= 0) {
            int end = begin + textToStrike.length();
            spannable.setSpan(new StrikethroughSpan(), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static Spannable createBoldText(String text, String textToBold) {
        Spannable spannable = new SpannableString(text);
        int begin = text.indexOf(textToBold);
        if (begin >= 0) {
            int end = begin + textToBold.length();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static void openMarket(Context context) {
        if (context != null) {
            final String packageName = context.getPackageName();
            try {
                // The store-app link is tried first, and the web page opens only when no app
                // handles it; the fallback start is not guarded.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    public static String createMd5(String string) {
        try {

            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across devices.
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking gives 0..255 and OR with 0x100 gives 0x100..0x1FF, so chars 1..2 are
                // always two hex digits; byte 0x0A gives "10a" and then "0a".
                hexString.append(Integer.toHexString(0xFF & aMessageDigest | 0x100).substring(1, 3));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when no MD5 provider is available.
        return null;
    }

    public static String getRandomNumber() {
        //Используем border, чтобы результат не был меньше 4-х символов
        int border = 8999;
        int offset = 1000;

        // nextInt(8999) yields 0..8998, so the result is 1000..9998.
        return Integer.toString(mRandom.nextInt(border) + offset);
    }

    public static String generateLocalId(String lastDeployVersion) {
        // With an empty version this is millis plus four random digits; the 32-char MD5 hex is
        // returned, or the raw string when hashing yielded null.
        String idStr = "" + System.currentTimeMillis() +
                (TextUtils.isEmpty(lastDeployVersion) ? EMPTY : lastDeployVersion) +
                getRandomNumber();
        String idMd5 = createMd5(idStr);
        return TextUtils.isEmpty(idMd5) ? idStr : idMd5;
    }

    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Fallback order: ANDROID_ID, then the Wi-Fi MAC, then the stored id, then a new
        // "gen"+UUID. The stored id is read only when the MAC is empty, and a new UUID is
        // persisted with apply so later calls reuse it.
        if (TextUtils.isEmpty(deviceId) || deviceId.equals(FROYO_BUG_DUPLICATED_ID)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String macAddress = wifiManager.getConnectionInfo().getMacAddress();
            if (TextUtils.isEmpty(macAddress)) {
                deviceId = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(CONFIG_DEVICE_ID, "");
            } else {
                deviceId = macAddress;
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "gen" + UUID.randomUUID();
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putString(CONFIG_DEVICE_ID, deviceId)
                        .apply();
            }

        }

        return deviceId;
    }

    public static void lockScreenAndLogout(Activity activity, FragmentManager fragmentManager) {
        lockScreenAndLogout(activity, fragmentManager, true);
    }

    public static void lockScreenAndLogout(Activity activity, FragmentManager fragmentManager, boolean beginLogout) {
        Context context = App.getContext();
        // The client is marked unauthorized and the event tracked before logout, then the invite
        // queue is dropped and new invites blocked before the lock dialog shows. With beginLogout
        // false the context is cast to App for endLogout.
        ClientStatManager.getInstance().setIsAuthorized(false);
        Statistics.trackClientEvent(R.string.ce_app_signed_out);
        // logout из строго Android App контекста
        if (context instanceof AuthorizationHelper.IAuthorizer) {
            if (beginLogout) {
                ((AuthorizationHelper.IAuthorizer) context).logout(activity);
            } else {
                ((App) context).endLogout(activity);
            }
        }
        App.getInviteController().dropQueue();
        App.getInviteController().setIsAddingAllowed(false);
        LockDialog.newInstance().show(fragmentManager, "com.gartavo.LockDialog.TAG");
    }

    //returns HH:MM:SS digital clock view style from passed seconds value.
    public static String longToHHMMSS(long l) {
        // 3725 gives "01:02:05" and 125 gives "02:05"; hours are not wrapped at 24, so 90000 gives
        // "25:00:00".
        if (l >= 3600) {
            return String.format("%02d:%02d:%02d", l / 3600, (l % 3600) / 60, (l % 60));
        } else {
            return String.format("%02d:%02d", (l % 3600) / 60, (l % 60));
        }
    }
}
