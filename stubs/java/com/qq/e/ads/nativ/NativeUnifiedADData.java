// Stand-in for the Tencent GDT ad SDK (com.qq.e.ads.nativ), which is not rebuilt: a video-type ad
// with no video and no picture, so that the app's video template hosts its MediaView, the
// placeholder. Binding reports the exposure once the container is on screen, and a click on a
// bound view.
package com.qq.e.ads.nativ;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    private NativeADEventListener eventListener;
    private boolean destroyed;

    NativeUnifiedADData() {
    }

    public String getTitle() {
        return "广告";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    /** 2: video. */
    public int getAdPatternType() {
        return 2;
    }

    public int getPictureWidth() {
        return 1280;
    }

    public int getPictureHeight() {
        return 720;
    }

    public int getECPM() {
        return 0;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public boolean isAppAd() {
        return false;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews, List<View> creativeViews) {
        AdPlaceholder.whenShown(container, () -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
    }

    /**
     * Does nothing: the MediaView already holds the placeholder and the listener hears no video
     * event, whereas the SDK plays the ad's video in it and reports to that listener.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    /**
     * Registers nothing here, unlike the SDK, which handles clicks on these views.
     */
    public void bindCTAViews(List<View> views) {
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
    }
}
