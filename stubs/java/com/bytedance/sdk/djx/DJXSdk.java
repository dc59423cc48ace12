// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt: start
// reports success once init was called; the service serves the dramas of the data file
// dramas.json beside DramaCatalog (class path); the drama player is a placeholder Fragment.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXError;

public final class DJXSdk {
    private static final DramaCatalog SERVICE = new DramaCatalog();
    private static final DJXWidgetFactory FACTORY = new DJXWidgetFactory();
    private static boolean initialized;

    private DJXSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message, DJXError error);
    }

    public static void init(Context context, String configName, DJXSdkConfig config) {
        initialized = true;
    }

    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initialized) {
                listener.onStartComplete(true, "", null);
            } else {
                listener.onStartComplete(false, "DJXSdk.init not called", DJXError.build(-1, "DJXSdk.init not called"));
            }
        });
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static DJXWidgetFactory factory() {
        return FACTORY;
    }
}
