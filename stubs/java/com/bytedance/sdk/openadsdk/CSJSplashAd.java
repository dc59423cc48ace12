// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt:
// a splash ad whose view is the placeholder. Once its listener is set it reports the show, and
// SHOW_MILLIS later the close (close type 2: countdown over); a tap reports a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class CSJSplashAd {
    public static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View splashView;
    private SplashAdListener listener;
    private final Runnable close = () -> {
        if (listener != null) {
            listener.onSplashAdClose(this, 2);
        }
    };

    CSJSplashAd(Context context) {
        splashView = AdPlaceholder.create(context);
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener splashAdListener) {
        listener = splashAdListener;
        handler.removeCallbacks(close);
        handler.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        handler.postDelayed(close, SHOW_MILLIS);
    }

    public View getSplashView() {
        return splashView;
    }

    public MediationManager getMediationManager() {
        return new MediationManager();
    }

    public class MediationManager {
        public void destroy() {
            handler.removeCallbacks(close);
            listener = null;
        }
    }
}
