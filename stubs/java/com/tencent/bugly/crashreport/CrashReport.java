// Stand-in for the Bugly crash-report SDK (com.tencent.bugly.crashreport), which is not rebuilt:
// it takes what it is given and reports nothing; caught exceptions go to Logcat only.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {
    }

    public static class UserStrategy {
        private long appReportDelay;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppReportDelay(long delayMillis) {
            appReportDelay = delayMillis;
            return this;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", "caught exception (not reported)", throwable);
    }
}
