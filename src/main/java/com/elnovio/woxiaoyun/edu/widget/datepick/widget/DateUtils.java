/*
 * Converts between Date values and calendar fields for the date picker, using the default time
 * zone and locale through Calendar.getInstance. getDate builds a Date from its parts, and each
 * getter reads one field through the field helper, which creates a fresh Calendar on every call.
 */
package com.elnovio.woxiaoyun.edu.widget.datepick.widget;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择框用的日期工具；月份按 1~12 计，星期按 Calendar 的 1（周日）~7（周六）。
 */
public class DateUtils {

    /**
     * @param month 1~12
     */
    public static Date getDate(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the same arguments always give an
        // equal Date.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar.getTime();
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /**
     * @return 1~12
     */
    public static int getMoth(Date date) {
        // Calendar.MONTH counts from 0, so January is shifted from 0 to 1, the reverse of month -
        // 1 in getDate.
        return field(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * @return 1 周日 ~ 7 周六
     */
    public static int getWeek(Date date) {
        return field(date, Calendar.DAY_OF_WEEK);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
