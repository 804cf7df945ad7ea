/*
 * Date formatting helper.
 */
package com.calredor.greenwood.utils;

import android.content.Context;

import java.util.Calendar;

public class DateUtils {

    /**
     * The date in the user's date format setting.
     */
    public static CharSequence createForUserLocale(Context context, Calendar calendar) {
        java.text.DateFormat format = android.text.format.DateFormat.getDateFormat(context);
        // The formatter uses the device zone by default; taking the calendar's zone shows the
        // calendar's own date, which can differ near midnight.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
