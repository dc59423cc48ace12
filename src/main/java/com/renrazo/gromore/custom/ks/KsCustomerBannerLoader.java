/*
 * Loads one native ad from the Ks SDK and renders it as a mediation banner view. load hands
 * startLoad to ThreadUtils; startLoad stores context and adSlot, checks the sub type and style,
 * parses the slot id and requests one ad through loadNativeAd2. The first ad is wrapped by
 * toMediationAdInfo, createBannerView picks a layout by image mode, and bindAdViews registers
 * views and fills text, images and the action button. The result is wrapped in a FrameLayout kept
 * in bannerView, which getAdView returns. The context field must be an Activity, because the load
 * callback, bindAdViews and registerView all cast it to one.
 */
package com.renrazo.gromore.custom.ks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.renrazo.gromore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KsCustomerBannerLoader extends MediationCustomBannerLoader {

    /**
     * Stays null until a load succeeds, so getAdView returns null before then. The feed listener
     * in this package writes it too.
     */
    View bannerView;
    /**
     * Set by startLoad and read by every view builder, by Glide and by the Activity casts, so
     * startLoad must run before any of them.
     */
    private Context context;
    /**
     * Stored for registerView, which touches it only when non-null.
     */
    private AdSlot adSlot;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        ThreadUtils.runThenPostToMain(() -> startLoad(context, adSlot, mediationCustomServiceConfig));
    }

    /**
     * The two fields are assigned first so they are in place before any async callback can read
     * them. Every rejected case reports callLoadFail and sends no request.
     */
    private void startLoad(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        this.context = context;
        this.adSlot = adSlot;//内部会用到

        // Only sub type 4 with style type 2 leads to a request; any other pair fails with code -1.
        int suptype = mediationCustomServiceConfig.getSubAdtype();

        // only sub ad type 4 is loaded here
        if (suptype == 4) {

            int adStyleType = mediationCustomServiceConfig.getAdStyleType();

            long positionId = -1;

            try {
                // A numeric slot id such as "123" parses to 123. Text that is not a number, or
                // null, throws NumberFormatException, and the load fails before any scene is
                // built.
                positionId = Long.parseLong(mediationCustomServiceConfig.getADNNetworkSlotId());
            } catch (Exception exception) {
                //回传错误，参数不正确
                callLoadFail(-1, "msg");
                return;
            }

            // The scene asks for a single ad, so the callback only ever uses the first item.
            KsScene scene = new KsScene.Builder(positionId) // 此处传入快手提供的代码位ID
                    .adNum(1)   //横幅广告一次加载1条
                    .build();

            if (adStyleType == 2) {
                loadNativeAd2(context, scene, mediationCustomServiceConfig);
            } else {
                callLoadFail(-1, "unsupported ad style type");
            }
        } else {
            callLoadFail(-1, "unsupported sub ad type");
        }
    }

    /**
     * Fails at once with -1 when the SDK has no load manager. Otherwise every path inside the
     * callback ends in exactly one callLoadSuccess or callLoadFail.
     */
    private void loadNativeAd2(Context context, KsScene scene, MediationCustomServiceConfig mediationCustomServiceConfig) {

        // 请求
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

                @Override
                public void onError(int code, String msg) {
                    callLoadFail(code, msg);
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> feeds) {

                    // A null or empty result is reported as a failure with code 9999 rather than
                    // as an empty success.
                    if (feeds == null || feeds.isEmpty()) {
                        //回传错误
                        callLoadFail(9999, "没有返回数据");
                        return;
                    }

                    // The Activity check means a destroyed host gets a failure instead of views
                    // built on a dead window.
                    if (KsCustomerBannerLoader.this.context != null
                            && !((Activity) KsCustomerBannerLoader.this.context).isDestroyed()) {

                        KsNativeAd ksNativeAd = feeds.get(0);

                        // createBannerView gives null when the image mode has no layout or when
                        // building threw, and that is reported as no fill.
                        View bannerView = createBannerView(toMediationAdInfo(ksNativeAd));

                        if (bannerView == null) {
                            //无广告填充
                            callLoadFail(9999, "无广告填充");
                            return;
                        }

                        // The inflated ad view is placed inside a new FrameLayout, and that
                        // wrapper is what getAdView hands out. It is built from the context passed
                        // into this method.
                        KsCustomerBannerLoader.this.bannerView = new FrameLayout(context);
                        ((FrameLayout) KsCustomerBannerLoader.this.bannerView).addView(bannerView);

                        if (KsCustomerBannerLoader.this.isBidding()) {
                            double price = ksNativeAd.getECPM();
                            // A negative eCPM is clamped to zero, so -1 reports 0 and 80.5 reports
                            // 80.5.
                            price = price < 0 ? 0 : price;
                            callLoadSuccess(price);
                        } else {
                            callLoadSuccess();
                        }

                    } else {
                        callLoadFail(-1, "activity destroyed");
                    }
                }
            });
        } else {
            callLoadFail(-1, "load manager is null");
        }
    }

    /**
     * Dispatches on getAdImageMode. Modes 3 and 16 come from image material, 5 from video, and 15
     * also uses the video layout. Mode 4 and any unlisted mode, such as -1, leave adView null. An
     * exception from any builder is logged and also returns null.
     */
    private View createBannerView(IMediationNativeAdInfo adInfo) {
        View adView = null;
        try {
            if (adInfo.getAdImageMode() == 2) {
                adView = createSmallPicView(null, adInfo);
            } else if (adInfo.getAdImageMode() == 3) {
                adView = createLargePicView(null, adInfo);
            } else if (adInfo.getAdImageMode() == 4) {
                // group image mode is not rendered
            } else if (adInfo.getAdImageMode() == 5) {
                adView = createVideoView(null, adInfo);
            } else if (adInfo.getAdImageMode() == 16) {
                adView = createVerticalPicView(null, adInfo);
            } else if (adInfo.getAdImageMode() == 15) {
                adView = createVideoView(null, adInfo);
            }
        } catch (Exception e) {
            Log.d("KsCustomerBannerLoader", "getBannerViewFromNativeAd: " + e);
        }
        return adView;
    }

    /**
     * Unlike the picture builders, this one catches its own exceptions. If inflation fails it
     * returns null; if only binding fails it returns the half-bound view.
     */
    private View createVideoView(ViewGroup parent, IMediationNativeAdInfo adInfo) {
        View v = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null parent and attachToRoot false, the view is inflated detached, and its
            // root layout params are not resolved against a parent.
            v = inflater.inflate(R.layout.mediation_listitem_ad_banner_video, parent, false);
            KsCustomerBannerLoader.VideoAdViewHolder viewHolder = new KsCustomerBannerLoader.VideoAdViewHolder();
            viewHolder.title = v.findViewById(R.id.tv_listitem_ad_title);
            viewHolder.description = v.findViewById(R.id.tv_listitem_ad_desc);
            viewHolder.source = v.findViewById(R.id.tv_listitem_ad_source);
            viewHolder.mediaContainer = v.findViewById(R.id.iv_listitem_video);
            viewHolder.icon = v.findViewById(com.renrazo.gromore.R.id.iv_listitem_icon);
            viewHolder.actionButton = v.findViewById(R.id.btn_listitem_creative);
            RelativeLayout adLogoView = v.findViewById(R.id.ad_logo);
            viewHolder.background = v.findViewById(R.id.iv_ad_bg);
            // The binder's media view id is what registerView later uses to find the FrameLayout
            // that receives the video view.
            bindAdViews(v, viewHolder, adInfo, new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_banner_video)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * This builder has no try block, so any failure propagates to the catch in createBannerView,
     * which then returns null.
     */
    private View createVerticalPicView(ViewGroup parent, IMediationNativeAdInfo adInfo) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.mediation_listitem_ad_banner_vertical_pic, parent, false);
        KsCustomerBannerLoader.VerticalAdViewHolder viewHolder = new KsCustomerBannerLoader.VerticalAdViewHolder();
        viewHolder.title = v.findViewById(R.id.tv_listitem_ad_title);
        viewHolder.source = v.findViewById(R.id.tv_listitem_ad_source);
        viewHolder.description = v.findViewById(R.id.tv_listitem_ad_desc);
        viewHolder.image = v.findViewById(R.id.iv_listitem_image);
        viewHolder.icon = v.findViewById(R.id.iv_listitem_icon);
        viewHolder.actionButton = v.findViewById(R.id.btn_listitem_creative);
        RelativeLayout adLogoView = v.findViewById(R.id.ad_logo);
        viewHolder.background = v.findViewById(R.id.iv_ad_bg);
        bindAdViews(v, viewHolder, adInfo, new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_banner_vertical_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .iconImageId(R.id.iv_listitem_icon)
                .callToActionId(R.id.btn_listitem_creative)
                .sourceId(R.id.tv_listitem_ad_source)
                .logoLayoutId(R.id.ad_logo)
                .build());
        // Only the main image is loaded here; bindAdViews separately loads a blurred copy into the
        // background view.
        if (adInfo.getImageUrl() != null) {
            Glide.with(context).load(adInfo.getImageUrl()).into(viewHolder.image);
        }
        return v;
    }

    private View createSmallPicView(ViewGroup parent, @NonNull IMediationNativeAdInfo adInfo) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root is passed as a literal null, so the parent argument is ignored for this layout.
        View v = inflater.inflate(R.layout.mediation_listitem_ad_banner_small_pic, null, false);
        KsCustomerBannerLoader.SmallAdViewHolder viewHolder = new KsCustomerBannerLoader.SmallAdViewHolder();
        viewHolder.title = v.findViewById(R.id.tv_listitem_ad_title);
        viewHolder.source = v.findViewById(R.id.tv_listitem_ad_source);
        viewHolder.description = v.findViewById(R.id.tv_listitem_ad_desc);
        viewHolder.image = v.findViewById(R.id.iv_listitem_image);
        viewHolder.icon = v.findViewById(R.id.iv_listitem_icon);
        viewHolder.actionButton = v.findViewById(R.id.btn_listitem_creative);
        viewHolder.background = v.findViewById(R.id.iv_ad_bg);

        bindAdViews(v, viewHolder, adInfo, new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_banner_small_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .logoLayoutId(R.id.ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build());
        if (adInfo.getImageUrl() != null) {
            Glide.with(context).load(adInfo.getImageUrl()).into(viewHolder.image);
        }
        return v;
    }

    private View createLargePicView(ViewGroup parent, IMediationNativeAdInfo adInfo) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.mediation_listitem_ad_banner_large_pic, parent, false);
        KsCustomerBannerLoader.LargeAdViewHolder viewHolder = new KsCustomerBannerLoader.LargeAdViewHolder();
        viewHolder.title = v.findViewById(R.id.tv_listitem_ad_title);
        viewHolder.description = v.findViewById(R.id.tv_listitem_ad_desc);
        viewHolder.source = v.findViewById(R.id.tv_listitem_ad_source);
        viewHolder.image = v.findViewById(R.id.iv_listitem_image);
        viewHolder.icon = v.findViewById(R.id.iv_listitem_icon);
        viewHolder.actionButton = v.findViewById(R.id.btn_listitem_creative);
        RelativeLayout adLogoView = v.findViewById(R.id.ad_logo);
        viewHolder.background = v.findViewById(R.id.iv_ad_bg);

        bindAdViews(v, viewHolder, adInfo, new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_banner_large_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build());
        if (adInfo.getImageUrl() != null) {
            Glide.with(context).load(adInfo.getImageUrl()).into(viewHolder.image);
        }
        return v;
    }

    /**
     * Builds two lists: the creative views (the root, the text views, the icon and the
     * type-specific image or media view) and the click views, which hold only the action button.
     * It registers them with the ad, then fills the texts, the blurred background and the button
     * label. Views missing from a layout come back null from findViewById and are added to the
     * list as nulls.
     */
    @SuppressLint("SetTextI18n")
    private void bindAdViews(
            View v, AdViewHolder viewHolder, IMediationNativeAdInfo data,
            MediationViewBinder viewBinder) {
        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(v);
        creativeViews.add(viewHolder.source);
        creativeViews.add(viewHolder.title);
        creativeViews.add(viewHolder.description);
        creativeViews.add(viewHolder.icon);
        // The type check picks which extra view counts as creative: the image for picture holders,
        // the media container for video, and all three images for a group holder.
        if (viewHolder instanceof KsCustomerBannerLoader.LargeAdViewHolder) {
            creativeViews.add(((KsCustomerBannerLoader.LargeAdViewHolder) viewHolder).image);
        } else if (viewHolder instanceof KsCustomerBannerLoader.SmallAdViewHolder) {
            creativeViews.add(((KsCustomerBannerLoader.SmallAdViewHolder) viewHolder).image);
        } else if (viewHolder instanceof KsCustomerBannerLoader.VerticalAdViewHolder) {
            creativeViews.add(((KsCustomerBannerLoader.VerticalAdViewHolder) viewHolder).image);
        } else if (viewHolder instanceof KsCustomerBannerLoader.VideoAdViewHolder) {
            creativeViews.add(((KsCustomerBannerLoader.VideoAdViewHolder) viewHolder).mediaContainer);
        } else if (viewHolder instanceof KsCustomerBannerLoader.GroupAdViewHolder) {
            KsCustomerBannerLoader.GroupAdViewHolder groupHolder = (KsCustomerBannerLoader.GroupAdViewHolder) viewHolder;
            creativeViews.add(groupHolder.groupImage1);
            creativeViews.add(groupHolder.groupImage2);
            creativeViews.add(groupHolder.groupImage3);
        }

        clickViews.add(viewHolder.actionButton);

        // No close views are passed, and the binder carries the layout's view ids through to
        // registerView.
        data.registerView((Activity) context, (ViewGroup) v,
                creativeViews, clickViews, null, viewBinder);
        viewHolder.title.setText(data.getTitle());
        // Through the adapter below, getDescription always returns a fixed string, so every
        // description shows the same prefixed label.
        viewHolder.description.setText("广告来源:" + data.getDescription());
        viewHolder.source.setText(TextUtils.isEmpty(data.getSource()) ? "" : data.getSource());

        // The main image url wins, and the first list entry is the fallback. For example, a null
        // main url with list [a, b] picks a, and with both empty the background is hidden.
        String imageUrl = null;
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            imageUrl = data.getImageUrl();
        } else if (data.getImageList() != null && data.getImageList().size() > 0 && !TextUtils.isEmpty(data.getImageList().get(0))) {
            imageUrl = data.getImageList().get(0);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            if (viewHolder.background != null) {
                viewHolder.background.setVisibility(View.VISIBLE);
                // The background is resized to 500dp and blurred with radius 50 and sampling 3.
                // The null check keeps layouts without that view from failing.
                Glide.with(context).load(imageUrl)
                        .override((int) DisplayUtils.dp2px(context, 500.0F))
                        .transform(new BlurTransformation(50, 3))
                        .into(viewHolder.background);
            }
        } else {
            if (viewHolder.background != null) {
                viewHolder.background.setVisibility(View.GONE);
            }
        }

        TextView button = viewHolder.actionButton;
        // Every branch makes the button visible, so only the label changes. The adapter's mapping
        // yields 4 (download label unless action text is given), 3 (detail label unless action
        // text is given) or -1, which falls to the default detail label.
        switch (data.getInteractionType()) {
            case 2:
            case 3:
                button.setVisibility(View.VISIBLE);
                String dpDefaultStr = "查看详情";
                button.setText(TextUtils.isEmpty(data.getActionText()) ? dpDefaultStr : data.getActionText());
                break;
            case 4:
                button.setVisibility(View.VISIBLE);
                button.setText(TextUtils.isEmpty(data.getActionText()) ? "立即下载" : data.getActionText());
                break;
            case 5:
                button.setVisibility(View.VISIBLE);
                button.setText("立即拨打");
                break;
            default:
                button.setVisibility(View.VISIBLE);
                button.setText("查看详情");
                break;
        }
    }

    /**
     * Adapts a KsNativeAd to the mediation ad-info interface by reading its fields on each call.
     * Every dislike method returns null or false, so no dislike UI is offered.
     */
    private IMediationNativeAdInfo toMediationAdInfo(KsNativeAd ksNativeAd) {
        return new IMediationNativeAdInfo() {

            @Override
            public void registerView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> creativeViewList, @Nullable List<View> clickViewList, List<View> closeViewList, IMediationViewBinder adBinder) {
                // Only the container and the creative list reach the SDK; the click list is not
                // passed on. Click and show events become the banner click and show callbacks.
                ksNativeAd.registerViewForInteraction(container, creativeViewList, new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                        callBannerAdClick();
                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                        callBannerAdShow();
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
                });

                //处理视频广告
                FrameLayout mediaViewContainer = container.findViewById(adBinder.getMediaViewId());
                // This runs only when the container holds a FrameLayout with the binder's media
                // id, which the video layout sets.
                if (mediaViewContainer != null) {
                    //额外的设置，如果有需要则去实现
                    KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();

                    if (adSlot != null) {
                        adSlot.getMediationAdSlot();
                    }

                    // The video starts muted, with auto-play type 1.
                    videoPlayConfig.setVideoSoundEnable(false);//是否有声音
                    videoPlayConfig.setVideoAutoPlayType(1);
                    View view = ksNativeAd.getVideoView(context, videoPlayConfig);
                    if (view != null) {
                        // A view can have only one parent, and addView throws
                        // IllegalStateException for a view already attached, so it is detached
                        // first. Old children are cleared so the video fills the container alone.
                        removeFromParent(view);
                        mediaViewContainer.removeAllViews();
                        mediaViewContainer.addView(view,
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    }
                }

            }

            // 3: large image, 16: vertical image, 4: group image, 5: video, -1: none
            @Override
            public int getAdImageMode() {
                // For material type 2, the first image's shape decides the mode: 720x1280 gives 16
                // and 1280x720 gives 3, while a square image also gives 3. A type 2 ad with no
                // images, or any unlisted type, gives -1.
                if (ksNativeAd.getMaterialType() == 2) {
                    if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty()
                            && ksNativeAd.getImageList().get(0) != null) {
                        KsImage image = ksNativeAd.getImageList().get(0);
                        if (image == null) {
                            return 3;
                        }
                        return image.getWidth() < image.getHeight() ? 16 : 3;
                    }
                } else if (ksNativeAd.getMaterialType() == 3) {
                    // Material type 3 gives mode 4 only when at least one image exists; otherwise
                    // it falls through to -1.
                    if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
                        return 4;
                    }
                } else if (ksNativeAd.getMaterialType() == 1) {
                    return 5;
                }
                return -1;
            }

            @Override
            @Nullable
            public TTAdDislike getDislikeDialog(TTDislikeDialogAbstract dialog) {
                return null;
            }

            @Override
            public TTAdDislike getDislikeDialog2(Activity activity) {
                return null;
            }

            @Override
            @Nullable
            public MediationAdDislike getDislikeDialog(Activity activity) {
                // Delegates to the two-argument overload, which also returns null.
                return getDislikeDialog(activity, null);
            }

            @Override
            @Nullable
            public MediationAdDislike getDislikeDialog(Activity activity, Map<String, Object> map) {
                return null;
            }

            @Override
            public DislikeInfo getDislikeInfo() {
                return null;
            }

            @Override
            public boolean hasDislike() {
                return false;
            }

            @Override
            public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            }

            @Override
            public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialogAbstract) {
            }

            @Override
            public String getTitle() {
                // Uses the ad source when it is non-empty and falls back to the ad description
                // otherwise.
                return TextUtils.isEmpty(ksNativeAd.getAdSource()) ? ksNativeAd.getAdDescription() : ksNativeAd.getAdSource();
            }

            @Override
            @Nullable
            public String getDescription() {
                return "快手";
            }

            @Override
            public double getStarRating() {
                return 0;
            }

            @Override
            public String getIconUrl() {
                return ksNativeAd.getAppIconUrl();
            }

            // maps the Kuaishou interaction type: 1 -> 4, 2 -> 3, else -1
            @Override
            public int getInteractionType() {
                // Its results feed the button switch in bindAdViews.
                if (ksNativeAd.getInteractionType() == 1) {
                    return 4;
                } else if (ksNativeAd.getInteractionType() == 2) {
                    return 3;
                }
                return -1;
            }

            @Override
            public MediationNativeAdAppInfo getNativeAdAppInfo() {
                MediationNativeAdAppInfo adInfo = new MediationNativeAdAppInfo();
                adInfo.setAppName(ksNativeAd.getAppName());
                return adInfo;
            }

            @Override
            @Nullable
            public String getSource() {
                // Tries the app name, then the product name, and otherwise returns an empty
                // string, never null.
                if (!TextUtils.isEmpty(ksNativeAd.getAppName())) {
                    return ksNativeAd.getAppName();
                } else if (!TextUtils.isEmpty(ksNativeAd.getProductName())) {
                    return ksNativeAd.getProductName();
                }

                return "";

            }

            @Override
            public String getActionText() {
                return ksNativeAd.getActionDescription();
            }

            @Override
            @Nullable
            public List<String> getImageList() {
                // Returns null rather than an empty list when there are no images. Each url is
                // copied in order, including null urls.
                if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
                    List<String> imageList = new ArrayList<>();
                    for (KsImage image : ksNativeAd.getImageList()) {
                        imageList.add(image.getImageUrl());
                    }
                    return imageList;
                }
                return null;
            }

            @Override
            public String getImageUrl() {
                // For material type 2 it is the first image's url. For type 1 it is the video
                // cover, or the first listed image when there is no cover. Any other type gives
                // null.
                if (ksNativeAd.getMaterialType() == 2) {
                    if (ksNativeAd.getImageList() == null || ksNativeAd.getImageList().isEmpty()) {
                        return null;
                    }
                    KsImage image = ksNativeAd.getImageList().get(0);
                    return image != null ? image.getImageUrl() : null;
                } else if (ksNativeAd.getMaterialType() == 1) {
                    KsImage coverImage = ksNativeAd.getVideoCoverImage();
                    if (coverImage == null) {
                        if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty()) {
                            coverImage = ksNativeAd.getImageList().get(0);
                        } else {
                            return null;
                        }
                    }
                    return coverImage != null ? coverImage.getImageUrl() : null;
                }
                return null;
            }

        };
    }

    /**
     * 移除父布局，防止重复添加引发崩溃
     */
    public void removeFromParent(View view) {
        try {
            if (view == null) {
                return;
            }
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Each lifecycle override only logs after calling the superclass.
        super.onResume();
        Log.i("KsCustomerBannerLoader", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("KsCustomerBannerLoader", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("KsCustomerBannerLoader", "onDestroy");
    }

    /**
     * Passes the outcome to the superclass first and then logs it, so nothing local changes.
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        Log.d("KsCustomerBannerLoader", "receiveBidResult: win: " + win + ", winnerPrice: " + winnerPrice + ", loseReason: " + loseReason + ", extra: " + extra);
    }

    /**
     * Returns the wrapper set after a successful load, or null before one.
     */
    @Override
    public View getAdView() {
        return this.bannerView;
    }

    /**
     * 判断竞价
     */
    public boolean isBidding() {
        // True only when getBiddingType() is 1; this selects the price-carrying success callback.
        return this.getBiddingType() == 1;
    }


    /**
     * Holds the FrameLayout that registerView fills with the video view; bindAdViews adds it to
     * the creative views.
     */
    private static class VideoAdViewHolder extends KsCustomerBannerLoader.AdViewHolder {
        FrameLayout mediaContainer;

        private VideoAdViewHolder() {
        }
    }

    /**
     * Each image-layout holder adds one ImageView, which bindAdViews marks as creative and the
     * builder fills through Glide.
     */
    private static class VerticalAdViewHolder extends KsCustomerBannerLoader.AdViewHolder {
        ImageView image;

        private VerticalAdViewHolder() {
        }
    }


    private static class SmallAdViewHolder extends KsCustomerBannerLoader.AdViewHolder {
        ImageView image;

        private SmallAdViewHolder() {
        }
    }

    private static class LargeAdViewHolder extends KsCustomerBannerLoader.AdViewHolder {
        ImageView image;

        private LargeAdViewHolder() {
        }
    }


    /**
     * bindAdViews adds all three of its images to the creative views.
     */
    private static class GroupAdViewHolder extends KsCustomerBannerLoader.AdViewHolder {
        ImageView groupImage1;
        ImageView groupImage2;
        ImageView groupImage3;

        private GroupAdViewHolder() {
        }
    }

    /**
     * Holds the fields every layout shares. background starts null and stays null when a layout
     * lacks that view, which bindAdViews checks before using it.
     */
    private static class AdViewHolder {
        TextView title;
        TextView description;
        TextView source;
        ImageView icon;
        TextView actionButton;
        ImageView background = null;

        private AdViewHolder() {
        }
    }
}
