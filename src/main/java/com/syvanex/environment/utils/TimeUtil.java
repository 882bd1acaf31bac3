package com.syvanex.environment.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the screens and the server write them.
 */
public class TimeUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss", the start time of a study record.
     */
    public static String getCurrentTimeHMS() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The earliest date the year pickers offer: 1 January 2000.
     */
    public static Calendar getStartDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set leaves milliseconds at the current value; only the fields up to seconds are
        // reset.
        calendar.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        return calendar;
    }

    /**
     * A study time in seconds as hours and minutes, e.g. 3720 gives "1小时2分钟".
     */
    public static CharSequence getStudyDuration(long seconds) {
        long hours = seconds / 3600;
        // Under a minute shows "0分钟".
        long minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was: "刚刚", minutes, hours or days ago, and the
     * date itself after 30 days. A text that is not such a time is returned as it is.
     */
    public static String getTimeFormatText(String createTime) {
        Date date;
        try {
            date = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(createTime);
        } catch (ParseException | NullPointerException e) {
            return createTime;
        }
        // A time in the future gives negative minutes, which shows as "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // For example, 150 minutes gives "2小时前".
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        // Keeps only the "yyyy-MM-dd" part.
        return createTime.substring(0, 10);
    }
}
