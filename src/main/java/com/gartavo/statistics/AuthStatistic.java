/*
 * Maps authentication problems onto analytics calls. Local empty-field codes, each paired with a
 * user-facing message in the Event constants, are sent through Statistics.External.sendGaEvent.
 * Server ApiError codes are either turned into analytics string resources or tracked as client
 * events. Codes without a matching case are silently ignored.
 */
package com.gartavo.statistics;

import com.gartavo.R;
import com.calredor.greenwood.api.ApiError;

public class AuthStatistic {

    /**
     * Local codes for empty-field validation failures. They appear both as cases in sendGaEvent
     * and as Event codes below, so a new code needs adding in both places.
     */
    private static final int AUTH_STARTED = 1;
    private static final int LOGIN_EMAIL_EMPTY = 2;
    private static final int LOGIN_PASS_EMPTY = 3;
    private static final int RESET_EMAIL_EMPTY = 4;
    private static final int REGISTER_NAME_EMPTY = 5;
    private static final int REGISTER_EMAIL_EMPTY = 6;
    private static final int REGISTER_PASS_EMPTY = 7;
    private static final int REGISTER_BDAY_EMPTY = 8;

    /**
     * Picks the screen string (login, restore or register) and the error string for a local code.
     * AUTH_STARTED and unknown codes send nothing. For example, code 5 sends ga_auth_register with
     * ga_err_no_name.
     */
    public static void sendGaEvent(int errorCode) {
        switch (errorCode) {
            case LOGIN_EMAIL_EMPTY:
                Statistics.External.sendGaEvent(R.string.ga_auth_login, R.string.ga_err_no_email);
                break;
            case LOGIN_PASS_EMPTY:
                Statistics.External.sendGaEvent(R.string.ga_auth_login, R.string.ga_err_no_pass);
                break;
            case RESET_EMAIL_EMPTY:
                Statistics.External.sendGaEvent(R.string.ga_auth_restore, R.string.ga_err_no_email);
                break;
            case REGISTER_NAME_EMPTY:
                Statistics.External.sendGaEvent(R.string.ga_auth_register, R.string.ga_err_no_name);
                break;
            case REGISTER_EMAIL_EMPTY:
                Statistics.External.sendGaEvent(R.string.ga_auth_register, R.string.ga_err_no_email);
                break;
            case REGISTER_PASS_EMPTY:
                Statistics.External.sendGaEvent(R.string.ga_auth_register, R.string.ga_err_no_pass);
                break;
            case REGISTER_BDAY_EMPTY:
                Statistics.External.sendGaEvent(R.string.ga_auth_register, R.string.ga_err_no_bdate);
                break;
        }
    }

    /**
     * Returns a string resource id for four API codes and 0 for all others, so 0 means there is no
     * mapping. For example, 115 gives R.string.ga_err_email_invalid.
     */
    public static int convertApiErrorToGa(ApiError apiError) {
        int errCode = 0;
        switch (apiError.getCode()) {
            case 104:
                errCode = R.string.ga_err_profile_invalid;
                break;
            case 111:
                errCode = R.string.ga_err_profile_exists;
                break;
            case 115:
                errCode = R.string.ga_err_email_invalid;
                break;
            case 116:
                errCode = R.string.ga_err_pass_short;
                break;
        }
        return errCode;
    }

    /**
     * Handles the same codes as convertApiErrorToGa plus 106, and other codes track nothing. Only
     * code 115 attaches emailSignIn to the tracked event.
     */
    public static void trackClientEvent(ApiError apiError, String emailSignIn) {
        switch (apiError.getCode()) {
            case 104:
                Statistics.trackClientEvent(R.string.ce_err_auth_user_invalid);
                break;
            case 111:
                Statistics.trackClientEvent(R.string.ce_err_auth_user_exists);
                break;
            case 115:
                Statistics.trackClientEvent(R.string.ce_err_auth_email_invalid, emailSignIn);
                break;
            case 116:
                Statistics.trackClientEvent(R.string.ce_err_auth_password_short);
                break;
            case 106:
                Statistics.trackClientEvent(R.string.ce_err_auth_user_deleted);
                break;
        }
    }

    /**
     * Pairs a local code with the string resource of the message for that case. AUTH_START carries
     * 0 as its resource id.
     */
    public static class Event {

        public int code;
        public int stringResId;

        public Event(int code, int stringResId) {
            this.code = code;
            this.stringResId = stringResId;
        }
    }

    /**
     * Fixed Event instances, one per local code. The empty-email events for login, reset and
     * register share the same message resource.
     */
    public static class Events {

        public static final Event AUTH_START = new Event(AUTH_STARTED, 0);
        public static final Event LOGIN_EMAIL_EMPTY = new Event(AuthStatistic.LOGIN_EMAIL_EMPTY, R.string.auth_error_enter_email);
        public static final Event LOGIN_PASS_EMPTY = new Event(AuthStatistic.LOGIN_PASS_EMPTY, R.string.auth_error_enter_pass);
        public static final Event RESET_EMAIL_EMPTY = new Event(AuthStatistic.RESET_EMAIL_EMPTY, R.string.auth_error_enter_email);
        public static final Event REGISTER_NAME_EMPTY = new Event(AuthStatistic.REGISTER_NAME_EMPTY, R.string.auth_error_enter_name);
        public static final Event REGISTER_EMAIL_EMPTY = new Event(AuthStatistic.REGISTER_EMAIL_EMPTY, R.string.auth_error_enter_email);
        public static final Event REGISTER_PASS_EMPTY = new Event(AuthStatistic.REGISTER_PASS_EMPTY, R.string.auth_error_enter_pass);
        public static final Event REGISTER_BDAY_EMPTY = new Event(AuthStatistic.REGISTER_BDAY_EMPTY, R.string.auth_error_enter_birthday);

    }
}
