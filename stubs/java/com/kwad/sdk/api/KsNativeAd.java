// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not rebuilt: a video-type ad with
// no video and no picture, so that the app's video template hosts its video view, the placeholder. Registering a container reports the show
// once it is on screen, and a click on a registered view.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class KsNativeAd {
    KsNativeAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }

    public String getAdDescription() {
        return "广告";
    }

    public String getActionDescription() {
        return "查看详情";
    }

    public String getAdSource() {
        return "广告";
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public String getAppPackageName() {
        return "";
    }

    public long getAppPackageSize() {
        return 0;
    }

    public String getAppVersion() {
        return "";
    }

    public float getAppScore() {
        return 0;
    }

    public String getAppPrivacyUrl() {
        return "";
    }

    public String getPermissionInfoUrl() {
        return "";
    }

    public String getCorporationName() {
        return "";
    }

    public String getProductName() {
        return "";
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage("", 1280, 720));
    }

    public KsImage getVideoCoverImage() {
        return null;
    }

    /**
     * Always null here, where the SDK gives a video ad's video address.
     */
    public String getVideoUrl() {
        return null;
    }

    /** 1: video. */
    public int getMaterialType() {
        return 1;
    }

    /** 2: open a page. */
    public int getInteractionType() {
        return 2;
    }

    public int getECPM() {
        return 0;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return AdPlaceholder.create(context);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        AdPlaceholder.whenShown(container, () -> listener.onAdShow(this));
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClicked(v, this));
                }
            }
        }
    }

    /**
     * Ignores the listener: no video plays in this stub, so no playback callback is ever made,
     * whereas the SDK reports its video's ready, start, pause, completion and errors through it.
     */
    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    public void reportAdVideoPlayStart() {
    }

    public void reportAdVideoPlayEnd() {
    }
}
