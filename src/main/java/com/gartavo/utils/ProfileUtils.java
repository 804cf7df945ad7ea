/*
 * Profile helpers for the UI. They build display strings and styled spans from a Profile, track
 * locally liked profiles, run the account-deletion dialog and request, and decide video call
 * availability. For a null profile the text helpers return null, an empty string or "-", depending
 * on the method. Deletion runs in this order: showDeleteAccountDialog, then performAccountDeletion
 * from the delete button, then performLogout once the server request succeeds.
 */
package com.gartavo.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.widget.Toast;

import com.gartavo.App;
import com.gartavo.LockDialog;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.ProfileDeleteRequest;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.statistics.Statistics;
import com.github.cyrevia.lollipin.lib.managers.LockManager;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.ApiListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ProfileUtils {
    /**
     * Title sizes in dp, because getSpannableTitleWithFontSize creates the AbsoluteSizeSpan with
     * dip set to true.
     */
    private static final int SPANNABLE_TITLE_FONT_SIZE_MIDDLE = 14;
    private static final int SPANNABLE_TITLE_FONT_SIZE_SMALL = 12;


    /**
     * User ids marked as liked on this device. The set is static and in memory only, so it is
     * shared by all callers and empties when the process ends; liking twice keeps one entry.
     */
    private static HashSet<String> locallyLikedProfiles = new HashSet<>();

    public static void addLocallyLikedProfile(Profile profile) {
        locallyLikedProfiles.add(profile.getUserId());
    }

    public static void removeLocallyLikedProfile(Profile profile) {
        locallyLikedProfiles.remove(profile.getUserId());
    }

    public static boolean isProfileLocallyLiked(Profile profile) {
        return locallyLikedProfiles.contains(profile.getUserId());
    }

    /**
     * Returns null for a null profile. The name and comma get the light face and the age gets the
     * thin face. For "Ann, 25" the length is 7 and agePosition is 5, so 0..5 is light and 5..7 is
     * thin.
     */
    public static Spannable getSpannableNameAndAge(Profile profile) {
        Spannable spannable = null;
        if (profile != null) {
            String age = Integer.toString(profile.getAge());
            String fullName = profile.getName() + ", " + age;
            spannable = new SpannableString(fullName);

            int agePosition = fullName.length() - age.length();
            spannable.setSpan(new TypefaceSpan("sans-serif-light"), 0, agePosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new TypefaceSpan("sans-serif-thin"), agePosition, fullName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    public static String getNameAndAge(Profile profile) {
        String fullname = null;
        if (profile != null) {
            String age = Integer.toString(profile.getAge());
            fullname = profile.getName() + ", " + age;
        }
        return fullname;
    }

    private static Spannable getSpannableTitleWithFontSize(final String title, int fontSize) {
        Spannable spannable = new SpannableString(title);
        spannable.setSpan(new TypefaceSpan("sans-serif-light"), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(fontSize, true), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public static Spannable getSpannableTitleMiddle(final String title) {
        return getSpannableTitleWithFontSize(title, SPANNABLE_TITLE_FONT_SIZE_MIDDLE);
    }

    public static Spannable getSpannableTitleSmall(final String title) {
        return getSpannableTitleWithFontSize(title, SPANNABLE_TITLE_FONT_SIZE_SMALL);
    }

    /**
     * Maps each language code through the configured availableLanguages map and joins the names
     * with ", ", with no trailing separator. Returns "-" for a null profile or an empty list.
     */
    public static String getJoinedLanguagesList(Profile profile) {
        String result;
        if (profile == null) {
            result = "-";
        } else {
            ArrayList<String> languages = profile.getLanguages();
            if (languages.size() == 0) {
                result = "-";
            } else {
                HashMap<String, String> availableLanguages = App.getAppConfig().getAvailableLanguages();
                StringBuilder sb = new StringBuilder(languages.size());

                for (int i = 0; i < languages.size(); i++) {
                    String languageName = availableLanguages.get(languages.get(i));
                    sb.append(languageName);
                    if (i < languages.size() - 1) {
                        sb.append(", ");
                    }
                }
                result = sb.toString();
            }
        }
        return result;
    }

    /**
     * Builds up to three sections (status, interests, languages), each a title line then a value
     * line, with an empty line between sections. Every line ends with a newline, including the
     * last. A profile with only about text gives the title, newline, the about text, newline.
     * Returns an empty string for a null profile or when no section applies.
     */
    public static String getJoinedProfileInfo(Profile profile) {
        String resultString;
        if (profile == null) {
            resultString = "";
        } else {
            ArrayList<String> parts = new ArrayList<>();
            if (!TextUtils.isEmpty(profile.getAbout())) {
                parts.add(App.getContext().getString(R.string.profile_title_status));
                parts.add(profile.getAbout());
            }
            if (!TextUtils.isEmpty(profile.getInterests())) {
                if (parts.size() > 0) {
                    parts.add("");
                }
                parts.add(App.getContext().getString(R.string.interests));
                parts.add(profile.getInterests());
            }
            if (profile.getLanguages().size() > 0) {
                if (parts.size() > 0) {
                    parts.add("");
                }
                parts.add(App.getContext().getString(R.string.profile_title_languages));
                parts.add(getJoinedLanguagesList(profile));
            }
            StringBuilder builder = new StringBuilder();
            for (String item : parts) {
                builder.append(item);
                builder.append("\n");
            }
            resultString = builder.toString();
        }
        return resultString;
    }

    /**
     * Returns ", " plus the age when the age is positive, so age 25 gives ", 25". A null profile
     * or an age of zero or less gives an empty string.
     */
    public static String getAgeAppending(Profile profile) {
        int age = 0;
        if (profile != null) {
            age = profile.getAge();
        }
        String agePart = "";
        if (age > 0) {
            agePart = ", " + Integer.toString(profile.getAge());
        }
        return agePart;
    }

    /**
     * Name followed by getAgeAppending, so a profile without a positive age shows just its name.
     * Returns an empty string for null.
     */
    public static String createNotificationTitle(Profile profile) {
        String notificationTitle = "";
        if (profile != null) {
            notificationTitle = profile.getName() + getAgeAppending(profile);
        }
        return notificationTitle;
    }

    /**
     * Takes the timestamp in seconds and converts it to milliseconds to match
     * System.currentTimeMillis. TimeUtils then picks the minutes, hours or days wording.
     */
    public static String userWasOnlineTimesAgo(long userTimestampSeconds, int userGender) {
        long nowMs = System.currentTimeMillis();
        long userMs = userTimestampSeconds * 1000L;
        // gender 2 is female
        int[] pluralsIds = userGender == 2 ? TimeUtils.WAS_ONLINE_TIMES_AGO_PLURALS_FEMALE : TimeUtils.WAS_ONLINE_TIMES_AGO_PLURALS;
        return TimeUtils.createStrTimesAgo(userMs, nowMs, pluralsIds);
    }

    /**
     * Clears the LockManager pass code before handing the fragment's activity and fragment manager
     * to Utils.lockScreenAndLogout.
     */
    public static void performLogout(Fragment context, boolean withPassCode) {
        LockManager.getInstance().resetPassCode();
        Utils.lockScreenAndLogout(context.getActivity(), context.getFragmentManager(), withPassCode);
    }

    /**
     * The lock dialog stays up while the delete request runs. It is dismissed, and logout without
     * a passcode runs, in onSuccess. On error it is dismissed and the error message is shown, unless
     * the screen was recreated meanwhile and the fragment is detached.
     */
    public static void performAccountDeletion(final Fragment context) {
        final LockDialog lockDialog = LockDialog.newInstance();
        lockDialog.show(context.getFragmentManager(), "com.gartavo.LockDialog.TAG");

        ProfileDeleteRequest.send(new ApiListenerAdapter<Profile>() {
            @Override
            public void onSuccess(Profile object) {
                lockDialog.dismiss();
                ProfileUtils.performLogout(context, false);
            }

            @Override
            public void onError(ApiError error) {
                if (context.isAdded()) {
                    lockDialog.dismiss();
                    Toast.makeText(context.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows a confirm dialog whose negative button deletes and whose neutral button cancels. Each
     * button logs its client event, dismisses the dialog and reports to the listener. Delete
     * starts performAccountDeletion before the listener hears true. The listener is called only
     * from these two buttons, so dismissing by back press does not reach it.
     */
    public static void showDeleteAccountDialog(final Fragment context,
                                               int confirmMessageResId, final DeleteAccountDialogListener listener) {
        // Logged when the dialog is requested, before it is shown.
        Statistics.trackClientEvent(R.string.ce_popup_delete_account);

        final Resources res = App.getContext().getResources();
        final AlertDialog dialog = new AlertDialog.Builder(context.getActivity()).create();
        dialog.setTitle(res.getText(R.string.gdpr_account_confirm));
        dialog.setMessage(res.getText(confirmMessageResId));

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, res.getText(R.string.legal_info_delete_account), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Statistics.trackClientEvent(R.string.ce_tap_popup_delete_account_delete);
                dialog.dismiss();
                performAccountDeletion(context);
                if (listener != null) {
                    listener.onDismiss(true);
                }
            }
        });

        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, res.getText(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Statistics.trackClientEvent(R.string.ce_tap_popup_delete_account_cancel);
                dialog.dismiss();
                if (listener != null) {
                    listener.onDismiss(false);
                }
            }
        });

        // AlertDialog creates its buttons only when shown, and getButton returns null before that.
        // The color is therefore set here rather than before show().
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(res.getColor(R.color.red_400));
            }
        });
        dialog.show();
    }

    /**
     * The choice depends on the signed-in user's own trial calls. With any left, the other
     * profile's trial availability is used; otherwise its regular video call availability is used.
     */
    public static int getProfileVideoAvailablityIncludingTrials(Profile profile) {
        if (profile == null) {
            // video call unavailable
            return 3;
        }

        return App.getProfile().getTrialVideoCallsLeft() > 0
                ? profile.getTrialVideoCallAvailability()
                : profile.getVideoCallAvailability();
    }

    /**
     * True for every availability value except 3.
     */
    public static boolean isProfileAvailableForCallIncludingTrials(Profile profile) {
        return getProfileVideoAvailablityIncludingTrials(profile) != 3;
    }

    public interface DeleteAccountDialogListener {
        // true if pressed DELETE
        void onDismiss(boolean pressedDelete);
    }
}
