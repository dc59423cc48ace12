// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which is not rebuilt: a video-type ad
// with no video and no picture, so that the app's video template hosts its media view
// (XNativeView), the placeholder. Registering a container reports the exposure once it is on
// screen, and a click on a registered view.
package com.baidu.mobads.sdk.api;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    NativeResponse() {
    }

    public enum MaterialType {
        NORMAL,
        VIDEO
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    public interface AdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();

        void onADFunctionClick();
    }

    public interface AdShakeViewListener {
        void onDismiss();
    }

    public String getTitle() {
        return "广告";
    }

    public String getImageUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public int getMainPicWidth() {
        return 1280;
    }

    public int getMainPicHeight() {
        return 720;
    }

    public MaterialType getMaterialType() {
        return MaterialType.VIDEO;
    }

    /** 1: open a page. */
    public int getAdActionType() {
        return 1;
    }

    public String getActButtonString() {
        return "查看详情";
    }

    public String getBrandName() {
        return "";
    }

    public String getPublisher() {
        return "";
    }

    public String getVideoUrl() {
        return null;
    }

    public String getECPMLevel() {
        return "0";
    }

    public String getAppPackage() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public long getAppSize() {
        return 0;
    }

    public String getAppPermissionLink() {
        return "";
    }

    public String getAppPrivacyLink() {
        return "";
    }

    public boolean isAdAvailable(Context context) {
        return true;
    }

    /**
     * The listener is dropped, so no download-window or privacy callbacks ever fire.
     */
    public void setAdPrivacyListener(AdDownloadWindowListener listener) {
    }

    /**
     * Only exposure and clicks are reported here, never onADExposureFailed, onADStatusChanged or
     * onAdUnionClick. Each non-null click or creative view has any click listener it had replaced.
     */
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        AdPlaceholder.whenShown(container, listener::onADExposed);
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
    }
}
