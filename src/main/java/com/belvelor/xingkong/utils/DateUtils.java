/*
 * Handles date strings: one method re-renders a string from one pattern to another in the
 * Asia/Shanghai zone, and the other names the weekday of a yyyy-MM-dd date in Chinese.
 */
package com.belvelor.xingkong.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 将 sourceFormat 格式的时间字符串转换为 targetFormat 格式（Asia/Shanghai 时区）
     *
     * @param dateText 按 sourceFormat 格式的时间字符串
     * @param sourceFormat 原时间格式
     * @param targetFormat 目标时间格式
     * @return 时间字符串，解析失败时为空字符串
     */
    public static String convertDateFormat(String dateText, String sourceFormat, String targetFormat) {
        String dateFormat = "";
        try {

            SimpleDateFormat formatter = new SimpleDateFormat(sourceFormat);
            // Parsing uses the device's default zone while output uses Asia/Shanghai, so with a
            // UTC default a parsed 08:00 is written as 16:00.
            Long srcTimeLong= formatter.parse(dateText).getTime();
            SimpleDateFormat sdf = new SimpleDateFormat(targetFormat);
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            dateFormat = sdf.format(new Date(srcTimeLong));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays empty when parsing or formatting throws.
        return dateFormat;
    }

    public static String getWeekdayName(String date) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar alltimes = Calendar.getInstance();
        try {
            // If the text fails to parse, the calendar keeps the current time and today's weekday
            // name is returned.
            alltimes.setTime(sdf.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exactly one of these checks matches, so the result is a single name such as 周一.
        if (alltimes.get(alltimes.DAY_OF_WEEK) == Calendar.SUNDAY) {
            result+="周日";
        }
        if (alltimes.get(alltimes.DAY_OF_WEEK) == Calendar.MONDAY) {
            result+="周一";
        }
        if (alltimes.get(alltimes.DAY_OF_WEEK) == Calendar.TUESDAY) {
            result+="周二";
        }
        if (alltimes.get(alltimes.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            result+="周三";
        }
        if (alltimes.get(alltimes.DAY_OF_WEEK) == Calendar.THURSDAY) {
            result+="周四";
        }
        if (alltimes.get(alltimes.DAY_OF_WEEK) == Calendar.FRIDAY) {
            result+="周五";
        }
        if (alltimes.get(alltimes.DAY_OF_WEEK) == Calendar.SATURDAY) {
            result+="周六";
        }
        return result;
    }

}
