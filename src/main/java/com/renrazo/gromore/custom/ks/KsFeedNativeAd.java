/*
 * Wraps a loaded KsNativeAd as a mediation custom native ad. The constructor copies the ad's
 * texts, app details, interaction type and image or video material into the base class's setters
 * once, then attaches a video listener that only logs. When the mediation layer calls
 * registerView, the creative views are merged into the click views. For a RelativeLayout
 * container, the ad is also registered for interaction with a listener that forwards clicks and
 * exposures to callAdClick and callAdShow. Unless custom video applies, the SDK's own video view
 * is then mounted into the binder's media view. The context saved by the constructor is used there
 * to build that video view.
 */
package com.renrazo.gromore.custom.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class KsFeedNativeAd extends MediationCustomNativeAd {


    /**
     * Kept only so registerView can build the SDK video view.
     */
    private Context context;
    private KsNativeAd ksNativeAd;


    private static final String logTag = "KsFeedNativeAd";
    /**
     * Attached as the constructor's last step. Field initializers run before the constructor body,
     * so this is already non-null then. Every callback only logs, except onVideoPlayReady, which
     * does nothing.
     */
    KsNativeAd.VideoPlayListener videoPlayListener = new KsNativeAd.VideoPlayListener() {
        @Override
        public void onVideoPlayStart() {
            Log.d(logTag, "onVideoStart");
        }

        @Override
        public void onVideoPlayPause() {
            Log.d(logTag, "onVideoPause");
        }

        @Override
        public void onVideoPlayResume() {
            Log.d(logTag, "onVideoResume");
        }

        @Override
        public void onVideoPlayComplete() {
            Log.d(logTag, "onVideoCompleted");
        }

        @Override
        public void onVideoPlayError(int i, int i1) {
            // Both SDK error values are logged exactly as received.
            Log.i(logTag, "onVideoError errorCode = " + i + " errorMessage = " + i1);
        }

        @Override
        public void onVideoPlayReady() {

        }
    };


    public KsFeedNativeAd(Context context, KsNativeAd ksNativeAd) {
        Log.i(logTag, "KsFeedNativeAd init");

        // The package name is taken for every ad, whatever its interaction type.
        setPackageName(ksNativeAd.getAppPackageName());


        MediationNativeAdAppInfo mediationNativeAdAppInfo = new MediationNativeAdAppInfo();

        // Full download details are filled only when hasFullAppInfo passes. Otherwise only the
        // product name is set. For example, an ad with interaction type 2 always takes the else
        // branch.
        if (hasFullAppInfo(ksNativeAd)) {
            mediationNativeAdAppInfo.setAppName(ksNativeAd.getAppName());
            mediationNativeAdAppInfo.setAuthorName(ksNativeAd.getCorporationName());
            mediationNativeAdAppInfo.setPackageSizeBytes(ksNativeAd.getAppPackageSize());
            mediationNativeAdAppInfo.setPermissionsUrl(ksNativeAd.getPermissionInfoUrl());
            mediationNativeAdAppInfo.setPrivacyAgreement(ksNativeAd.getAppPrivacyUrl());
            mediationNativeAdAppInfo.setVersionName(ksNativeAd.getAppVersion());
        } else {
            mediationNativeAdAppInfo.setAppName(ksNativeAd.getProductName());
        }

        setNativeAdAppInfo(mediationNativeAdAppInfo);

        // The calls above read the parameter directly; the last step reads this field, so it must
        // be assigned before then.
        this.ksNativeAd = ksNativeAd;

        this.context = context;
        setActionText(ksNativeAd.getActionDescription());
        setDescription("快手");
        setIconUrl(ksNativeAd.getAppIconUrl());
        // The source falls back from app name to product name, and stays "" when both are empty.
        String appName = "";
        if (!TextUtils.isEmpty(ksNativeAd.getAppName())) {
            appName = ksNativeAd.getAppName();
        } else if (!TextUtils.isEmpty(ksNativeAd.getProductName())) {
            appName = ksNativeAd.getProductName();
        }

        setSource(appName);
        // The title prefers the ad source and otherwise takes the ad description, even when that
        // is empty too.
        String adSource = "";
        if (!TextUtils.isEmpty(ksNativeAd.getAdSource())) {
            adSource = ksNativeAd.getAdSource();
        } else {
            adSource = ksNativeAd.getAdDescription();
        }
        setTitle(adSource);
        setExpressAd(false);  //非模版广告
        setStarRating(ksNativeAd.getAppScore());
        // Maps the SDK's interaction type to the mediation code: 1 becomes 4, 2 becomes 3, and any
        // other value becomes -1.
        if (ksNativeAd.getInteractionType() == 1) {
            setInteractionType(4);//下载类广告
        } else if (ksNativeAd.getInteractionType() == 2) {
            setInteractionType(3);
        } else {
            setInteractionType(-1);//其它
        }
        if (ksNativeAd.getMaterialType() == 2) { // 单图（大图）
            // The first image must exist and be non-null. Mode 3 is set here first and then
            // refined once the size is known.
            if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty() &&
                    ksNativeAd.getImageList().get(0) != null) {
                setAdImageMode(3);
                KsImage image = ksNativeAd.getImageList().get(0);
                if (image != null) {
                    setImageUrl(image.getImageUrl());

                    setImageHeight(image.getHeight());    //设置图片高度

                    setImageWidth(image.getWidth());     //设置图片宽度

                    // Example: a 720 wide by 1280 high image gives mode 16. An 800 by 800 image is
                    // not narrower than it is tall, so it keeps mode 3.
                    if (image.getWidth() < image.getHeight()) {
                        setAdImageMode(16);     //设置图片模式为竖版 宽小于高
                    } else {
                        setAdImageMode(3);     //设置图片模式为横版
                    }
                }
            }
        } else if (ksNativeAd.getMaterialType() == 3) { // 多图片
            // URLs are copied in list order. Width and height are not set for this mode.
            if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
                setAdImageMode(4);
                List<String> listUrl = new ArrayList<>();
                for (KsImage image : ksNativeAd.getImageList()) {
                    listUrl.add(image.getImageUrl());
                }
                setImageList(listUrl);
            }
        } else if (ksNativeAd.getMaterialType() == 1) { // 视频
            setAdImageMode(5); //视频
            KsImage imageInfo = ksNativeAd.getVideoCoverImage();
            // Without a cover image, the first list image is used instead. If neither exists, URL
            // and size stay unset while the mode is still 5.
            if (imageInfo == null) {
                if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty() && ksNativeAd.getImageList().get(0) != null) {
                    imageInfo = ksNativeAd.getImageList().get(0);
                }
            }
            if (imageInfo != null) {
                setImageUrl(imageInfo.getImageUrl());
                setImageHeight(imageInfo.getHeight());
                setImageWidth(imageInfo.getWidth());
            }
        } else {
            setAdImageMode(-1);//未知类型
        }
        this.ksNativeAd.setVideoPlayListener(videoPlayListener);
    }

    /**
     * Passed to registerViewForInteraction in registerView. handleDownloadDialog returns false,
     * and the two dialog callbacks do nothing.
     */
    KsNativeAd.AdInteractionListener adInteractionListener = new KsNativeAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
            Log.d(logTag, "onADClicked");
            callAdClick();
        }

        @Override
        public void onAdShow(KsNativeAd ksNativeAd) {
            Log.d(logTag, "onADExposed");
            callAdShow();
        }

        @Override
        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
            return false;
        }

        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {

        }
    };


    /**
     * True only for download ads (interaction type 1) whose version, corporation name, privacy URL
     * and permission URL are all non-empty. App name and package size are not checked.
     */
    private boolean hasFullAppInfo(KsNativeAd ksNativeAd) {
        return ksNativeAd.getInteractionType() == 1
                && !TextUtils.isEmpty(ksNativeAd.getAppVersion())
                && !TextUtils.isEmpty(ksNativeAd.getCorporationName())
                && !TextUtils.isEmpty(ksNativeAd.getAppPrivacyUrl())
                && !TextUtils.isEmpty(ksNativeAd.getPermissionInfoUrl());
    }

    /**
     * 广告从原来的位置断开
     */
    public void removeFromParent(View curView) {
        // Detaches a view so it can be added elsewhere. A null view, or one with no ViewGroup
        // parent, is left as it is. Exceptions are printed, not thrown.
        try {
            if (curView != null) {
                ViewParent parent = curView.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(curView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasDislike() {
        Log.i("yyy", "hasDislike");

        // Always reports dislike support.
        return true;
    }

    @Override
    public String getVideoUrl() {
        // Returns a fixed literal whatever the wrapped ad holds.
        return "video url";
    }

    @Override
    public TTFeedAd.CustomizeVideo getNativeCustomVideoReporter() {
        // A new reporter is made on each call. Each report method only logs, and its getVideoUrl
        // returns null.
        return new TTFeedAd.CustomizeVideo() {

            @Override
            public void reportVideoStart() {
                Log.i("yyy", "reportVideoStart");
            }

            @Override
            public void reportVideoAutoStart() {
                Log.i("yyy", "reportVideoAutoStart");
            }

            @Override
            public void reportVideoStartError(int arg1, int arg2) {
                Log.i("yyy", "reportVideoStartError");
            }

            @Override
            public void reportVideoPause(long playDuration) {
                Log.i("yyy", "reportVideoPause");
            }

            @Override
            public void reportVideoContinue(long playDuration) {
                Log.i("yyy", "reportVideoContinue");
            }

            @Override
            public void reportVideoBreak(long playDuration) {
                Log.i("yyy", "reportVideoBreak");
            }

            @Override
            public void reportVideoError(long videoDuration, int arg1, int arg2) {
                Log.i("yyy", "reportVideoError");
            }

            @Override
            public void reportVideoFinish() {
                Log.i("yyy", "reportVideoFinish");
            }

            @Override
            public String getVideoUrl() {
                return null;
            }
        };
    }


    /**
     * This and the next two lifecycle methods log, then delegate to the base class unchanged.
     */
    @Override
    public void onDestroy() {
        Log.i("yyy", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Log.i("yyy", "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.i("yyy", "onPause");
        super.onPause();
    }

    @Override
    public void registerView(Activity activity, ViewGroup container,
                             List<View> clickViews, List<View> creativeViews, List<View> mLogoView,
                             MediationViewBinder mediationViewBinder) {
        // The base registration runs first, with the lists exactly as they were passed in.
        super.registerView(activity, container, clickViews, creativeViews, mLogoView, mediationViewBinder);
        if (clickViews != null && creativeViews != null) {
            // Creative views become clickable too; this mutates the caller's clickViews list. If
            // either list is null, no merge happens.
            clickViews.addAll(creativeViews);
        }
        // Only a RelativeLayout container gets SDK registration and a media view. Any other
        // container gets only the base registration above.
        if (container instanceof RelativeLayout) {
            if (ksNativeAd != null) {
                ksNativeAd.registerViewForInteraction(container, clickViews, adInteractionListener);
            }

            // When custom video is in use and the ad has a non-empty video URL, nothing is mounted
            // here. In every other case the SDK's own video view is tried, whatever the material
            // type.
            if (isUseCustomVideo() && ksNativeAd != null && !TextUtils.isEmpty(ksNativeAd.getVideoUrl())) {
                //广告有视频素材

            } else {
                // The media view is found by the binder's mediaViewId. If it is absent, nothing is
                // mounted.
                FrameLayout mMediaView = container.findViewById(mediationViewBinder.mediaViewId);
                if (ksNativeAd != null && mMediaView != null) {
                    KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
                    // The video starts muted; autoplay type 0 is handed to the SDK as is.
                    videoPlayConfig.setVideoSoundEnable(false);
                    videoPlayConfig.setVideoAutoPlayType(0);
                    View mVideoView = ksNativeAd.getVideoView(context, videoPlayConfig);
                    // A null video view ends registerView here, and the media view keeps its
                    // current children.
                    if (mVideoView == null) {
                        return;
                    }
                    // A view can have only one parent, so it is detached first in case it is
                    // already attached somewhere. Otherwise addView would throw.
                    removeFromParent(mVideoView);
                    mMediaView.removeAllViews();
                    // -1 is MATCH_PARENT, so the video fills the media view in both directions.
                    mMediaView.addView(mVideoView, -1, -1);
                }
            }

        }
    }

}
