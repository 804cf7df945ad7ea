/*
 * Formats times for display: "n minutes/hours/days ago" plurals, dd.MM.yyyy dates,
 * today/yesterday/weekday labels, and age limits for a birth date picker. getRelativeDate reads
 * midnight and current_year, which only syncTime fills, so syncTime must run first. The shared
 * formatters take the locale once, when the class loads.
 */
package com.gartavo.utils;

import android.app.DatePickerDialog;
import android.os.Build;
import android.widget.DatePicker;

import com.gartavo.App;
import com.gartavo.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Millisecond start of the current year and of today, set by syncTime. Both stay 0 until it
     * runs.
     */
    public static long current_year = 0;
    public static long midnight = 0;

    /**
     * Lengths in milliseconds. DAY is 86,400,000, so DAY * 5 in getRelativeDate still fits in an
     * int.
     */
    public static final int SEC = 1000;
    private static final int MIN = 60000;
    private static final int HOUR = MIN * 60;
    private static final int DAY = HOUR * 24;

    public static final int YEAR_DEFAULT = 50;
    public static final int YEAR_LIMIT = 18;

    private static final int YEARS_18 = 18;
    private static final int YEARS_99 = 99;

    private static final SimpleDateFormat mDateFormatDayYear = new SimpleDateFormat("d MMMM yyyy", Utils.getCurrentLocale(App.getContext()));
    private static final SimpleDateFormat mDateFormatDay = new SimpleDateFormat("d MMMM", Utils.getCurrentLocale(App.getContext()));
    private static final SimpleDateFormat mDateFormatDayOfWeek = new SimpleDateFormat("EEEE", Utils.getCurrentLocale(App.getContext()));
    private static final SimpleDateFormat mDateFormatHours = new SimpleDateFormat("HH:mm", Utils.getCurrentLocale(App.getContext()));

    /**
     * Each array holds plural ids in the order minutes, hours, days, matching indexes 0, 1 and 2
     * in createStrTimesAgo.
     */
    public static final int[] TIMES_AGO_PLURALS = new int[]{R.plurals.minutes_ago, R.plurals.hours_ago, R.plurals.days_ago};
    public static final int[] WAS_ONLINE_TIMES_AGO_PLURALS = new int[]{R.plurals.was_online_minutes_ago, R.plurals.was_online_hours_ago, R.plurals.was_online_days_ago};
    public static final int[] WAS_ONLINE_TIMES_AGO_PLURALS_FEMALE = new int[]{R.plurals.she_was_online_minutes_ago, R.plurals.she_was_online_hours_ago, R.plurals.she_was_online_days_ago};

    /**
     * Takes milliseconds since the epoch and formats with the default locale and time zone.
     * Returns "n/a" if formatting throws.
     */
    public static String timeStampToDDMMYYYY(long timestamp) {
        try {
            DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
            Date date = new Date(timestamp);
            return formatter.format(date);
        } catch (Exception ex) {
            return "n/a";
        }
    }

    public static String createStrTimesAgo(long beginTime, long nowTime) {
        return createStrTimesAgo(beginTime, nowTime, TIMES_AGO_PLURALS);
    }

    /**
     * Limits a birth date to ages 18 to 99. The latest date is today's date 18 years back at
     * 23:59:59.999, and the earliest is today's date 99 years back at midnight. Does nothing at
     * API level 11 or lower.
     */
    public static void setMinMaxDateToDatePicker(DatePickerDialog dateDialog) {
        if (Build.VERSION.SDK_INT > 11) {
            DatePicker datePicker = dateDialog.getDatePicker();
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, c.get(Calendar.YEAR) - YEARS_18);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            c.set(Calendar.MILLISECOND, 999);
            datePicker.setMaxDate(c.getTimeInMillis());

            c = Calendar.getInstance();
            c.set(Calendar.YEAR, c.get(Calendar.YEAR) - YEARS_99);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            datePicker.setMinDate(c.getTimeInMillis());
        }
    }

    /**
     * Buckets the difference. Under a minute, or negative, gives the zero-minutes string. 150,000
     * ms gives 2 minutes and 7,200,000 ms gives 2 hours. A day or more gives whole days, and every
     * count is rounded down.
     */
    public static String createStrTimesAgo(long beginTime, long nowTime, int[] pluralIds) {
        String value = "";
        long diff = nowTime - beginTime;

        if (diff < 0) {
            value = Utils.getQuantityString(App.getContext(), pluralIds[0], 0, 0);
        } else if (diff < MIN) {
            value = Utils.getQuantityString(App.getContext(), pluralIds[0], 0, 0);
        } else if (diff < HOUR) {
            int minutes = (int) (diff / MIN);
            value = Utils.getQuantityString(App.getContext(), pluralIds[0], minutes, minutes);
        } else if (diff < DAY) {
            int hours = (int) (diff / HOUR);
            value = Utils.getQuantityString(App.getContext(), pluralIds[1], hours, hours);
        } else {
            int days = (int) (diff / DAY);
            value = Utils.getQuantityString(App.getContext(), pluralIds[2], days, days);
        }

        return value;
    }

    /**
     * Zeroes the time of day to get today's local midnight. It then moves to day 1 of the year,
     * with the time still zeroed, to get the year start.
     */
    public static void syncTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        midnight = c.getTimeInMillis();
        c.set(Calendar.DAY_OF_YEAR, 1);
        current_year = c.getTimeInMillis();
    }

    /**
     * Expects milliseconds, matching midnight. After midnight gives hour and minute when isOnline
     * is set, else time_today. Up to a day earlier gives time_yesterday, and up to five days
     * earlier gives the weekday. Earlier this year gives day and month; older times add the year.
     */
    public static String getRelativeDate(long unixtime, boolean isOnline) {

        String str = "";
        if (unixtime > midnight) {
            if (isOnline) {
                str = mDateFormatHours.format(unixtime);
            } else {
                str = App.getContext().getString(R.string.time_today);
            }
        } else if (unixtime > midnight - DAY) {
            str = App.getContext().getString(R.string.time_yesterday);
        } else if (unixtime > midnight - DAY * 5) {
            str = mDateFormatDayOfWeek.format(unixtime);
        } else if (unixtime > current_year) {
            str = mDateFormatDay.format(unixtime);
        } else {
            str = mDateFormatDayYear.format(unixtime);
        }

        return str;
    }

}
