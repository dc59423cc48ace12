// Stand-in for the short-video content SDK (com.bytedance.sdk.dp), which is not rebuilt: start
// reports success once init was called; the video feed is a placeholder Fragment.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DPSdk {
    private static final DPWidgetFactory FACTORY = new DPWidgetFactory();
    private static boolean initialized;
    private static boolean started;

    private DPSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static void init(Context context, String configName, DPSdkConfig config) {
        initialized = true;
    }

    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            started = initialized;
            listener.onStartComplete(started, started ? "" : "DPSdk.init not called");
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static DPWidgetFactory factory() {
        return FACTORY;
    }
}
