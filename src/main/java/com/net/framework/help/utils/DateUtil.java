/*
 * Formats and parses date strings with SimpleDateFormat under the China locale, computes the
 * minute difference between two timestamps, and returns the moment one day later. A new formatter
 * is created on every call, so no formatter instance is shared between callers.
 */
package com.net.framework.help.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateUtil {

    /** 年月日时分秒 */
    private static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    /** 年月日时分 */
    private static final String FORMAT_YMDHM = "yyyy-MM-dd HH:mm";

    /**
     * 毫秒时长转为 "分:秒"，例如 65000 为 "01:05"
     */
    public static String formatRecordTime(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59. For example, 3,725,000 ms is 3725 s, which gives "62:05";
        // leftover milliseconds are dropped.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return getFormatDateTime(new Date(), FORMAT_YMDHMS);
    }

    public static String getFormatDateTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 从 start 到 end 相差的分钟数（精确到分，秒被忽略）；end 晚于 start 时为正。
     * 两个时间的格式为 yyyy-MM-dd HH:mm（或带秒的 yyyy-MM-dd HH:mm:ss），不能解析时返回 0
     */
    public static int getDiffForYMDHM(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_YMDHM, Locale.CHINA);
        try {
            // parse reads only the yyyy-MM-dd HH:mm prefix and ignores any text after it. For
            // example, 10:00 to 11:30 is 5,400,000 ms, which gives 90 minutes.
            long diff = format.parse(end).getTime() - format.parse(start).getTime();
            return (int) (diff / (60 * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 现在起一天后的时间
     */
    public static Date nextDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 给定时间（yyyy-MM-dd HH:mm:ss）一天后的时间；不能解析时从现在起算
     */
    public static Date nextDate(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(FORMAT_YMDHMS, Locale.CHINA).parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adding to DAY_OF_MONTH rolls over into the next month and year, so January 31 plus one
        // day gives February 1.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }
}
