/*
 * Logs at error level only when the app is debuggable; init reads that flag once, so log prints
 * nothing until init has run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.context;

import android.content.Context;
import android.util.Log;

public class DebugLog {

    private static boolean initialized;
    private static boolean debuggable;

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        debuggable = ContextUtils.isDebuggable(context);
        initialized = true;
    }


    public static void log(String tag, String log) {
        if (debuggable) {
            Log.e("OpenImage", tag + "---->" + log);
        }
    }
}
