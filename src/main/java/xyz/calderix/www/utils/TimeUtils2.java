/*
 * Formats server timestamps and the current time with SimpleDateFormat, and does day and duration
 * arithmetic on milliseconds. The string formatters share formatSeconds, which turns seconds into
 * a Date, and toText, which renders any Date in the device's time zone.
 */
package xyz.calderix.www.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times. The server sends times as Unix timestamps in seconds, as strings; dates are
 * written "yyyy-MM-dd" and times "yyyy-MM-dd HH:mm", so that both sort as strings.
 */
public class TimeUtils2 {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String DETAIL_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Days are counted as fixed 24-hour spans of milliseconds, not as calendar days.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Today's date, "yyyy-MM-dd".
     */
    public static String getToday() {
        return toText(new Date(), DATE_PATTERN);
    }

    /**
     * A timestamp in seconds as "yyyy-MM-dd"; "" when there is none.
     */
    public static String formatDate(String seconds) {
        return formatSeconds(seconds, DATE_PATTERN);
    }

    /**
     * A timestamp in seconds as "yyyy-MM-dd HH:mm"; "" when there is none.
     */
    public static String formatTime(String seconds) {
        return formatSeconds(seconds, TIME_PATTERN);
    }

    /**
     * A timestamp in seconds as "yyyy-MM-dd HH:mm:ss"; "" when there is none.
     */
    public static String formatDetailTime(String seconds) {
        return formatSeconds(seconds, DETAIL_TIME_PATTERN);
    }

    /**
     * A play position or length in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatTime(long millis) {
        // For 3725000 ms: 3725 s gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, so "1:02:05";
        // 65000 ms gives "01:05". Leftover milliseconds are dropped.
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * A length in milliseconds as whole minutes.
     */
    public static long convertDuration(long millis) {
        // Truncates, so 150000 ms, which is 2.5 minutes, gives 2.
        return millis / 60000;
    }

    /**
     * Whether now lies between start and end, both ends included. Both are written as formatDate or
     * formatTime writes them; now is written the same way as end and compared as a string.
     */
    public static boolean isInPeriod(String start, String end) {
        // Picking now's pattern by end's length, 16 characters for TIME_PATTERN and 10 for
        // DATE_PATTERN, makes end count to the minute or for its whole day. A date-only start
        // sorts before any time on that day, because a shorter prefix compares lower, so that
        // whole day is in the period.
        String now = toText(new Date(), end.length() > DATE_PATTERN.length() ? TIME_PATTERN : DATE_PATTERN);
        return now.compareTo(start) >= 0 && now.compareTo(end) <= 0;
    }

    /**
     * Whole days from the given time in milliseconds to now.
     */
    public static int daysSince(long millis) {
        // Integer division truncates, so 36 hours ago gives 1.
        return (int) ((System.currentTimeMillis() - millis) / DAY_MILLIS);
    }

    /**
     * Whole days from now to the given time in milliseconds, negative once it has passed.
     */
    public static int daysUntilExpiry(long millis) {
        // Division truncates toward zero, so anything less than a day either side of now gives 0.
        return (int) ((millis - System.currentTimeMillis()) / DAY_MILLIS);
    }

    /**
     * Today's day of the month, from 1.
     */
    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The number of days in the current month.
     */
    public static int getMonthDays() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The current time as "yyyyMMddHHmmss", for file names.
     */
    public static String getTimeString() {
        return toText(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * A value that is not a number of seconds is taken to be written already and returned as it is.
     */
    private static String formatSeconds(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            // Date takes milliseconds, hence the multiplication by 1000; trim lets a value with
            // surrounding spaces still parse.
            return toText(new Date(Long.parseLong(seconds.trim()) * 1000), pattern);
        } catch (NumberFormatException e) {
            // Text such as an already formatted date fails parseLong and passes through unchanged.
            return seconds;
        }
    }

    private static String toText(Date date, String pattern) {
        // A new SimpleDateFormat per call, because an instance keeps state while formatting and
        // can't be shared across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
