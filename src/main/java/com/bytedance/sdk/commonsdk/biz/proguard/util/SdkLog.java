/*
 * Writes debug messages to logcat under the tag SdkLog.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.util.Log;

public final class SdkLog {
    public static void log(String msg) {
        Log.d("SdkLog", msg);
    }
}
