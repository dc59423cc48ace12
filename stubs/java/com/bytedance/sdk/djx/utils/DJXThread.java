// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt.
package com.bytedance.sdk.djx.utils;

import android.os.Handler;
import android.os.Looper;

public final class DJXThread {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DJXThread() {
    }

    /** Runs at once on the main thread, otherwise posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
