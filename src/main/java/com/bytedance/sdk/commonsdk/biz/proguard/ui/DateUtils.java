/*
 * Date helpers built on SimpleDateFormat and android.text.format.Time: a day count between two
 * yyyy-MM-dd strings, formatting and parsing with a caller-given pattern, and a check of whether
 * the current local time lies inside a daily hour-minute window that may cross midnight. Each call
 * creates its own formatter, so no formatter is shared between threads.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.text.format.Time;

import com.tencent.bugly.crashreport.CrashReport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {



    /* 计算两个日期之间的天数差
     * @param startDate 开始日期，格式为yyyy-MM-dd
     * @param endDate 结束日期，格式为yyyy-MM-dd
     * @return 两个日期之间的天数差
     */
    public static long daysBetween(String startDate, String endDate) {
        long days = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf.parse(startDate);
            Date date2 = sdf.parse(endDate);
            // Integer division truncates toward zero, e.g. a start one day and twelve hours before
            // the end gives 1, and a start after the end gives a negative count.
            days = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            // Unparseable input on either side yields 0, the same result as two equal dates.
            days = 0;
        }

        return days;
    }


    /**
     * 格式化日期
     *
     * @param date   需要被格式化的日期
     * @param format 格式
     */
    public static String formatDate(Date date, String format) {
        // A null date or an invalid pattern makes SimpleDateFormat throw.
        return new SimpleDateFormat(format).format(date);
    }


    /**
     * Returns true when now lies between begin and end on today's date; when begin is not before
     * end, the window is treated as crossing midnight.
     */
    public static boolean isInTimeRange(int beginHour, int beginMinute, int endHour, int endMinute) {
        boolean isInTime = false;
        long now = java.lang.System.currentTimeMillis();

        Time nowTime = new Time();
        nowTime.set(now);

        Time beginTime = new Time();
        beginTime.set(now);
        beginTime.hour = beginHour;
        beginTime.minute = beginMinute;

        Time endTime = new Time();
        endTime.set(now);
        endTime.hour = endHour;
        endTime.minute = endMinute;

        if (!beginTime.before(endTime)) {
            // Moves begin back to yesterday, so the window runs from yesterday's begin to today's
            // end, e.g. 22:00-06:00 at 03:00 is inside.
            beginTime.set(beginTime.toMillis(true) - 24 * 60 * 60 * 1000);
            if (!nowTime.before(beginTime) && !nowTime.after(endTime)) {
                isInTime = true;
            } else {
                // End becomes begin plus one day, which is today's begin, so any time at or after
                // it also counts; for 22:00-06:00, 23:00 is inside and 12:00 is not, and equal
                // begin and end cover the whole day.
                endTime.set(beginTime.toMillis(true) + 24 * 60 * 60 * 1000);
                if (!nowTime.before(endTime)) {
                    isInTime = true;
                }
            }
        } else {
            if (!nowTime.before(beginTime) && !nowTime.after(endTime)) {
                isInTime = true;
            }
        }
        return isInTime;
    }

    public static Date parseDate(String date, String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Defaults to the current time, so a parse failure returns now rather than null, after
        // reporting to CrashReport.
        Date d = new Date();
        try {
            d = sdf.parse(date);
        }catch (Exception e){
            CrashReport.postCatchedException(e);
        }
        return d;
    }
}
