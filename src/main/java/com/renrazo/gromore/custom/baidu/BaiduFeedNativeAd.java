/*
 * Adapts one Baidu NativeResponse into a GroMore self-rendered native ad. The constructor copies
 * the text, icon, interaction type and image mode and URLs from the response, and fills
 * download-app info when isAppDownload holds. registerView, for RelativeLayout containers only,
 * adds a download-window listener that pauses and resumes the video view. It also renders media
 * into the binder's media view with an XNativeView and registers the container with the response,
 * whose interactionListener forwards clicks and exposures to callAdClick and callAdShow. The
 * lifecycle and video-report overrides only log, or log and delegate to the base class.
 */
package com.renrazo.gromore.custom.baidu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import java.util.List;

public class BaiduFeedNativeAd extends MediationCustomNativeAd {

    /**
     * Package-private so the shake and slide listeners can log under the same tag.
     */
    static final String logTag = BaiduFeedNativeAd.class.getSimpleName();

    /**
     * Kept from the constructor and used only to build the XNativeView in registerView.
     */
    private Context context;
    /**
     * Null until registerView renders media, and it stays null when rendering is skipped; the
     * download-window callbacks check for null for that reason.
     */
    private XNativeView nativeView;

    private NativeResponse nativeResponse; //请求对象

    /**
     * nativeResponse must be non-null, because it is dereferenced immediately for the package name
     * and every other field.
     */
    public BaiduFeedNativeAd(Context context, NativeResponse nativeResponse) {
        Log.i(logTag, "baiduFeedNativeAd init");

        this.nativeResponse = nativeResponse;

        /*
         * 获取百度广告数据信息并填充MediationNativeAdAppInfo,方便聚合后台获取
         * */
        MediationNativeAdAppInfo mediationNativeAdAppInfo = new MediationNativeAdAppInfo();
        //百度渠道的广告包名
        setPackageName(nativeResponse.getAppPackage());


        // App details are filled only for download ads whose version, publisher, privacy link and
        // permission link are all non-empty.
        if(isAppDownload(nativeResponse)) {
            //百度渠道的应用描述，包括权限和隐私协议
            mediationNativeAdAppInfo.setAppName(nativeResponse.getBrandName());//百度渠道的应用名称
            mediationNativeAdAppInfo.setAuthorName(nativeResponse.getPublisher());//百度渠道的应用作者
            mediationNativeAdAppInfo.setPackageSizeBytes(nativeResponse.getAppSize());//百度渠道的应用大小
            mediationNativeAdAppInfo.setPermissionsUrl(nativeResponse.getAppPermissionLink());//百度渠道的应用权限描述url
            mediationNativeAdAppInfo.setPrivacyAgreement(nativeResponse.getAppPrivacyLink());//百度渠道的应用隐私协议url
            mediationNativeAdAppInfo.setVersionName(nativeResponse.getAppVersion());//百度渠道的应用版本
        }

        // Always set; for non-download ads this is an info object with no fields filled.
        setNativeAdAppInfo(mediationNativeAdAppInfo);

        this.context = context;

        /*
         * 来源优先使用 BrandName，为空时使用 Title
         * */
        String source = "";
        // Example: a brand of "" and a title of "News" gives the source "News"; when both are
        // empty, the source stays "".
        if (!TextUtils.isEmpty(this.nativeResponse.getBrandName())) {
            source = this.nativeResponse.getBrandName();
        } else if (!TextUtils.isEmpty(this.nativeResponse.getTitle())) {
            source = this.nativeResponse.getTitle();
        }

        setSource(source);
        setTitle(this.nativeResponse.getTitle());
        // A fixed string, not text taken from the response.
        setDescription("百度");
        setActionText(this.nativeResponse.getActButtonString());
        setIconUrl(this.nativeResponse.getIconUrl());
        setExpressAd(false);
        setStarRating(0d);

        // Action type 2, the same value isAppDownload requires, maps to interaction type 4; type 1
        // maps to 3; every other value maps to -1.
        if (this.nativeResponse.getAdActionType() == 2) {
            setInteractionType(4);
        } else if (this.nativeResponse.getAdActionType() == 1) {
            setInteractionType(3);
        } else {
            setInteractionType(-1);
        }

        // For normal material, a non-empty multi-picture list takes precedence. For example, three
        // URLs give mode 4 with the whole list, and only without such a list is the single main
        // image used. When neither is present, no image mode is set in this branch.
        if (this.nativeResponse.getMaterialType() == NativeResponse.MaterialType.NORMAL) {

            if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 0) {
                setAdImageMode(4);
                setImageList(nativeResponse.getMultiPicUrls());
            } else if (nativeResponse.getImageUrl() != null) {
                setImageUrl(nativeResponse.getImageUrl());
                setImageHeight(nativeResponse.getMainPicHeight());
                setImageWidth(nativeResponse.getMainPicWidth());

                // A portrait image such as 720x1280 gives mode 16; a landscape or square image
                // such as 1280x720 gives mode 3.
                if (nativeResponse.getMainPicWidth() < nativeResponse.getMainPicHeight()) {
                    setAdImageMode(16);
                } else {
                    setAdImageMode(3);
                }
            }
        } else if (this.nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            //视频类型，adimagemode为video:5
            setAdImageMode(5);
            //视频预览图获取，首先从ImageUrl属性获取，如果为null，将multiPicUrls属性的第一个元素作为预览图
            String imageUrl = nativeResponse.getImageUrl();
            // The preview falls back to the first multi-picture URL, and only when that entry is
            // itself non-null.
            if (imageUrl == null && nativeResponse.getMultiPicUrls() != null
                    && !nativeResponse.getMultiPicUrls().isEmpty() && nativeResponse.getMultiPicUrls().get(0) != null) {
                imageUrl = nativeResponse.getMultiPicUrls().get(0);
            }
            // With no image at all, the mode stays 5 but no image URL or size is set.
            if (imageUrl != null) {
                setImageUrl(imageUrl);
                setImageHeight(nativeResponse.getMainPicHeight());
                setImageWidth(nativeResponse.getMainPicWidth());
            }
        } else {
            // Material that is neither normal nor video gets mode -1.
            setAdImageMode(-1);
        }

    }

    /**
     * activity 当前activity
     * container 渲染广告的容器
     * clickViews 可点击view的集合
     * creativeViews 广告属性内容创意集合(convertView为容器，图片 和关闭按钮除外的其它内容(title,description...),会添加点击事件)
     * mediaViews 主屏media的集合(一般指视频内容或者gif的点击区域)
     * viewBinder 样式集合，大部分为可空字段
     */
    @Override
    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             List<View> mediaViews, MediationViewBinder viewBinder) {
        // Base registration runs first, with the lists as the caller passed them and before
        // clickViews is extended below.
        super.registerView(activity, container, clickViews, creativeViews, mediaViews, viewBinder);

        if (clickViews != null && creativeViews != null) {
            // This changes the caller's clickViews list in place, so the creative views are then
            // passed to the SDK in both the click list and the creative list.
            clickViews.addAll(creativeViews);
        }

        // Everything below, including the listener, the media rendering and the SDK interaction
        // registration, happens only for RelativeLayout containers; other containers get only the
        // base registration.
        if (container instanceof RelativeLayout) {

            //先判断下返回的是不是下载类广告的隐私协议信息
            if (nativeResponse != null && isAppDownload(nativeResponse)) {
                // While the SDK's download-info window is open, the video view is paused and then
                // resumed on close; the other window events are only logged.
                nativeResponse.setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
                    @Override
                    public void adDownloadWindowShow() {
                        //显示下载信息时的回调，暂停视频
                        if (nativeView != null) {
                            nativeView.pause();
                        }
                    }

                    @Override
                    public void adDownloadWindowClose() {
                        if (nativeView != null) {
                            nativeView.resume();
                        }
                    }

                    @Override
                    public void onADPermissionShow() {
                        Log.i(logTag, "onADPermissionShow: ");
                    }

                    @Override
                    public void onADPermissionClose() {
                        Log.i(logTag, "onADPermissionClose: ");
                    }

                    @Override
                    public void onADPrivacyClick() {
                        Log.i(logTag, "onADPrivacyClick: ");
                    }

                    @Override
                    public void onADFunctionClick() {
                        Log.i(logTag, "onADFunctionClick: ");
                    }

                });

            }

            // 自定义视频且有视频地址时不使用 XNativeView 渲染
            if (!isUseCustomVideo() || nativeResponse == null || TextUtils.isEmpty(nativeResponse.getVideoUrl())) {
                // viewBinder must be non-null here, and the view with mediaViewId must be a
                // FrameLayout, because the generic findViewById result is cast to that type.
                FrameLayout photoContainer = container.findViewById(viewBinder.mediaViewId);
                // A container without the media view skips rendering, but the interaction
                // registration below still runs.
                if (this.nativeResponse != null && photoContainer != null) {
                    // A new XNativeView is built on each call, and it replaces the one held in the
                    // field.
                    nativeView = new XNativeView(context);
                    nativeView.setNativeItem(nativeResponse);

                    nativeView.setUseDownloadFrame(false);
                    nativeView.setVideoMute(true);   //设置视频播放静音
                    nativeView.setUseDownloadFrame(true);

                    nativeView.handleCover();
                    nativeView.render();

                    removeFromParent(nativeView);
                    // Clearing first keeps repeated registerView calls from stacking old views in
                    // the media container.
                    photoContainer.removeAllViews();
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the video view fills the media
                    // container in both directions.
                    photoContainer.addView(this.nativeView, -1, -1);
                }
            }
            if (this.nativeResponse != null) {
                // Clicks and exposures on the registered views are reported back through
                // interactionListener.
                this.nativeResponse.registerViewForInteraction(container, clickViews, creativeViews, interactionListener);
            }

        }
    }

    /**
     * Requires action type 2 and four non-empty strings; brand name and app size are not checked,
     * even though the constructor copies them.
     */
    private boolean isAppDownload(NativeResponse nativeResponse) {
        return nativeResponse.getAdActionType() == 2
                && !TextUtils.isEmpty(nativeResponse.getAppVersion())
                && !TextUtils.isEmpty(nativeResponse.getPublisher())
                && !TextUtils.isEmpty(nativeResponse.getAppPrivacyLink())
                && !TextUtils.isEmpty(nativeResponse.getAppPermissionLink());
    }

    /**
     * Built when the object is created. Only clicks and exposures are forwarded to GroMore; status
     * changes, union clicks and exposure failures are ignored.
     */
    NativeResponse.AdInteractionListener interactionListener = new NativeResponse.AdInteractionListener() {
        @Override
        public void onAdClick() {
            //点击
            callAdClick();
        }

        @Override
        public void onADStatusChanged() {
        }

        @Override
        public void onAdUnionClick() {
        }

        @Override
        public void onADExposureFailed(int i) {
            //曝光失败
        }

        @Override
        public void onADExposed() {
            //曝光 显示
            callAdShow();
        }

    };

    @Override
    public String getVideoUrl() {
        return "video url";
    }


    /**
     * Returns true for every ad; the dislike dialog itself is supplied by the loader through
     * setDislikeDialogCallBack after a successful load.
     */
    @Override
    public boolean hasDislike() {
        //是否有dislike事件
        Log.i("yyy", "hasDislike");
        return true;
    }

    /**
     * Each lifecycle hook only logs and then defers to the base class; nativeView is not touched
     * here.
     */
    @Override
    public void onPause() {
        //页面暂停，例如视频播放停止
        Log.i("yyy", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        //页面继续，例如视频播放继续
        Log.i("yyy", "onResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Log.i("yyy", "onDestroy");
        //页面销毁
        super.onDestroy();
    }

    /**
     * Detaches the view from a ViewGroup parent if it has one. A null view or a view without a
     * parent is left as is, and any exception is printed and swallowed.
     */
    public void removeFromParent(View view) {
        try {

            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new reporter is returned on each call. Every report method only logs, and its getVideoUrl
     * returns null.
     */
    @Override
    public TTFeedAd.CustomizeVideo getNativeCustomVideoReporter() {

        //自定义视频上报
        return new TTFeedAd.CustomizeVideo() {
            @Override
            public void reportVideoStart() {
                //上报视频开始播放事件
                Log.i("yyy", "reportVideoStart" );
            }

            @Override
            public void reportVideoPause(final long duration) {
                //上报视频暂停事件
                Log.i("yyy", "reportVideoPause" );
            }

            @Override
            public void reportVideoContinue(final long position) {
                //上报视频继续播放事件
                Log.i("yyy", "reportVideoContinue" );
            }

            @Override
            public void reportVideoStartError(int errorType, int errorCode) {
                //上报视频开始播放失败事件
                Log.i("yyy", "reportVideoStartError" );
            }

            @Override
            public void reportVideoError(final long position, final int errorType, final int errorCode) {
                //上报视频播放失败事件
                Log.i("yyy", "reportVideoError" );
            }

            @Override
            public void reportVideoBreak(final long position) {
                //上报视频播放中断事件
                Log.i("yyy", "reportVideoBreak" );
            }

            @Override
            public void reportVideoAutoStart() {
                //上报视频自动播放开始
                Log.i("yyy", "reportVideoAutoStart" );
            }

            @Override
            public String getVideoUrl() {
                //返回视频地址
                return null;
            }

            @Override
            public void reportVideoFinish() {
                //上报视频播放完成
                Log.i("yyy", "reportVideoFinish" );
            }

        };



    }
}
