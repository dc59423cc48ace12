// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which is not rebuilt: an express ad
// whose view is the placeholder; render() reports the render, the view reports its exposure once
// on screen and a click when tapped.
package com.baidu.mobads.sdk.api;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;
import android.view.View;

public class ExpressResponse {
    private final View adView;
    private ExpressInteractionListener interactionListener;

    ExpressResponse(Context context) {
        adView = AdPlaceholder.create(context);
        adView.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClick();
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String msg, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressCloseListener {
        void onAdClose(ExpressResponse response);
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    public interface ExpressAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();

        void onADFunctionClick();
    }

    public static class AdData {
        public String getTitle() {
            return "广告";
        }
    }

    public AdData getAdData() {
        return new AdData();
    }

    public String getECPMLevel() {
        return "0";
    }

    public View getExpressAdView() {
        return adView;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public void render() {
        AdPlaceholder.MAIN.post(() -> {
            if (interactionListener != null) {
                interactionListener.onAdRenderSuccess(adView, adView.getWidth(), adView.getHeight());
                AdPlaceholder.whenShown(adView, interactionListener::onAdExposed);
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The close, dislike and privacy listeners are dropped, so their callbacks never fire, and
     * render never reports a failure.
     */
    public void setAdCloseListener(ExpressCloseListener listener) {
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
    }

    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) {
    }
}
