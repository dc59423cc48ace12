/*
 * Builds banner ads for a mediation SDK's custom-network slot by loading a Huawei HMS native ad
 * and drawing it into an inflated layout. load stores the context and slot, and for sub type 4
 * with style 2 starts loadNativeAd. The loaded ad is kept in the nativeAd field and wrapped by
 * createAdInfo in an IMediationNativeAdInfo adapter. createBannerView inflates and binds a view
 * from that adapter, and onNativeAdLoaded wraps it in the adView frame before reporting success,
 * with a price when bidding. Clicks, impressions and close taps on the Huawei ad are forwarded to
 * the mediation banner callbacks, and onDestroy releases the ad.
 */
package com.renrazo.gromore.custom.huawei;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.commonsdk.biz.proguard.context.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ThreadUtils;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.huawei.hms.ads.AdCloseBtnClickListener;
import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.utils.NativeListener;
import com.renrazo.gromore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HuaWeiCustomerBannerLoader extends MediationCustomBannerLoader {
    private static final String TAG = "HuaWeiCustomerBannerLoader";

    /**
     * Wrapper FrameLayout that holds the bound banner view. It stays null until onNativeAdLoaded
     * succeeds, so getAdView returns null before that.
     */
    private View adView;

    /**
     * Last loaded Huawei ad. registerView reads this field rather than the ad captured by
     * createAdInfo, and returns early while it is null. onDestroy destroys it and resets it to
     * null.
     */
    private NativeAd nativeAd;

    /**
     * Overwritten on every load. onNativeAdLoaded and bindAdViews cast it to Activity, and
     * inflateAdView and Glide use it, so it must be an Activity for a banner to be built.
     */
    private Context context; // 上下文
    private AdSlot adSlot; // 此次加载相关信息

    /**
     * Read from the service config only for sub type 4. Only the value 2 leads to a native load.
     */
    private int adStyleType; // 广告样式
    /**
     * Hands the work to ThreadUtils.runThenPostToMain instead of running it inline. Results arrive
     * later through callLoadSuccess or callLoadFail from the native-ad callbacks.
     */
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        ThreadUtils.runThenPostToMain(new Runnable() {
            @Override
            public void run() {
                HuaWeiCustomerBannerLoader.this.context = context;
                HuaWeiCustomerBannerLoader.this.adSlot = adSlot;
                // Sub type 4 is the only case that does any work. Sub type 3 and every other value
                // break out without loading and without a callback from this method.
                int subAdType = serviceConfig.getSubAdtype();
                switch (subAdType) {
                    case 3:
                    default: {
                        break;
                    }
                    case 4:
                        adStyleType = serviceConfig.getAdStyleType();
                        String nativePlacementId;
                        try {
                            // A failure to read the network slot id is reported as load failure -1
                            // and stops this load.
                            nativePlacementId = serviceConfig.getADNNetworkSlotId();
                        } catch (Exception e) {
                            callLoadFail(-1, "msg");
                            break;
                        }
                        // Any style other than 2 leaves the load unstarted, and this method makes
                        // no callback for it.
                        if (adStyleType == 2) {
                            loadNativeAd(context, nativePlacementId, serviceConfig);
                        }
                        break;
                }
            }
        });
    }
    @Override
    public View getAdView() {
        return adView;
    }

    /**
     * Bidding type 1 marks a bidding slot. onNativeAdLoaded then reports the ad's price with
     * callLoadSuccess(price) instead of the plain callLoadSuccess().
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // The null check makes repeated onDestroy calls harmless. After this, registerView returns
        // early because the field is null.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // Only logs the outcome after the superclass has handled it. The loaded ad is not changed
        // here.
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        Log.d(TAG, "receiveBidResult: win: "+win+", winnerPrice: "+winnerPrice+", loseReason: "+loseReason+", extra: "+extra);
    }

    /**
     * Builds a Huawei NativeAdLoader for the given placement id. A loaded ad goes to
     * onNativeAdLoaded with the same context, and an SDK failure code is passed straight to
     * callLoadFail with an empty message.
     */
    private void loadNativeAd(Context context, String nativePlacementId, MediationCustomServiceConfig serviceConfig) {

        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, nativePlacementId);
        builder.setNativeAdLoadedListener(nativeAd -> onNativeAdLoaded(context, nativeAd))
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdFailed(int i) {
                        callLoadFail(i, "");
                    }
                });

        // Uses default native-ad options and default request parameters. No targeting or size
        // values are set.
        builder.setNativeAdOptions(new NativeAdConfiguration.Builder().build());
        NativeAdLoader adLoader = builder.build();
        adLoader.loadAd(new AdParam.Builder().build());
    }


    /**
     * Turns a loaded Huawei ad into the banner view and reports the load result to the mediation
     * layer.
     */
    private void onNativeAdLoaded(Context context, NativeAd nativeAd) {
        // A null ad is reported as failure code 9999.
        if (nativeAd == null) {
            callLoadFail(9999,"没有返回数据");
            return;
        }
        this.nativeAd = nativeAd;
        // The stored context must be set and its Activity not yet destroyed. Otherwise the method
        // returns here without any success or failure callback, and the ad stays in the field.
        if (this.context != null && !((Activity) this.context).isDestroyed()) {
            final View bannerView = createBannerView(createAdInfo(this.nativeAd));
            // A null view comes from creative types that map to image mode 4 or -1, or from an
            // inflate error. In that case the load is reported as a failure.
            if (null == bannerView) {
                callLoadFail(-1, "msg");
                return;
            }
            // The inflated banner is wrapped in a new FrameLayout, so getAdView always returns
            // this wrapper and not the inflated layout.
            adView = new FrameLayout(context);
            ((FrameLayout)adView).addView(bannerView);

            if (isBidding()) {
                try {
                    // The price is turned into a string and parsed back to a double. A negative
                    // price is reported as 0, so -1.5 becomes 0. If parsing throws, the exception
                    // is printed and the load is reported as a failure.
                    double price = Double.parseDouble(nativeAd.getBiddingInfo().getPrice()+"");
                    if (price < 0) {
                        price = 0;
                    }
                    callLoadSuccess(price);
                } catch (Exception e) {
                    e.printStackTrace();
                    callLoadFail(-1, "msg");
                }
            } else {
                callLoadSuccess();
            }
        }
    }

    /**
     * Adapts the Huawei ad to the mediation native-ad interface, which createBannerView,
     * inflateAdView and bindAdViews read from. The getters read the captured nativeAd parameter,
     * while registerView works on the loader's nativeAd field.
     */
    private IMediationNativeAdInfo createAdInfo(NativeAd nativeAd) {
        IMediationNativeAdInfo iMediationNativeAdInfo = new IMediationNativeAdInfo() {

            @Override
            public String getTitle() {
                // Falls back to the ad's description when the title is null or empty.
                return TextUtils.isEmpty(nativeAd.getTitle()) ? nativeAd.getDescription() : nativeAd.getTitle();
            }

            @Override
            public String getDescription() {
                // Fixed text, not the ad's own description. bindAdViews shows it after a fixed
                // prefix in the description view.
                return "鲸鸿动能";
            }

            @Override
            public double getStarRating() {
                // A missing rating is reported as 0.
                return nativeAd.getRating() == null ? 0 : nativeAd.getRating();
            }

            @Nullable
            @Override
            public String getSource() {
                // Picks the source text in order: app name, then ad title, then "". For example,
                // with an app whose name is empty and a title "Shoes", appName becomes "" and
                // "Shoes" is returned. With no app info and an empty title, the result is "".
                String appName = null;
                AppInfo appInfo = nativeAd.getAppInfo();
                if (appInfo != null) {
                    if (!TextUtils.isEmpty(appInfo.getAppName())) {
                        appName = appInfo.getAppName();
                    } else {
                        appName = "";
                    }
                }
                return TextUtils.isEmpty(appName) ? !TextUtils.isEmpty(nativeAd.getTitle()) ? nativeAd.getTitle() : "" : appName;
            }

            @Override
            public String getIconUrl() {
                // Returns the icon URI as a string, or "" when the ad has no icon.
                String uri = "";
                if (nativeAd.getIcon() != null) {
                    uri = nativeAd.getIcon().getUri().toString();
                }
                return uri;
            }
            @Override
            public String getImageUrl() {
                // Uses the first ad image, then the icon, and returns "" if neither exists. For
                // example, with two images it returns the first image's URI, and with no images
                // but an icon it returns the icon URI.
                Image image = null;
                if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
                    image = nativeAd.getImages().get(0);
                } else if (nativeAd.getIcon() != null) {
                    image = nativeAd.getIcon();
                }
                return image != null ? image.getUri().toString() : "";
            }


            @Override
            public List<String> getImageList() {
                // Returns null rather than an empty list when the ad has no images. Otherwise it
                // holds one URI string per image, in SDK order.
                List<String> imageList = null;
                if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
                    imageList = new ArrayList<>();
                    for (int i = 0; i < nativeAd.getImages().size(); i++) {
                        imageList.add(nativeAd.getImages().get(i).getUri().toString());
                    }
                }
                return imageList;
            }

            @Override
            public String getActionText() {
                return nativeAd.getCallToAction();
            }

            @Override
            public int getAdImageMode() {
                // 将华为创意类型转换为聚合图片模式
                int creativeType = nativeAd.getCreativeType();
                // Only four results are possible. For example, creative type 106 gives 5, 107
                // gives 2, 108 gives 4, and any unlisted type such as 1 gives -1. createBannerView
                // builds a view only for results 2 and 5.
                switch (creativeType) {
                    case 3:
                    case 6:
                    case 103:
                    case 106:
                        return 5;
                    case 7:
                    case 107:
                        return 2;
                    case 8:
                    case 108:
                        return 4;
                    default:
                        return -1;
                }
            }

            @Override
            public boolean hasDislike() {
                return false;
            }

            @Override
            public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {

            }

            @Override
            public void setDislikeDialog(TTDislikeDialogAbstract dialog) {

            }

            @Override
            public int getInteractionType() {
                // Maps Huawei interaction type 2 to 4 and type 1 to 3, and anything else to -1.
                // bindAdViews then picks the button label from these mapped values.
                if (nativeAd.getInteractionType() == 2) {
                    return 4;
                } else if (nativeAd.getInteractionType() == 1) {
                    return 3;
                }
                return -1;
            }

            @Override
            public TTAdDislike getDislikeDialog(TTDislikeDialogAbstract dialog) {
                return null;
            }

            @Nullable
            @Override
            public MediationAdDislike getDislikeDialog(Activity activity) {
                return getDislikeDialog(activity, null);
            }

            @Nullable
            @Override
            public MediationAdDislike getDislikeDialog(Activity activity, Map<String, Object> map) {
                return null;
            }

            @Override
            public TTAdDislike getDislikeDialog2(Activity activity) {
                return null;
            }

            @Override
            public MediationNativeAdAppInfo getNativeAdAppInfo() {
                // Returns a new, unfilled app-info object on each call.
                return new MediationNativeAdAppInfo();
            }

            @Override
            public DislikeInfo getDislikeInfo() {
                return null;
            }

            @Override
            public void registerView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, List<View> mediaViews, IMediationViewBinder viewBinder) {
                // Binding happens only when the container passed in is a Huawei NativeView. With
                // any other container, the method returns without registering views or listeners.
                if(HuaWeiCustomerBannerLoader.this.nativeAd == null || !(container instanceof NativeView)) {
                    return;
                }

                NativeView nativeView = (NativeView) container;
                // Appends the media views to the caller's creativeViews list, mutating it.
                // bindAdViews passes null for mediaViews, so nothing is merged on that path.
                if(creativeViews != null && mediaViews != null) {
                    creativeViews.addAll(mediaViews);
                }

                // Each ad element is found in the container by the id the view binder supplies.
                // The ids set in inflateAdView must match views in the inflated layout for those
                // elements to be attached.
                nativeView.setTitleView(nativeView.findViewById(viewBinder.getTitleId()));
                nativeView.setDescriptionView(nativeView.findViewById(viewBinder.getDecriptionTextId()));
                nativeView.setAdSourceView(nativeView.findViewById(viewBinder.getSourceId()));
                nativeView.setCallToActionView(nativeView.findViewById(viewBinder.getCallToActionId()));
                nativeView.setIconView(nativeView.findViewById(viewBinder.getIconImageId()));
                nativeView.setImageView(nativeView.findViewById(viewBinder.getMainImageId()));

                // The binder's media frame is emptied and gets a fresh Huawei MediaView that fills
                // its width. Backgrounds on both are cleared so only the ad media shows.
                FrameLayout mediaView = nativeView.findViewById(viewBinder.getMediaViewId());
                if (mediaView != null) {
                    MediaView hwMediaView = new MediaView(context);
                    mediaView.removeAllViews();
                    hwMediaView.setBackground(null);
                    mediaView.setBackground(null);
                    mediaView.addView(hwMediaView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                    nativeView.setMediaView(hwMediaView);
                }
                // The ad is attached only after every sub-view and the media view have been
                // assigned to the NativeView.
                nativeView.setNativeAd(HuaWeiCustomerBannerLoader.this.nativeAd);

                // The video starts muted. This configuration is applied to the ad after it has
                // been attached to the view.
                VideoConfiguration configuration = new VideoConfiguration.Builder()
                        .setStartMuted(true)// 视频默认静音
                        .setAutoPlayNetwork(0)
                        .build();
                HuaWeiCustomerBannerLoader.this.nativeAd.setVideoConfiguration(configuration);

                VideoOperator videoOperator = HuaWeiCustomerBannerLoader.this.nativeAd.getVideoOperator();
                // A lifecycle listener is installed only when the ad actually has video. Each of
                // its callbacks only calls through to the superclass.
                if (videoOperator != null && videoOperator.hasVideo()) {
                    videoOperator.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {
                        @Override
                        public void onVideoEnd() {
                            super.onVideoEnd();
                        }

                        @Override
                        public void onVideoMute(boolean mute) {
                            super.onVideoMute(mute);
                        }

                        @Override
                        public void onVideoPause() {
                            super.onVideoPause();
                        }

                        @Override
                        public void onVideoPlay() {
                            super.onVideoPlay();
                        }

                        @Override
                        public void onVideoStart() {
                            super.onVideoStart();
                        }
                    });
                }

                HuaWeiCustomerBannerLoader.this.nativeAd.setDislikeAdListener(new DislikeAdListener() {
                    @Override
                    public void onAdDisliked() {
                    }
                });

                // Huawei clicks and impressions are forwarded as mediation banner click and show
                // events. Without this listener the mediation layer would never see either event.
                HuaWeiCustomerBannerLoader.this.nativeAd.setNativeListener(new NativeListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        HuaWeiCustomerBannerLoader.this.callBannerAdClick();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        HuaWeiCustomerBannerLoader.this.callBannerAdShow();
                    }
                });

                // A tap on the ad's close button is reported as a banner close.
                HuaWeiCustomerBannerLoader.this.nativeAd.setAdCloseBtnClickListener(new AdCloseBtnClickListener() {
                    @Override
                    public void onCloseBtnClick() {
                        HuaWeiCustomerBannerLoader.this.callBannerAdClosed();
                    }
                });

                HuaWeiCustomerBannerLoader.this.nativeAd.setAdFeedbackListener(new AdFeedbackListener() {
                    @Override
                    public void onAdFeedbackShowFailed() {

                    }

                    @Override
                    public void onAdDisliked() {
                    }

                    @Override
                    public void onAdLiked() {

                    }
                });
            }
        };
        return iMediationNativeAdInfo;
    }

    /**
     * Chooses whether to inflate based on the mapped image mode. Mode 4 and any unlisted mode
     * return null. An exception while inflating is only logged, which also yields null.
     */
    private View createBannerView(IMediationNativeAdInfo ad) {
        View nativeAd = null;
        try {
            if (ad.getAdImageMode() == 2) {
                nativeAd = inflateAdView(null, ad);
            } else if (ad.getAdImageMode() == 3) {
                nativeAd = inflateAdView(null, ad);
            } else if (ad.getAdImageMode() == 4) {
                // 该模式不创建视图
            } else if (ad.getAdImageMode() == 5) {
                nativeAd = inflateAdView(null, ad);
            } else if (ad.getAdImageMode() == 16) {
                nativeAd = inflateAdView(null, ad);
            } else if (ad.getAdImageMode() == 15){
                nativeAd = inflateAdView(null, ad);
            }
        } catch (Exception e) {
            Log.d(TAG, "getBannerViewFromNativeAd: "+e);
        }

        return nativeAd;
    }

    /**
     * Inflates the banner layout without attaching it, since container is null, and fills a
     * VideoAdViewHolder. It also builds a view binder from the same view ids, so registerView can
     * find those views again in the layout. Any exception is printed and null is returned.
     */
    private View inflateAdView(ViewGroup container, IMediationNativeAdInfo nativeAd) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutId = R.layout.mediation_listitem_ad_banner_video;

            View adView = inflater.inflate(layoutId, container, false);
            VideoAdViewHolder adViewHolder = new VideoAdViewHolder();
            int titleTextViewId = R.id.tv_listitem_ad_title;
            adViewHolder.title = adView.findViewById(titleTextViewId);
            int descriptionTextViewId = R.id.tv_listitem_ad_desc;
            adViewHolder.description = adView.findViewById(descriptionTextViewId);
            int sourceTextViewId = R.id.tv_listitem_ad_source;
            adViewHolder.source = adView.findViewById(sourceTextViewId);
            int videoViewId = R.id.iv_listitem_video;
            adViewHolder.video = adView.findViewById(videoViewId);
            int imageViewId = R.id.iv_listitem_icon;
            adViewHolder.icon = adView.findViewById(imageViewId);
            int ctaViewId = R.id.btn_listitem_creative;
            adViewHolder.button = adView.findViewById(ctaViewId);
            int logoLayoutId = R.id.ad_logo;
            RelativeLayout adLogo = adView.findViewById(logoLayoutId);
            int iv_ad_bg = R.id.iv_ad_bg;
            adViewHolder.background = adView.findViewById(iv_ad_bg);
            // The binder carries no main-image id. Only the ids listed here are set on it.
            MediationViewBinder viewBinder = new MediationViewBinder.Builder(layoutId)
                    .titleId(titleTextViewId)
                    .sourceId(sourceTextViewId)
                    .descriptionTextId(descriptionTextViewId)
                    .mediaViewIdId(videoViewId)
                    .callToActionId(ctaViewId)
                    .logoLayoutId(logoLayoutId)
                    .iconImageId(imageViewId)
                    .build();
            bindAdViews(adView, adViewHolder, nativeAd, viewBinder);
            return adView;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Registers the ad on the inflated root first, then fills text, background and button. The
     * holder's title, description, source and button views must exist in the layout, because they
     * are dereferenced here without null checks.
     */
    private void bindAdViews(View adView, AdViewHolder adViewHolder, IMediationNativeAdInfo nativeAd, MediationViewBinder viewBinder) {
        List<View> clickViews = new ArrayList<>();
        // The whole banner root and its text, icon and video views are collected as click targets.
        // The call-to-action button goes in the separate creative list.
        clickViews.add(adView);
        clickViews.add(adViewHolder.source);
        clickViews.add(adViewHolder.title);
        clickViews.add(adViewHolder.description);
        clickViews.add(adViewHolder.icon);
        if (adViewHolder instanceof VideoAdViewHolder) {
            clickViews.add(((VideoAdViewHolder) adViewHolder).video);
        }
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(adViewHolder.button);

        nativeAd.registerView((Activity) context, (ViewGroup) adView, clickViews, creativeViews, null, viewBinder);
        adViewHolder.title.setText(nativeAd.getTitle());
        // The fixed description from createAdInfo is shown after the source prefix.
        adViewHolder.description.setText("广告来源:" + nativeAd.getDescription());
        adViewHolder.source.setText(TextUtils.isEmpty(nativeAd.getSource()) ? "" : nativeAd.getSource());
        String mediationAdImageUrl = null;
        // Prefers getImageUrl, which already falls back to the first image and then the icon. The
        // list entry is used only when that URL is empty and the list has a non-empty first item.
        if(!TextUtils.isEmpty(nativeAd.getImageUrl())) {
            mediationAdImageUrl = nativeAd.getImageUrl();
        }else if(nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0 && !TextUtils.isEmpty(nativeAd.getImageList().get(0))){
            mediationAdImageUrl = nativeAd.getImageList().get(0);
        }

        if(!TextUtils.isEmpty(mediationAdImageUrl)) {
            if(adViewHolder.background != null) {
                adViewHolder.background.setVisibility(View.VISIBLE);
                // Loads the chosen image into the background view, sized to 500dp converted to
                // pixels and blurred with BlurTransformation(50, 3), where 50 is the radius and 3
                // the sampling factor.
                Glide.with(context)
                        .load(mediationAdImageUrl)
                        .override((int) DisplayUtils.dp2px(context, 500.0F))
                        .transform(new BlurTransformation(50, 3))
                        .into(adViewHolder.background);
            }
        }else {
            // With no image URL, the background view is hidden instead of showing stale content.
            if(adViewHolder.background != null){
                adViewHolder.background.setVisibility(View.GONE);
            }
        }
        // ActionText
        TextView actionButton = adViewHolder.button;
        // Uses the mapped type from getInteractionType. Type 4 shows the ad's action text, or the
        // download fallback when that text is empty. Type 3 shows the action text or the details
        // fallback. The -1 value falls to default, which always shows the details label and
        // ignores the action text. The button is made visible in every branch.
        switch (nativeAd.getInteractionType()) {
            case 2:
            case 3:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(TextUtils.isEmpty(nativeAd.getActionText()) ? "查看详情" : nativeAd.getActionText());
                break;
            case 4:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(TextUtils.isEmpty(nativeAd.getActionText()) ? "立即下载" : nativeAd.getActionText());
                break;
            case 5:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("立即拨打");
                break;
            default:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("查看详情");
                break;
        }
    }

    /**
     * Holds references to the views of one inflated banner. background starts null, and
     * bindAdViews checks it before use, so a layout without that view still binds.
     */
    private static class AdViewHolder {
        TextView title;
        TextView description;
        TextView source;
        TextView button;
        ImageView icon;
        ImageView background = null;
    }

    /**
     * Adds the video frame, which bindAdViews also adds to the click targets when the holder is of
     * this type.
     */
    private static class VideoAdViewHolder extends AdViewHolder {
        FrameLayout video;
    }

    private static class SmallAdViewHolder extends AdViewHolder {
    }

    private static class LargeAdViewHolder extends AdViewHolder {
    }

    private static class VerticalAdViewHolder extends AdViewHolder {
    }

    private static class GroupAdViewHolder extends AdViewHolder {
    }

}
