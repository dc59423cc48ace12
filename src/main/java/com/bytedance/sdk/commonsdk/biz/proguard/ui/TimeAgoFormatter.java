/*
 * Turns a yyyy-MM-dd HH:mm:ss timestamp into a Chinese relative-time label by comparing it with
 * the current time at one-second precision.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgoFormatter {

    public static String formatTimeAgo(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentTime = new Date(System.currentTimeMillis());
        // Formatting and re-parsing now drops the milliseconds, so both times are in whole
        // seconds.
        String currentTimeStr = format.format(currentTime);

        Date currentDate;
        Date commentDate;
        try {
            currentDate = format.parse(currentTimeStr);
            commentDate = format.parse(time);
        } catch (ParseException e) {
            // A string that does not match the pattern reaches the caller as an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }

        long timeDiff = currentDate.getTime() - commentDate.getTime();
        int timeDiffSeconds = (int) (timeDiff / 1000);

        // Bands: under 60 s, minutes up to 29, a fixed half-hour label from 30 to 59 minutes,
        // whole hours, then whole days; e.g. 7300 s gives 2小时前, and a future time gives a negative
        // difference that lands in the first band.
        if (timeDiffSeconds < 60) {
            return "刚刚";
        } else if (timeDiffSeconds < 1800) {
            return timeDiffSeconds / 60 + "分钟前";
        } else if (timeDiffSeconds < 3600) {
            return "半小时前";
        } else if (timeDiffSeconds < 86400) {
            return timeDiffSeconds / 3600 + "小时前";
        } else {
            return timeDiffSeconds / 86400 + "天前";
        }
    }
}
