/*
 * Formats and parses dates for display, and compares instants by local calendar day. Compact
 * yyyyMMdd digit strings are split with integer arithmetic into a month and a day for short
 * labels, or rebuilt as a date to find a Chinese weekday name. localEpochDay shifts epoch millis
 * by the default time zone's offset, so dayDifference and isSameDay compare days as the user sees
 * them. Parse failures return an empty string or -1 instead of throwing.
 */
package cn.lannenia.wlweather.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Shared formatter that uses the device's default locale; it can be passed to formatDate.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Turns a yyyyMMdd number string into "MM/dd". */
    public static String formatAsMonthDay(String dateDigits) {
        if (TextUtils.isEmpty(dateDigits)) {
            return "";
        }
        try {
            int date = Integer.parseInt(dateDigits);
            // Drops the year: 12340506 minus 12340000 leaves 506, which gives month 5 and day 6,
            // so the result is "05/06".
            date -= (date / 10000) * 10000;
            int month = date / 100;
            return StringUtils.formatTwoDigits(month) + "/" + StringUtils.formatTwoDigits(date - (month * 100));
        } catch (NumberFormatException unused) {
            return "";
        }
    }

    public static String formatAsChineseDate(String dateDigits) {
        if (TextUtils.isEmpty(dateDigits)) {
            return "";
        }
        try {
            int date = Integer.parseInt(dateDigits);
            date -= (date / 10000) * 10000;
            int month = date / 100;
            return StringUtils.formatTwoDigits(month) + "月" + StringUtils.formatTwoDigits(date - (month * 100)) + "日";
        } catch (NumberFormatException unused) {
            return "";
        }
    }

    public static String weekdayOf(String dateDigits) {
        try {
            Date parsed;
            int date = Integer.parseInt(dateDigits);
            int year = date / 10000;
            date -= year * 10000;
            int month = date / 100;
            // The fields are not zero-padded, as in "1234-5-6", and SimpleDateFormat still reads
            // this form. Null or non-numeric input, or any other failure, reaches the catch and
            // returns an empty string.
            String dateText = year + "-" + month + "-" + (date - (month * 100));
            parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateText);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            // The default branch covers Saturday.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    return "周日";
                case Calendar.MONDAY:
                    return "周一";
                case Calendar.TUESDAY:
                    return "周二";
                case Calendar.WEDNESDAY:
                    return "周三";
                case Calendar.THURSDAY:
                    return "周四";
                case Calendar.FRIDAY:
                    return "周五";
                default:
                    return "周六";
            }
        } catch (Throwable th) {
            return "";
        }
    }

    public static long parseToMillis(String text, String pattern) {
        // Stays -1 when the text does not match the pattern.
        long millis = -1;
        try {
            millis = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static String yesterdayDate() {
        // Subtracts exactly 24 hours from now, then formats the result in the default time zone.
        return formatMillis(System.currentTimeMillis() - 86400000, "yyyyMMdd");
    }

    public static String formatDuration(int duration) {
        // Input is in milliseconds. For 3725000 that is 3725 seconds: seconds 5, minutes 2, hours
        // 1, giving "1:02:05". Under one hour, 65000 gives "01:05".
        duration /= 1000;
        int seconds = duration % 60;
        int minutes = (duration / 60) % 60;
        duration /= 3600;
        if (duration > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", new Object[]{Integer.valueOf(duration), Integer.valueOf(minutes), Integer.valueOf(seconds)});
        }
        return String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)});
    }

    public static long localEpochDay(long millis) {
        TimeZone timeZone = TimeZone.getDefault();
        // Adding the zone offset makes the division count days from local midnight. In a UTC+8
        // zone, 16:00 UTC already falls on the next local day.
        return (millis + timeZone.getOffset(millis)) / 86400000;
    }

    public static String formatDate(Date date, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(date);
    }

    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getCurrentDate() {
        return formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static int dayDifference(long millis, long otherMillis) {
        // Positive when millis falls on a later local day than otherMillis.
        return (int) (localEpochDay(millis) - localEpochDay(otherMillis));
    }

    public static boolean isSameDay(long millis, long otherMillis) {
        long difference = millis - otherMillis;
        // Instants 24 hours or more apart are rejected before the local days are compared.
        return difference < 86400000 && difference > -86400000 && localEpochDay(millis) == localEpochDay(otherMillis);
    }

    public static String formatCurrentTime(String pattern) {
        return formatDate(new Date(), new SimpleDateFormat(pattern, Locale.CHINA));
    }
}
