/*
 * Turns a millisecond timestamp into a date-time label that stops at the minute, for the chat
 * screens.
 */
package cn.qualerel.chat.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of the chat screens. Messages within the same minute share one label.
 */
public class TimeUtils {

    /**
     * @param timestamp 毫秒时间戳
     * @return e.g. "2019-05-20 13:14"
     */
    public static String dateTime(long timestamp) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; the
        // device's default time zone and locale apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }
}
