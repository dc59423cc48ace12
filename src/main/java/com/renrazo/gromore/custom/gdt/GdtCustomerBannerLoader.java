/*
 * Adapts a GDT unified native ad to GroMore's custom banner slot. load hands work to startLoad,
 * which keeps the Activity context and slot and, for the accepted sub-type and style pairs,
 * requests one native ad. onADLoaded wraps the first ad in an IMediationNativeAdInfo, inflates the
 * layout for its image mode, binds it through registerView, stores the result in adView inside a
 * FrameLayout, and reports success or failure. getAdView, isReadyCondition and onDestroy then read
 * or release the shared adView and nativeAd fields, so their results depend on a load having
 * completed.
 */
package com.renrazo.gromore.custom.gdt;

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
import com.bytedance.sdk.commonsdk.biz.proguard.adview.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ThreadUtils;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.renrazo.gromore.R;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtCustomerBannerLoader extends MediationCustomBannerLoader {
    /**
     * Package-private so the listener class in the same package logs under the same tag.
     */
    static final String TAG = GdtCustomerBannerLoader.class.getSimpleName();
    /**
     * Set only by startLoad and only when the given context is an Activity. onADLoaded,
     * bindViewHolder and the layout builders rely on it being set and cast it to Activity.
     */
    private Context context;
    /**
     * Read by loadNativeAd and registerView to get video duration limits, video options and logo
     * layout params through GdtUtils.
     */
    private AdSlot adSlot;
    /**
     * Holds the FrameLayout that wraps the rendered ad after a successful native load. It is
     * package-private because GdtCustomerBannerLoader$5 reads it, and onDestroy resets it to null.
     */
    View adView;
    /**
     * The first ad from the last native load. isReadyCondition checks its validity and onDestroy
     * destroys it.
     */
    private NativeUnifiedADData nativeAd;
    /**
     * Marker set on each original layout child moved into the NativeAdContainer. registerView
     * removes any container child whose tag is not this exact string.
     */
    private String viewTag = "view_tag";

    /**
     * 加载广告
     */
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // The work runs inside ThreadUtils.execute, so load returns before any result is known.
        // The outcome arrives later through callLoadSuccess or callLoadFail.
        ThreadUtils.execute(() -> startLoad(context, adSlot, serviceConfig));
    }

    /**
     * Stores context and slot before any request, because loadNativeAd reads adSlot and the
     * listener checks context. A non-Activity context fails at once with code 40000 and stores
     * nothing.
     */
    private void startLoad(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        if (context instanceof Activity) {
            this.context = context;
            this.adSlot = adSlot;
            int subAdType = serviceConfig.getSubAdtype();
            int adStyleType = serviceConfig.getAdStyleType();
            String slotId;
            // If the slot-id getter throws, the load ends with code -1 before any request is made.
            try {
                slotId = serviceConfig.getADNNetworkSlotId();
            } catch (Exception e) {
                callLoadFail(-1, "msg");
                return;
            }
            // Only style 2 under sub-type 3 or 4 triggers a request. Any other combination,
            // including style 1, returns without calling callLoadSuccess or callLoadFail.
            if (subAdType == 3) {
                if (adStyleType == 1) {
                    // 该样式不加载
                } else if (adStyleType == 2) {
                    loadNativeAd(context, slotId, serviceConfig);
                }
            } else if (subAdType == 4) {
                if (adStyleType == 1) {
                    // 该样式不加载
                } else if (adStyleType == 2) {
                    loadNativeAd(context, slotId, serviceConfig);
                }
            }
        } else {
            callLoadFail(40000, "context is not Activity");
        }
    }


    /**
     * 加载原生广告
     */
    private void loadNativeAd(Context context, String slotId, MediationCustomServiceConfig serviceConfig) {

        // Receives the result of the single-ad request made at the end of this method. onADLoaded
        // does all the rendering and the success reporting.
        NativeADUnifiedListener mAdListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Without an AdError, the failure is reported with code 40000, the same code used
                // for a non-Activity context and an unsupported style.
                if (adError != null) {
                    Log.i(TAG, "onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, "no ad");
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // A null or empty ad list is reported as a failure with code 9999.
                if (ads == null || ads.isEmpty()) {
                    callLoadFail(9999, "没有返回数据");
                    return;
                }
                // If the Activity was destroyed while the request was pending, the method returns
                // without reporting success or failure and builds no view.
                if (GdtCustomerBannerLoader.this.context == null
                        || ((Activity) GdtCustomerBannerLoader.this.context).isDestroyed()) {
                    return;
                }

                // Only the first ad is used, matching the count of 1 passed to loadData.
                nativeAd = ads.get(0);

                // createAdView returns null for image modes it does not render and when building
                // throws. Either way the load is reported as failed.
                View view = createAdView(createAdInfo(nativeAd));
                if (view == null) {
                    callLoadFail(40000, "ad style not supported");
                    return;
                }
                // The ad layout is wrapped in a new FrameLayout. On this path adView is therefore
                // never a UnifiedBannerView, and isReadyCondition falls through to its nativeAd
                // check.
                adView = new FrameLayout(context);
                // 将 view 添加到 adView
                ((FrameLayout) adView).addView(view);


                // Success is reported only after adView is assigned, so getAdView already returns
                // the view when GroMore reacts to the success call.
                if (isBidding()) {
                    // 应返回广告的真实 ecpm，并调用 callLoadSuccess 返回，通知 GroMore 本次竞价的结果
                    double ecpm = nativeAd.getECPM();
                    // A negative ECPM is clamped, so a value of -5 is sent as a bid of 0.0.
                    if (ecpm < 0) {
                        ecpm = 0;
                    }
                    callLoadSuccess(ecpm);
                } else {
                    callLoadSuccess();
                }
            }
        };

        // Construction only wires the listener; nothing is requested until loadData.
        NativeUnifiedAD mNativeUnifiedAD = new NativeUnifiedAD(context, serviceConfig.getADNNetworkSlotId(), mAdListener);

        // Duration limits are applied only when positive. A zero or negative value from GdtUtils
        // leaves the matching setter uncalled.
        int videoMaxDuration = GdtUtils.getMaxVideoDuration(adSlot);
        int videoMinDuration = GdtUtils.getMinVideoDuration(adSlot);

        if (videoMaxDuration > 0) {
            mNativeUnifiedAD.setMaxVideoDuration(videoMaxDuration);
        }
        if (videoMinDuration > 0) {
            mNativeUnifiedAD.setMinVideoDuration(videoMinDuration);
        }
        // Requests exactly one ad; the outcome arrives in mAdListener.
        mNativeUnifiedAD.loadData(1);
    }

    /**
     * 获取 View
     */
    @Override
    public View getAdView() {
        // Null until onADLoaded has built the view, and null again after onDestroy has run its
        // release step.
        return adView;
    }

    /**
     * 广告是否准备好
     *
     * @return 返回是否准备好广告
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is computed in a Callable submitted through ThreadUtils.submit, and the caller
        // waits for it at most 500 ms.
        Future<MediationConstant.AdIsReadyStatus> submit = ThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (adView != null) {
                    // A UnifiedBannerView that reports valid is ready. Otherwise readiness depends
                    // on the native ad, which requires both adView and nativeAd to be set.
                    if (adView instanceof UnifiedBannerView && ((UnifiedBannerView) adView).isValid())
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;

                    if (nativeAd != null && nativeAd.isValid()) {
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    }
                }
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // A timeout, an interruption or an exception from the callable lands in the catch and
            // reads as not ready. A null result reads as not ready too.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = submit.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null)
                return adIsReadyStatus;
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

    }


    /**
     * 广告销毁，释放广告资源
     */
    @Override
    public void onDestroy() {
        // super.onDestroy runs first. The release of adView and nativeAd is then handed to
        // ThreadUtils.runOnUiThread as a Runnable.
        super.onDestroy();
        Log.i(TAG, "onDestroy");

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    // Only a UnifiedBannerView gets destroy called. The FrameLayout from the
                    // native path is simply dropped, and the native ad is released below.
                    if (adView instanceof UnifiedBannerView) {
                        ((UnifiedBannerView) adView).destroy();
                    }
                    adView = null;
                }

                // Destroying and clearing nativeAd makes later isReadyCondition calls report not
                // ready.
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                }
            }
        });
    }

    /**
     * 广告暂停
     */
    @Override
    public void onPause() {
        // Only delegates to super and logs; no ad state changes on pause.
        super.onPause();
        Log.i(TAG, "onPause");
    }

    /**
     * 广告继续
     */
    @Override
    public void onResume() {
        // Only delegates to super and logs; no ad state changes on resume.
        super.onResume();
        Log.i(TAG, "onResume");
    }

    /**
     * 是否为竞价广告
     *
     * @return true竞价,false不竞价
     */
    public boolean isBidding() {
        // Bidding means a bidding type of exactly 1. Every other value takes the plain
        // callLoadSuccess() path without a price.
        return getBiddingType() == 1;
    }

    /**
     * Views found in an inflated layout, filled by each builder and read by bindViewHolder. Any
     * field stays null if the layout lacks that id, and adBackground is checked for null before
     * use.
     */
    private static class AdViewHolder {
        TextView titleText;
        TextView descText;
        TextView sourceText;
        ImageView iconImage;
        TextView ctaButton;

        // background可根据图片做模糊虚化
        ImageView adBackground = null;
    }

    /**
     * The image subclasses exist so that bindViewHolder can tell by type which image or video area
     * to add to the click views.
     */
    private static class LargeAdViewHolder extends AdViewHolder {
        ImageView mainImage;
    }

    private static class SmallAdViewHolder extends AdViewHolder {
        ImageView mainImage;
    }

    private static class VerticalAdViewHolder extends AdViewHolder {
        ImageView mainImage;
    }

    /**
     * When a holder of this type reaches bindViewHolder, all three of its images are added as
     * click views.
     */
    private static class GroupAdViewHolder extends AdViewHolder {
        ImageView mainImage;
        ImageView secondImage;
        ImageView thirdImage;
    }

    /**
     * The video holder adds its frame container to the click views instead of an image.
     */
    private static class VideoAdViewHolder extends AdViewHolder {
        FrameLayout videoContainer;
    }

    /**
     * Picks a layout by image mode: 2 small, 3 large, 5 and 15 video, 16 vertical. Mode 4 and any
     * other value leave view null. createAdInfo maps pattern 1 or 4 to 3 or 16, pattern 2 to 5 and
     * pattern 3 to 4, so a pattern-3 ad ends in the ad-style-not-supported failure.
     */
    private View createAdView(IMediationNativeAdInfo nativeAdData) {
        View view = null;
        try {
            if (nativeAdData.getAdImageMode() == 2) {
                view = createSmallImageView(null, nativeAdData);
            } else if (nativeAdData.getAdImageMode() == 3) {
                view = createLargeImageView(null, nativeAdData);
            } else if (nativeAdData.getAdImageMode() == 4) {
                // 多图样式不创建 View
            } else if (nativeAdData.getAdImageMode() == 5) {
                view = createVideoView(null, nativeAdData);
            } else if (nativeAdData.getAdImageMode() == 16) {
                view = createVerticalImageView(null, nativeAdData);
            } else if (nativeAdData.getAdImageMode() == 15) {
                view = createVideoView(null, nativeAdData);
            }
        } catch (Exception e) {
            // An exception from a builder leaves view null, and the caller turns that into a
            // failure. createVideoView catches its own exceptions, so it can return a partly bound
            // view instead.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Inflates the large-picture layout and fills a holder. It binds through bindViewHolder with a
     * view binder whose ids match the same layout, then loads the main image with Glide.
     */
    private View createLargeImageView(ViewGroup container, IMediationNativeAdInfo nativeAdData) {
        int mediationListitemAdBannerLargePic = R.layout.mediation_listitem_ad_banner_large_pic;
        // With attachToRoot false the view stays unattached; onADLoaded adds it to the
        // FrameLayout.
        View adView = LayoutInflater.from(context).inflate(mediationListitemAdBannerLargePic, container, false);

        LargeAdViewHolder viewHolder = new LargeAdViewHolder();
        int tvListitemAdTitle = R.id.tv_listitem_ad_title;
        viewHolder.titleText = adView.findViewById(tvListitemAdTitle);
        int tvListitemAdDesc = R.id.tv_listitem_ad_desc;
        viewHolder.descText = adView.findViewById(tvListitemAdDesc);
        int tvListitemAdSource = R.id.tv_listitem_ad_source;
        viewHolder.sourceText = adView.findViewById(tvListitemAdSource);
        int ivListitemImage = R.id.iv_listitem_image;
        viewHolder.mainImage = adView.findViewById(ivListitemImage);
        int ivListitemIcon = R.id.iv_listitem_icon;
        viewHolder.iconImage = adView.findViewById(ivListitemIcon);
        int btnListitemCreative = R.id.btn_listitem_creative;
        viewHolder.ctaButton = adView.findViewById(btnListitemCreative);
        int adLogo = R.id.ad_logo;
        RelativeLayout logoLayout = adView.findViewById(adLogo);
        viewHolder.adBackground = adView.findViewById(R.id.iv_ad_bg);

        // Each id given to the binder must match the id used to look up the holder view, because
        // registerView finds the call-to-action view again by getCallToActionId.
        IMediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(mediationListitemAdBannerLargePic)
                .titleId(tvListitemAdTitle)
                .descriptionTextId(tvListitemAdDesc)
                .sourceId(tvListitemAdSource)
                .mainImageId(ivListitemImage)
                .callToActionId(btnListitemCreative)
                .logoLayoutId(adLogo)
                .iconImageId(ivListitemIcon)
                .build();
        // Binding comes before the image load. registerView moves the layout's children into a
        // NativeAdContainer, and the holder references stay valid because the same child objects
        // are moved.
        bindViewHolder(adView, viewHolder, nativeAdData, mediationViewBinder);


        // The main image is requested only for a non-null URL. For pattern 1 or 4 ads that URL is
        // getImgUrl.
        if (nativeAdData.getImageUrl() != null) {
            Glide.with(context).load(nativeAdData.getImageUrl()).into(viewHolder.mainImage);
        }
        return adView;
    }

    /**
     * Same steps as the large-picture builder with the small-picture layout. It inflates with a
     * null root and passes the logo id straight to the binder.
     */
    private View createSmallImageView(ViewGroup container, @NonNull IMediationNativeAdInfo nativeAdData) {
        int mediationListitemAdBannerSmallPic = R.layout.mediation_listitem_ad_banner_small_pic;
        View adView = LayoutInflater.from(context).inflate(mediationListitemAdBannerSmallPic, null, false);

        SmallAdViewHolder viewHolder = new SmallAdViewHolder();
        int tvListitemAdTitle = R.id.tv_listitem_ad_title;
        viewHolder.titleText = adView.findViewById(tvListitemAdTitle);
        int tvListitemAdSource = R.id.tv_listitem_ad_source;
        viewHolder.sourceText = adView.findViewById(tvListitemAdSource);
        int tvListitemAdDesc = R.id.tv_listitem_ad_desc;
        viewHolder.descText = adView.findViewById(tvListitemAdDesc);
        int ivListitemImage = R.id.iv_listitem_image;
        viewHolder.mainImage = adView.findViewById(ivListitemImage);
        int ivListitemIcon = R.id.iv_listitem_icon;
        viewHolder.iconImage = adView.findViewById(ivListitemIcon);
        int btnListitemCreative = R.id.btn_listitem_creative;
        viewHolder.ctaButton = adView.findViewById(btnListitemCreative);
        viewHolder.adBackground = adView.findViewById(R.id.iv_ad_bg);

        IMediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(mediationListitemAdBannerSmallPic)
                .titleId(tvListitemAdTitle)
                .sourceId(tvListitemAdSource)
                .descriptionTextId(tvListitemAdDesc)
                .mainImageId(ivListitemImage)
                .logoLayoutId(R.id.ad_logo)
                .callToActionId(btnListitemCreative)
                .iconImageId(ivListitemIcon)
                .build();
        bindViewHolder(adView, viewHolder, nativeAdData, mediationViewBinder);


        if (nativeAdData.getImageUrl() != null) {
            Glide.with(context).load(nativeAdData.getImageUrl()).into(viewHolder.mainImage);
        }
        return adView;
    }

    // 绑定 mediation viewbinder 上的 view
    private void bindViewHolder(
            View adView,
            AdViewHolder viewHolder,
            final IMediationNativeAdInfo ad,
            IMediationViewBinder mediationViewBinder) {
        // Collects the views that open the landing page: the root, the text views, the icon, and
        // whichever image or video area the holder subtype carries.
        List<View> clickViews = new ArrayList<>();

        // 需要点击跳转落地页的View都添加到 clickViews 中
        clickViews.add(adView);
        clickViews.add(viewHolder.sourceText);
        clickViews.add(viewHolder.titleText);
        clickViews.add(viewHolder.descText);
        clickViews.add(viewHolder.iconImage);
        if (viewHolder instanceof LargeAdViewHolder) {
            clickViews.add(((LargeAdViewHolder) viewHolder).mainImage);
        } else if (viewHolder instanceof SmallAdViewHolder) {
            clickViews.add(((SmallAdViewHolder) viewHolder).mainImage);
        } else if (viewHolder instanceof VerticalAdViewHolder) {
            clickViews.add(((VerticalAdViewHolder) viewHolder).mainImage);
        } else if (viewHolder instanceof VideoAdViewHolder) {
            clickViews.add(((VideoAdViewHolder) viewHolder).videoContainer);
        } else if (viewHolder instanceof GroupAdViewHolder) {
            // 多图类型将多图区域添加到可点击区域
            clickViews.add(((GroupAdViewHolder) viewHolder).mainImage);
            clickViews.add(((GroupAdViewHolder) viewHolder).secondImage);
            clickViews.add(((GroupAdViewHolder) viewHolder).thirdImage);
        }

        // 自定义CTA View集合
        List<View> creativeViews = new ArrayList<>();
        // Only the CTA button is a creative view. registerView appends dislike views to this list
        // only when a dislike list is given, and this call passes null.
        creativeViews.add(viewHolder.ctaButton);

        // 为广告View绑定数据和点击跳转事件
        ad.registerView(
                (Activity) context,
                (ViewGroup) adView,
                clickViews,
                creativeViews,
                null,
                mediationViewBinder);

        // Text is set after registerView, on views that now live inside the NativeAdContainer. The
        // description is a fixed label followed by getDescription, which createAdInfo always
        // returns as one constant.
        viewHolder.titleText.setText(ad.getTitle());
        viewHolder.descText.setText("广告来源:" + ad.getDescription());
        // A null or empty source is shown as an empty string.
        viewHolder.sourceText.setText(TextUtils.isEmpty(ad.getSource()) ? "" : ad.getSource());

        // The background uses getImageUrl first, else the first entry of getImageList, whichever
        // is non-empty first.
        String imageUrl = null;
        if (!TextUtils.isEmpty(ad.getImageUrl())) {
            imageUrl = ad.getImageUrl();
        } else if (ad.getImageList() != null &&
                ad.getImageList().size() > 0 &&
                !TextUtils.isEmpty(ad.getImageList().get(0))) {
            imageUrl = ad.getImageList().get(0);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // With an image URL, a layout that has iv_ad_bg shows it, loaded at 500 dp converted
            // to pixels and blurred with BlurTransformation(50, 3). Without a URL the background
            // is hidden.
            if (viewHolder.adBackground != null) {
                viewHolder.adBackground.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(imageUrl)
                        .override(DisplayUtils.dpToPx(context, 500.0F))
                        .transform(new BlurTransformation(50, 3))
                        .into(viewHolder.adBackground);
            }
        } else {
            if (viewHolder.adBackground != null) {
                viewHolder.adBackground.setVisibility(View.GONE);
            }
        }

        // 根据广告类型修改创意区域
        TextView ctaButton = (TextView) viewHolder.ctaButton;
        // createAdInfo only returns 4 for app ads and 3 otherwise, so in this adapter the download
        // and landing-page branches are the ones taken. Both fall back to a fixed label when the
        // action text is empty, and every branch makes the button visible.
        switch (ad.getInteractionType()) {
            case 5:
                //电话
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText("立即拨打");
                break;
            case 3:
            case 2:
                // 落地页
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(
                        !TextUtils.isEmpty(ad.getActionText())
                                ? ad.getActionText() : "查看详情");
                break;
            case 4:
                // 下载类广告
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(
                        TextUtils.isEmpty(ad.getActionText()) ?
                                "立即下载" : ad.getActionText());
                break;
            default:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText("查看详情");
                break;
        }

    }

    /**
     * Chosen for pattern 1 or 4 ads whose picture is taller than it is wide; otherwise the same as
     * the large-picture builder, with the vertical layout.
     */
    private View createVerticalImageView(ViewGroup container, IMediationNativeAdInfo nativeAdData) {
        int mediationListitemAdBannerVerticalPic = R.layout.mediation_listitem_ad_banner_vertical_pic;
        View adView = LayoutInflater.from(context).inflate(mediationListitemAdBannerVerticalPic,
                container, false);

        VerticalAdViewHolder viewHolder = new VerticalAdViewHolder();
        int tvListitemAdTitle = R.id.tv_listitem_ad_title;
        viewHolder.titleText = adView.findViewById(tvListitemAdTitle);
        int tvListitemAdSource = R.id.tv_listitem_ad_source;
        viewHolder.sourceText = adView.findViewById(tvListitemAdSource);
        int tvListitemAdDesc = R.id.tv_listitem_ad_desc;
        viewHolder.descText = adView.findViewById(tvListitemAdDesc);
        int ivListitemImage = R.id.iv_listitem_image;
        viewHolder.mainImage = adView.findViewById(ivListitemImage);
        int ivListitemIcon = R.id.iv_listitem_icon;
        viewHolder.iconImage = adView.findViewById(ivListitemIcon);
        int btnListitemCreative = R.id.btn_listitem_creative;
        viewHolder.ctaButton = adView.findViewById(btnListitemCreative);
        int adLogo = R.id.ad_logo;
        RelativeLayout logoLayout = adView.findViewById(adLogo);
        viewHolder.adBackground = adView.findViewById(R.id.iv_ad_bg);

        IMediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(mediationListitemAdBannerVerticalPic)
                .titleId(tvListitemAdTitle)
                .descriptionTextId(tvListitemAdDesc)
                .mainImageId(ivListitemImage).iconImageId(ivListitemIcon)
                .callToActionId(btnListitemCreative)
                .sourceId(tvListitemAdSource)
                .logoLayoutId(adLogo).build();
        bindViewHolder(adView, viewHolder, nativeAdData, mediationViewBinder);


        if (nativeAdData.getImageUrl() != null) {
            Glide.with(context).load(nativeAdData.getImageUrl()).into(viewHolder.mainImage);
        }
        return adView;
    }

    /**
     * Builds the video layout. Its binder carries iv_listitem_video as the media view id, which
     * registerView uses to place a MediaView. Unlike the picture builders, it loads no main image.
     */
    private View createVideoView(ViewGroup container, IMediationNativeAdInfo nativeAdData) {
        View adView = null;
        try {
            int mediationListitemAdBannerVideo = R.layout.mediation_listitem_ad_banner_video;
            adView = LayoutInflater.from(context).inflate(mediationListitemAdBannerVideo,
                    container, false);

            VideoAdViewHolder viewHolder = new VideoAdViewHolder();
            int tvListitemAdTitle = R.id.tv_listitem_ad_title;
            viewHolder.titleText = (TextView) adView.findViewById(tvListitemAdTitle);
            int tvListitemAdDesc = R.id.tv_listitem_ad_desc;
            viewHolder.descText = (TextView) adView.findViewById(tvListitemAdDesc);
            int tvListitemAdSource = R.id.tv_listitem_ad_source;
            viewHolder.sourceText = (TextView) adView.findViewById(tvListitemAdSource);
            int ivListitemVideo = R.id.iv_listitem_video;
            viewHolder.videoContainer = (FrameLayout) adView.findViewById(ivListitemVideo);
            int ivListitemIcon = R.id.iv_listitem_icon;
            viewHolder.iconImage = (ImageView) adView.findViewById(ivListitemIcon);
            int btnListitemCreative = R.id.btn_listitem_creative;
            viewHolder.ctaButton = (TextView) adView.findViewById(btnListitemCreative);
            int adLogo = R.id.ad_logo;
            RelativeLayout logoLayout = (RelativeLayout) adView.findViewById(adLogo);
            viewHolder.adBackground = adView.findViewById(R.id.iv_ad_bg);

            IMediationViewBinder mediationViewBinder =
                    new MediationViewBinder.Builder(mediationListitemAdBannerVideo)
                            .titleId(tvListitemAdTitle)
                            .sourceId(tvListitemAdSource)
                            .descriptionTextId(tvListitemAdDesc)
                            .mediaViewIdId(ivListitemVideo)
                            .callToActionId(btnListitemCreative)
                            .logoLayoutId(adLogo)
                            .iconImageId(ivListitemIcon)
                            .build();
            bindViewHolder(adView, viewHolder, nativeAdData, mediationViewBinder);


        } catch (Exception e) {
            // Failures stop here instead of reaching createAdView. The view may be returned even
            // if binding did not finish, or null if inflation failed.
            e.printStackTrace();
        }
        return adView;
    }

    /**
     * Wraps one GDT ad as an IMediationNativeAdInfo. The getters read nativeAdData on every call,
     * and registerView does the GDT-side binding and event wiring.
     */
    private IMediationNativeAdInfo createAdInfo(final NativeUnifiedADData nativeAdData) {
        return new IMediationNativeAdInfo() {
            // Returns a fixed string, not ad text; bindViewHolder shows it after its label.
            @Override
            public String getDescription() {
                //描述
                return "优量汇";
            }

            // Always 0; the GDT ad data gives no rating here.
            @Override
            public double getStarRating() {
                //应用市场评分
                return 0;
            }

            // The source falls back from the app name in getAppMiitInfo to the title, then to an
            // empty string, so it is never null.
            @Override
            @Nullable
            public String getSource() {
                //素材来源
                NativeUnifiedADAppMiitInfo appMiitInfo = nativeAdData.getAppMiitInfo();
                String source = null;
                if (appMiitInfo != null)
                    source = appMiitInfo.getAppName();
                if (TextUtils.isEmpty(source)) {
                    if (!TextUtils.isEmpty(nativeAdData.getTitle()))
                        source = nativeAdData.getTitle();
                    else
                        source = "";
                }
                return source;
            }

            @Override
            public String getTitle() {
                //标题
                return nativeAdData.getTitle();
            }

            // Maps pattern type to image mode: 2 gives 5, 3 gives 4, 1 or 4 gives 16 when the
            // picture is taller than wide and 3 otherwise, and anything else gives -1. For
            // example, a pattern-1 picture of 720×1280 gives 16 and is built with the vertical
            // layout.
            @Override
            public int getAdImageMode() {
                //图片模式
                if (nativeAdData.getAdPatternType() == 2) {
                    return 5;
                }
                if (nativeAdData.getAdPatternType() != 4 && nativeAdData.getAdPatternType() != 1) {
                    if (nativeAdData.getAdPatternType() == 3) {
                        return 4;
                    }
                    return -1;
                }
                if (nativeAdData.getPictureWidth() < nativeAdData.getPictureHeight()) {
                    return 16;
                }
                return 3;
            }

            // Returns getImgUrl for patterns 1, 2 and 4, the first entry of getImgList for pattern
            // 3, and null for any other pattern.
            @Override
            public String getImageUrl() {
                //图片url
                String imageUrl = null;

                if (nativeAdData.getAdPatternType() == 2) {
                    imageUrl = nativeAdData.getImgUrl();
                } else if (nativeAdData.getAdPatternType() == 4
                        || nativeAdData.getAdPatternType() == 1) {
                    imageUrl = nativeAdData.getImgUrl();
                } else if (nativeAdData.getAdPatternType() == 3) {
                    imageUrl = nativeAdData.getImgList().get(0);
                }
                return imageUrl;
            }

            @Override
            @Nullable
            public List<String> getImageList() {
                //图片列表
                return nativeAdData.getImgList();
            }

            // App ads report 4, which bindViewHolder shows as a download button; all other ads
            // report 3.
            @Override
            public int getInteractionType() {
                //互动类型
                if (nativeAdData.isAppAd()) {
                    // 下载类广告
                    return 4;
                } else {
                    return 3;
                }
            }

            // Only the app name is filled in, and only when getAppMiitInfo returns non-null;
            // otherwise an empty info object is returned.
            @Override
            public MediationNativeAdAppInfo getNativeAdAppInfo() {
                //应用信息
                MediationNativeAdAppInfo appInfo = new MediationNativeAdAppInfo();
                if (nativeAdData.getAppMiitInfo() != null) {
                    appInfo.setAppName(nativeAdData.getAppMiitInfo().getAppName());
                }
                return appInfo;
            }

            @Override
            @Nullable
            public String getActionText() {
                //互动文案
                return nativeAdData.getCTAText();
            }

            @Override
            public String getIconUrl() {
                //icon url
                return nativeAdData.getIconUrl();
            }

            // Dislike is not offered. The dialog getters return null and hasDislike is false, and
            // this one-argument form delegates to the two-argument form.
            @Override
            @Nullable
            public MediationAdDislike getDislikeDialog(final Activity dislikeActivity) {
                return getDislikeDialog(dislikeActivity, null);
            }

            @Nullable
            @Override
            public MediationAdDislike getDislikeDialog(Activity dislikeActivity, Map<String, Object> dislikeOptions) {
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

            // No-op, consistent with hasDislike returning false.
            @Override
            public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            }

            @Override
            public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
            }

            @Override
            public TTAdDislike getDislikeDialog(TTDislikeDialogAbstract dialog) {
                return null;
            }

            @Override
            public TTAdDislike getDislikeDialog2(Activity activity) {
                return null;
            }

            // Moves the layout's children into a NativeAdContainer and binds the GDT ad to it with
            // the click and creative views. It adds a MediaView for video ads, binds the CTA view,
            // and routes exposure and click events to the loader.
            @Override
            public void registerView(@NonNull Activity hostActivity,
                                     @NonNull ViewGroup container,
                                     @NonNull List<View> clickViews,
                                     @Nullable List<View> creativeViews,
                                     List<View> mDislikeViews,
                                     IMediationViewBinder viewBinder) {
                // nativeAdData 不能为 null，container 需为 RelativeLayout
                if (nativeAdData == null || !(container instanceof RelativeLayout)) {
                    return;
                }

                RelativeLayout containerView = (RelativeLayout) container;
                NativeAdContainer adContainer;
                // A first child that is already a NativeAdContainer means the layout was wrapped
                // before. In that case its untagged children are pruned instead of wrapping again.
                View child0 = containerView.getChildAt(0);
                if (child0 instanceof NativeAdContainer) {
                    adContainer = (NativeAdContainer) child0;
                    int i = 0;
                    // The index advances only when a child is kept, because removing a child
                    // shifts the next one into slot i. A null child is stepped over.
                    while (i < adContainer.getChildCount()) {
                        View child = adContainer.getChildAt(i);
                        if (child != null) {
                            Object tag = child.getTag();
                            if (!(tag instanceof String) || !((String) tag).equals(viewTag)) {
                                // 广告 container 中有非广告的 view，移除
                                adContainer.removeView(child);
                                continue;
                            }
                        }
                        i++;
                    }
                } else {
                    // On the first bind, each child is tagged with viewTag and moved in order into
                    // a new NativeAdContainer, keeping its layout params. removeViewInLayout
                    // detaches it without requesting a layout pass.
                    adContainer = new NativeAdContainer(context);
                    // 将 containerView 的子 view 移到 NativeAdContainer 中
                    while (containerView.getChildCount() > 0) {
                        View child = containerView.getChildAt(0);
                        child.setTag(viewTag);
                        int index = containerView.indexOfChild(child);
                        containerView.removeViewInLayout(child);
                        adContainer.addView(child, adContainer.getChildCount(), child.getLayoutParams());
                    }
                    containerView.removeAllViews();
                    // The container then holds only the NativeAdContainer, matching the parent's
                    // width and wrapping its content in height.
                    containerView.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Dislike views are appended only when both lists exist; with a null dislike list,
                // the creative views stay as given.
                if (creativeViews != null && mDislikeViews != null) {
                    creativeViews.addAll(mDislikeViews);
                }
                // The logo placement comes from GdtUtils using the stored slot.
                nativeAdData.bindAdToView(hostActivity, adContainer, GdtUtils.getLogoLayoutParams(adSlot), clickViews, creativeViews);
                // The media view is looked up by the binder's id through the NativeAdContainer.
                // Only a pattern-2 ad with such a frame gets a MediaView.
                FrameLayout mediaView = (FrameLayout) containerView.findViewById(viewBinder.getMediaViewId());
                if (mediaView != null && nativeAdData.getAdPatternType() == 2) {
                    MediaView adMediaView = new MediaView(context);
                    // The frame is cleared first so that a repeated bind leaves a single
                    // MediaView.
                    mediaView.removeAllViews();
                    mediaView.addView(adMediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Playback options come from GdtUtils for the slot. The media listener only
                    // logs and reports nothing to the loader.
                    nativeAdData.bindMediaView(adMediaView, GdtUtils.getVideoOption(adSlot), new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Log.d(TAG, "onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            Log.d(TAG, "onVideoLoading");
                        }

                        @Override
                        public void onVideoReady() {
                            Log.d(TAG, "onVideoReady");
                        }

                        @Override
                        public void onVideoLoaded(int i) {
                            Log.d(TAG, "onVideoLoaded");
                        }

                        @Override
                        public void onVideoStart() {
                            Log.d(TAG, "onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            Log.d(TAG, "onVideoPause");
                        }

                        @Override
                        public void onVideoResume() {
                            Log.d(TAG, "onVideoResume");
                        }

                        @Override
                        public void onVideoCompleted() {
                            Log.d(TAG, "onVideoCompleted");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            if (adError != null) {
                                Log.i(TAG, "onVideoError errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                            }
                        }

                        @Override
                        public void onVideoStop() {
                            Log.d(TAG, "onVideoStop");
                        }

                        @Override
                        public void onVideoClicked() {
                            Log.d(TAG, "onVideoClicked");
                        }
                    });
                }
                // The CTA view is found by the binder's call-to-action id and bound only when GDT
                // supplies non-empty CTA text.
                if (!TextUtils.isEmpty(nativeAdData.getCTAText())) {
                    View callToActionButton = containerView.findViewById(viewBinder.getCallToActionId());
                    List<View> ctaViews = new ArrayList<View>();
                    ctaViews.add(callToActionButton);
                    nativeAdData.bindCTAViews(ctaViews);
                }
                // Exposure and click are forwarded to callBannerAdShow and callBannerAdClick. Ad
                // errors are only logged, and status changes are ignored.
                nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        Log.d(TAG, "onADExposed");
                        callBannerAdShow();
                    }

                    @Override
                    public void onADClicked() {
                        Log.d(TAG, "onADClicked");
                        callBannerAdClick();
                    }

                    @Override
                    public void onADError(AdError adError) {
                        Log.d(TAG, "onADError");
                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });
                // After binding, children of the NativeAdContainer without viewTag are removed
                // again, using the same index rule as above. Any child added during the binding
                // steps that is not one of the layout's own tagged views is dropped.
                if (containerView.getChildAt(0) instanceof NativeAdContainer) {
                    NativeAdContainer adContainrt = (NativeAdContainer) containerView.getChildAt(0);
                    int i = 0;
                    while (i < adContainrt.getChildCount()) {
                        View child = adContainrt.getChildAt(i);
                        if (child != null) {
                            Object tag = child.getTag();
                            if (!(tag instanceof String) || !((String) tag).equals(viewTag)) {
                                // 广告 container 中有非广告的 view，移除
                                adContainrt.removeView(child);
                                continue;
                            }
                        }
                        i++;
                    }
                }
            }
        };
    }
}
