/*
 * Adapts one Huawei NativeAd to the mediation native-ad model. The constructor copies app info,
 * source, title, action text, icon, rating, interaction type and image mode from the Huawei ad
 * into the base-class setters. registerView binds the caller's layout to Huawei's NativeView: it
 * maps the binder ids to NativeView slots, inserts a MediaView and attaches the ad. It then
 * forwards Huawei video, click, impression and feedback-dislike events to the base class's call
 * methods. These events are wired only when the container is a NativeView.
 */
package com.renrazo.gromore.custom.huawei;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.huawei.hms.ads.AdCloseBtnClickListener;
import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.utils.NativeListener;

import java.util.List;

public class HuaWeiFeedNativeAd extends MediationCustomNativeAd {
    private static final String TAG = "HuaWeiFeedNativeAd";
    /**
     * Set once in the constructor; registerView reads it to attach the ad and its listeners.
     */
    private NativeAd nativeAd;
    /**
     * Used only to create the MediaView placed into the binder's media container.
     */
    private Context context;

    public HuaWeiFeedNativeAd(Context context, NativeAd nativeAd) {
        Log.i(TAG, "huaFeedNativeAd init");
        MediationNativeAdAppInfo appInfo = new MediationNativeAdAppInfo();
        AppInfo appInfo1 = nativeAd.getAppInfo();

        // App details are copied only when advertiser info is present and AppInfo is non-null;
        // otherwise an empty app-info object is still set.
        if (nativeAd.hasAdvertiserInfo() && appInfo1 != null) {
            appInfo.setAppName(appInfo1.getAppName());
            appInfo.setAuthorName(appInfo1.getDeveloperName());
            appInfo.setPackageSizeBytes(appInfo1.getFileSize());
            appInfo.setPermissionsUrl(appInfo1.getPermissionUrl());
            appInfo.setPrivacyAgreement(appInfo1.getPrivacyLink());
            appInfo.setVersionName(appInfo1.getVersionName());
            setPackageName(appInfo1.getPkgName());
        }
        setNativeAdAppInfo(appInfo);

        this.nativeAd = nativeAd;
        this.context = context;


        // The source falls back in order from the app name to the ad title, and to an empty string
        // if both are empty.
        String source = "";
        if (appInfo1 != null) {
            if (!TextUtils.isEmpty(appInfo1.getAppName())) {
                source = appInfo1.getAppName();
            }
        }
        if (TextUtils.isEmpty(source)) {
            if (!TextUtils.isEmpty(nativeAd.getTitle())) {
                source = nativeAd.getTitle();
            }
        }
        setSource(source);


        // When the title is empty, the description is used instead; it is not checked and may
        // itself be empty or null.
        String title = "";
        if (!TextUtils.isEmpty(nativeAd.getTitle())) {
            title = nativeAd.getTitle();
        } else {
            title = nativeAd.getDescription();
        }
        setTitle(title);


        // A fixed description string replaces whatever description the Huawei ad carries.
        setDescription("鲸鸿动能");

        setActionText(this.nativeAd.getCallToAction());
        String iconUrl = "";

        // With no icon, the icon URL stays an empty string rather than null.
        if (nativeAd.getIcon() != null) {
            iconUrl = nativeAd.getIcon().getUri().toString();
        }

        setIconUrl(iconUrl);

        setExpressAd(false);

        double starRating = 0.0d;
        // A missing rating is reported as 0.0.
        if (nativeAd.getRating() != null) {
            starRating = nativeAd.getRating().doubleValue();
        }
        setStarRating(starRating);

        // Huawei interaction type 2 becomes 4 and type 1 becomes 3; any other value, for example
        // 0, becomes -1.
        if (nativeAd.getInteractionType() == 2) {
            setInteractionType(4);
        } else if (nativeAd.getInteractionType() == 1) {
            setInteractionType(3);
        } else {
            setInteractionType(-1);
        }


        // Map the Huawei creative type to the GroMore image mode
        int adImageMode = -1;
        int creativeType = nativeAd.getCreativeType();
        // Types 3, 6, 103 and 106 give mode 5, and 8 and 108 give mode 4. Types 2, 102, 7 and 107,
        // and any unlisted value, keep -1, so 106 gives 5 and 42 gives -1.
        if (creativeType == 2 || creativeType == 102) {
            adImageMode = -1;
        } else {
            if (creativeType == 3 || creativeType == 6) {
                adImageMode = 5;
            } else if (creativeType == 103 || creativeType == 106) {
                adImageMode = 5;
            } else if (creativeType == 7 || creativeType == 107) {
                adImageMode = -1;
            } else if (creativeType == 8 || creativeType == 108) {
                adImageMode = 4;
            }
        }
        setAdImageMode(adImageMode);
    }


    @Override
    public TTFeedAd.CustomizeVideo getNativeCustomVideoReporter() {
        // Every report method here only logs, and this reporter's getVideoUrl returns null while
        // the class's own getVideoUrl returns a fixed string.
        return new TTFeedAd.CustomizeVideo() {
            @Override
            public void reportVideoAutoStart() {
                Log.i("yyy", "reportVideoAutoStart");
            }

            @Override
            public void reportVideoBreak(long l) {
                Log.i("yyy", "reportVideoBreak");
            }

            @Override
            public void reportVideoContinue(long l) {
                Log.i("yyy", "reportVideoContinue");
            }

            @Override
            public void reportVideoError(long l, int i, int i1) {
                Log.i("yyy", "reportVideoError");
            }

            @Override
            public void reportVideoFinish() {
                Log.i("yyy", "reportVideoFinish");
            }

            @Override
            public void reportVideoPause(long l) {
                Log.i("yyy", "reportVideoPause");
            }

            @Override
            public void reportVideoStart() {
                Log.i("yyy", "reportVideoStart");
            }

            @Override
            public void reportVideoStartError(int i, int i1) {
                Log.i("yyy", "reportVideoStartError");
            }

            @Override
            public String getVideoUrl() {
                return null;
            }
        };
    }

    @Override
    public boolean hasDislike() {
        Log.i("yyy", "hasDislike");
        // Always true, so the mediation layer may ask for the dislike dialog the loader attached.
        return true;
    }

    @Override
    public void onDestroy() {
        Log.i("yyy", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.i("yyy", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i("yyy", "onResume");
        super.onResume();
    }

    @Override
    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> nonClickViews, MediationViewBinder viewBinder) {
        // The base class is handed the lists before they are extended below.
        super.registerView(activity, container, clickViews, creativeViews, nonClickViews, viewBinder);

        // The merges chain: non-click views are first added to creativeViews, then all creative
        // views go into clickViews. clickViews therefore ends up holding the non-click views as
        // well, for example 1 click, 2 creative and 1 non-click view become 4 click views.
        if (creativeViews != null && nonClickViews != null) {
            creativeViews.addAll(nonClickViews);
        }

        if (clickViews != null && creativeViews != null) {
            clickViews.addAll(creativeViews);
        }

        // The Huawei binding and every listener below are set only for a NativeView container with
        // an ad. For any other container, no click, impression or video events are forwarded.
        if (container instanceof NativeView && nativeAd != null) {
            NativeView nativeAdView = (NativeView) container;
            // Each slot is looked up by its binder id, and an id that is absent from the layout
            // sets that slot to null.
            nativeAdView.setTitleView(nativeAdView.findViewById(viewBinder.getTitleId()));
            nativeAdView.setDescriptionView(nativeAdView.findViewById(viewBinder.getDecriptionTextId()));
            nativeAdView.setAdSourceView(nativeAdView.findViewById(viewBinder.getSourceId()));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(viewBinder.getCallToActionId()));
            nativeAdView.setIconView(nativeAdView.findViewById(viewBinder.getIconImageId()));
            nativeAdView.setImageView(nativeAdView.findViewById(viewBinder.getMainImageId()));


            // The media container must be a FrameLayout, or this cast throws ClassCastException.
            FrameLayout videoGroup = (FrameLayout) nativeAdView.findViewById(viewBinder.getMediaViewId());

            if (videoGroup != null) {

                MediaView mediaView = new MediaView(context);

                // Clearing the container first stops repeated registration from stacking several
                // MediaViews.
                videoGroup.removeAllViews();


                mediaView.setBackground(null);
                videoGroup.setBackground(null);


                videoGroup.addView(mediaView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                // The media view and all other sub-views are assigned before setNativeAd, so they
                // are in place when the ad is attached.
                nativeAdView.setMediaView(mediaView);
            }


            nativeAdView.setNativeAd(nativeAd);


            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                    .setStartMuted(true)
                    .build();

            nativeAd.setVideoConfiguration(videoConfiguration);
            VideoOperator videoOperator = nativeAd.getVideoOperator();
            // Video events are hooked only when the ad has video. End, pause and start reach the
            // mediation layer, while mute and play only call super.
            if (videoOperator != null && videoOperator.hasVideo()) {
                videoOperator.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                        callVideoCompleted();
                    }

                    @Override
                    public void onVideoMute(boolean b) {
                        super.onVideoMute(b);
                    }

                    @Override
                    public void onVideoPause() {
                        super.onVideoPause();
                        callVideoPause();
                    }

                    @Override
                    public void onVideoPlay() {
                        super.onVideoPlay();
                    }

                    @Override
                    public void onVideoStart() {
                        super.onVideoStart();
                        callVideoStart();
                    }
                });
            }

            nativeAd.setDislikeAdListener(new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                }
            });

            // Huawei clicks map to callAdClick and impressions map to callAdShow, which are the
            // only click and show reports this class makes.
            nativeAd.setNativeListener(new NativeListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    callAdClick();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    callAdShow();
                }
            });

            nativeAd.setAdCloseBtnClickListener(new AdCloseBtnClickListener() {
                @Override
                public void onCloseBtnClick() {

                }
            });


            // A Huawei feedback dislike is reported as a selected dislike; it gives no reason.
            nativeAd.setAdFeedbackListener(new AdFeedbackListener() {
                @Override
                public void onAdDisliked() {
                    callDislikeSelected(0, "");
                }

                @Override
                public void onAdFeedbackShowFailed() {

                }

                @Override
                public void onAdLiked() {

                }
            });
        }
    }

    @Override
    public String getVideoUrl() {
        // Returns a fixed string, not a URL taken from the Huawei ad.
        return "video url";
    }
}
