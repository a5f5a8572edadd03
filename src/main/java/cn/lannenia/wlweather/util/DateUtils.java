package cn.lannenia.wlweather.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static String formatNow(String str) {
        return new SimpleDateFormat(str, Locale.CHINA).format(new Date());
    }

    /** Turns a yyyyMMdd number string into "MM/dd". */
    public static String formatAsMonthDay(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            int parseInt = Integer.parseInt(str);
            // Drops the year by keeping the last four digits. There is no range check, so 12345678
            // becomes 5678 and then "56/78".
            parseInt -= (parseInt / 10000) * 10000;
            int i = parseInt / 100;
            return StringUtils.formatTwoDigits(i) + "/" + StringUtils.formatTwoDigits(parseInt - (i * 100));
        } catch (NumberFormatException unused) {
            return "";
        }
    }

    public static String formatAsChineseDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            int parseInt = Integer.parseInt(str);
            // Same digit split as formatAsMonthDay, with Chinese month and day suffixes.
            parseInt -= (parseInt / 10000) * 10000;
            int i = parseInt / 100;
            return StringUtils.formatTwoDigits(i) + "月" + StringUtils.formatTwoDigits(parseInt - (i * 100)) + "日";
        } catch (NumberFormatException unused) {
            return "";
        }
    }

    public static String weekdayOf(String str) {
        try {
            Date parse;
            int parseInt = Integer.parseInt(str);
            int i = parseInt / 10000;
            parseInt -= i * 10000;
            int i2 = parseInt / 100;
            // The parts are not zero-padded. The yyyy-MM-dd parse still accepts single-digit
            // months and days.
            String i3 = i + "-" + i2 + "-" + (parseInt - (i2 * 100));
            parse = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(i3);
            Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            // Field 7 is Calendar.DAY_OF_WEEK, where 1 is Sunday. The default branch covers 7,
            // Saturday.
            switch (instance.get(7)) {
                case 1:
                    return "周日";
                case 2:
                    return "周一";
                case 3:
                    return "周二";
                case 4:
                    return "周三";
                case 5:
                    return "周四";
                case 6:
                    return "周五";
                default:
                    return "周六";
            }
        } catch (Throwable th) {
            return "";
        }
    }

    public static long parseToMillis(String str, String str2) {
        // -1 means the string could not be parsed. An invalid pattern still throws.
        long j = -1;
        try {
            j = new SimpleDateFormat(str2, Locale.getDefault()).parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return j;
    }

    public static String yesterdayDate() {
        // Subtracts exactly 24 hours from now and formats in the default time zone.
        return formatMillis(System.currentTimeMillis() - 86400000, "yyyyMMdd");
    }

    public static String formatDuration(int i) {
        // Input is milliseconds. 3723000 gives "1:02:03". Under an hour there is no hours field,
        // so 83000 gives "01:23".
        i /= 1000;
        int i2 = i % 60;
        int i3 = (i / 60) % 60;
        i /= 3600;
        if (i > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", new Object[]{Integer.valueOf(i), Integer.valueOf(i3), Integer.valueOf(i2)});
        }
        return String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Integer.valueOf(i3), Integer.valueOf(i2)});
    }

    public static long localEpochDay(long j) {
        TimeZone timeZone = TimeZone.getDefault();
        // Shifts UTC millis by the local zone offset at that instant, so the division counts local
        // calendar days. With a +8 h offset, 57600000 (16 h) becomes 86400000, which is day 1.
        return (j + ((long) timeZone.getOffset(j))) / 86400000;
    }

    public static String formatDate(Date date, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(date);
    }

    public static String formatMillis(long j, String str) {
        return new SimpleDateFormat(str, Locale.CHINA).format(new Date(j));
    }

    public static String getCurrentDate() {
        return formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static int dayDifference(long j, long j2) {
        return (int) (localEpochDay(j) - localEpochDay(j2));
    }

    public static boolean isSameDay(long j, long j2) {
        long j3 = j - j2;
        // The 24-hour window is checked first. Two instants a full day or more apart are never the
        // same day.
        return j3 < 86400000 && j3 > -86400000 && localEpochDay(j) == localEpochDay(j2);
    }

    public static String formatCurrentTime(String str) {
        return formatDate(new Date(), new SimpleDateFormat(str, Locale.CHINA));
    }
}
