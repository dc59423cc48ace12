/*
 * Static helpers that tell whether a Context can still be used, whether the app is debuggable and
 * whether the caller runs on the main thread. isContextAlive unwraps at most one ContextWrapper
 * layer and then defers to isActivityDestroyed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.context;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

public class ContextUtils {
    /**
     * Only an Activity, or a ContextWrapper whose direct base is an Activity, can be reported
     * dead. Any other context, including null, yields true.
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper cw = (ContextWrapper) context;
            if (cw.getBaseContext() instanceof Activity) {
                return !isActivityDestroyed((Activity) cw.getBaseContext());
            }
        }
        return true;
    }

    public static boolean isDebuggable(Context context) {
        // Treated as debuggable when the application info cannot be read
        boolean debuggable = true;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
        }
        return debuggable;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed.
        if (activity == null) return true;
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isMainThread() {
        // myLooper is null on a thread without a looper, so such threads report false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static Activity getActivity(Context context) {
        // Plain cast: the context must itself be an Activity, not a wrapper around one, or
        // ClassCastException is thrown.
        return (Activity) context;
    }
}
