/*
 * Formats a tag and alternating key/value arguments into one line, and writes it to the platform
 * debug log only when debugEnabled is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log;

import android.util.Log;

public class DebugLog {
    public static boolean debugEnabled;

    public static String formatPair(Object key, Object value) {
        // A null key or value prints as empty, so a null pair gives ":".
        if (key == null) {
            key = "";
        }
        if (value == null) {
            value = "";
        }
        return String.format("%s:%s", new Object[]{key, value});
    }

    // Builds "[tag] k1:v1,k2:v2"; a trailing unpaired value is appended as is.
    public static String format(String tag, Object... pairs) {
        // Nothing is produced only when both are null; a null tag alone becomes "-".
        if (tag == null && pairs == null) {
            return "";
        }
        Object[] objArr = new Object[1];
        if (tag == null) {
            tag = "-";
        }
        objArr[0] = tag;
        StringBuilder sb = new StringBuilder(String.format("[%s] ", objArr));
        if (pairs != null) {
            int index;
            int pairCount = pairs.length;
            for (index = 0; index + 1 < pairs.length; index += 2) {
                sb.append(formatPair(pairs[index], pairs[index + 1]));
                // A comma follows a pair only when more arguments remain: ("t", "a", 1, "b") gives
                // "[t] a:1,b", and ("t", "a", 1) gives "[t] a:1".
                if (index + 1 < pairCount - 1) {
                    sb.append(",");
                }
            }
            if (index == pairs.length - 1) {
                sb.append(pairs[index]);
            }
        }
        return sb.toString();
    }

    public static void d(String tag, Object... pairs) {
        if (debugEnabled) {
            Log.d("OpenId", format(tag, pairs));
        }
    }
}
