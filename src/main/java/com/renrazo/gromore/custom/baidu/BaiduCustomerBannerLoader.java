/*
 * Adapts Baidu feed ads to the mediation custom banner interface. load hands initLoader to a
 * background thread; for sub-ad-type 4 with style type 2 it creates a BaiduNativeManager, and
 * loadFeedAds requests a feed ad. The first NativeResponse is wrapped as an
 * IMediationNativeAdInfo, a layout is picked from its image mode, and bindAdView binds text,
 * images and click views. Success, with an eCPM price when bidding, is reported once the view
 * exists. bindExpressListeners serves the express path, where render success stores the express
 * view. The fields context, adView, nativeResponse, expressResponse and adStyleType carry state
 * from loading to getAdView and the readiness query.
 */
package com.renrazo.gromore.custom.baidu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Custom network banner loader that serves Baidu feed ads through the mediation custom network.
 */
public class BaiduCustomerBannerLoader extends MediationCustomBannerLoader {
    /**
     * Log tag, also used by the express load listener in the companion class.
     */
    static final String TAG = "BaiduCustomerBannerLoader";
    /**
     * Package-private so the express load listener can store its first response here; the
     * readiness check reads it whenever adStyleType is not 2.
     */
    ExpressResponse expressResponse;
    /**
     * Created in initLoader from the slot id; loadFeedAds does nothing while it is null.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the last successful feed load; used by the wrapper, the XNativeView
     * binding and the readiness check.
     */
    private NativeResponse nativeResponse;
    /**
     * View handed to the mediation layer by getAdView: a FrameLayout wrapping the built layout for
     * feed ads, or the express ad view after render success. While it is null the ad reports not
     * ready.
     */
    private View adView;
    /**
     * Set in initLoader from the load call; bindAdView and the feed callback cast it to Activity,
     * so a non-Activity context throws ClassCastException there.
     */
    private Context context;
    /**
     * Style type from the service config; 2 selects the self-rendered feed path both when loading
     * and in the readiness check.
     */
    private int adStyleType;

    /**
     * Wires one inflated layout to an ad. It gathers the root, text, icon and per-holder image or
     * video views, registers them with the ad info, fills the title, description, source and
     * call-to-action text, and sets a blurred background. When the layout has a media frame, it
     * also embeds an XNativeView. The holder subtype decides which extra views join the list, and
     * the group holder contributes three images.
     */
    @SuppressLint("SetTextI18n")
    private void bindAdView(View addView, AdViewHolder holder, IMediationNativeAdInfo nativeAdInfo, MediationViewBinder binder) {
        List<View> views = new ArrayList<>();
        views.add(addView);
        views.add(holder.sourceView);
        views.add(holder.titleView);
        views.add(holder.descView);
        views.add(holder.iconView);
        if (holder instanceof LargeAdViewHolder) {
            views.add(((LargeAdViewHolder) holder).imageView);
        } else if (holder instanceof SmallAdViewHolder) {
            views.add(((SmallAdViewHolder) holder).imageView);
        } else if (holder instanceof VerticalAdViewHolder) {
            views.add(((VerticalAdViewHolder) holder).imageView);
        } else if (holder instanceof VideoAdViewHolder) {
            views.add(((VideoAdViewHolder) holder).videoContainer);
        } else if (holder instanceof GroupAdViewHolder) {
            views.add(((GroupAdViewHolder) holder).imageView);
            views.add(((GroupAdViewHolder) holder).imageView2);
            views.add(((GroupAdViewHolder) holder).imageView3);
        }

        // The gathered views are passed as registerView's clickViews argument and this one-button
        // list as creativeViews. The wrapper then appends the creatives to clickViews, so every
        // listed view, the button included, is registered for interaction. The cast requires
        // context to be an Activity.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(holder.actionButton);
        nativeAdInfo.registerView((Activity) context, (ViewGroup) addView, views, clickViews, null, binder);


        holder.titleView.setText(nativeAdInfo.getTitle());
        // The description is prefixed with a source label; the Baidu wrapper always returns its
        // fixed brand text, so the view shows "广告来源:百度".
        holder.descView.setText("广告来源:" + nativeAdInfo.getDescription());
        holder.sourceView.setText(TextUtils.isEmpty(nativeAdInfo.getSource()) ? "" : nativeAdInfo.getSource());

        // The background source is the main image URL if it is non-empty, else the first entry of
        // the image list if that entry is non-empty, else none.
        String url = null;
        if (!TextUtils.isEmpty(nativeAdInfo.getImageUrl())) {
            url = nativeAdInfo.getImageUrl();
        } else if (nativeAdInfo.getImageList() != null && nativeAdInfo.getImageList().size() > 0 && !TextUtils.isEmpty(nativeAdInfo.getImageList().get(0))) {
            url = nativeAdInfo.getImageList().get(0);
        }

        //设置广告的背景图
        if (!TextUtils.isEmpty(url) && holder.backgroundView != null) {
            holder.backgroundView.setVisibility(View.VISIBLE);
            // The image is requested at a 500 dp override size and blurred with radius 50 and
            // sampling 3 before it is shown in the background view.
            Glide.with(this.context).load(url).override(DisplayUtils.dpToPx(this.context, 500.0F)).transform(new BlurTransformation(50, 3)).into(holder.backgroundView);
        } else if (holder.backgroundView != null) {
            // With no usable URL the background is hidden; layouts without a background view skip
            // both branches.
            holder.backgroundView.setVisibility(View.GONE);
        }

        TextView actionButton = holder.actionButton;
        // The button is always shown and only its text varies. Types 2 and 3 fall back to the
        // view-details text, 4 to the download text, 5 uses a fixed dial text, and any other type
        // shows view-details. Through the wrapper, a Baidu action type 2 with an empty button
        // string becomes type 4 and shows "立即下载".
        switch (nativeAdInfo.getInteractionType()) {
            case 2:
            case 3:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(TextUtils.isEmpty(nativeAdInfo.getActionText()) ? "查看详情" : nativeAdInfo.getActionText());
                break;
            case 4:// 应用下载
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(TextUtils.isEmpty(nativeAdInfo.getActionText()) ? "立即下载" : nativeAdInfo.getActionText());
                break;
            case 5:// 拨打电话
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("立即拨打");
                break;
            default:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("查看详情");
                break;
        }
        // The frame exists only when the binder's media view id resolves to a FrameLayout in this
        // layout; the video layout sets it to the video container.
        FrameLayout frameLayout = addView.findViewById(binder.mediaViewId);

        if (frameLayout != null) {
            // Builds a muted XNativeView for the stored feed response, handles its cover, renders
            // it and makes it fill the frame. removeAllViews replaces anything already there,
            // including a view inserted earlier by registerView. removeFromParent guarantees the
            // view has no parent, so addView will not throw.
            XNativeView nativeView = new XNativeView(this.context);
            nativeView.setNativeItem(nativeResponse);
            // Video mute
            nativeView.setUseDownloadFrame(false);
            nativeView.setVideoMute(true);
            nativeView.setUseDownloadFrame(true);
            nativeView.handleCover();
            nativeView.render();
            removeFromParent(nativeView);
            frameLayout.removeAllViews();
            frameLayout.addView(nativeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    /**
     * Attaches interaction, privacy, dislike and close listeners to an express response. The
     * express load listener calls this before render(), so render success or failure reaches the
     * mediation callbacks. Click and exposure map to banner click and show, and render failure
     * maps to a load failure. Privacy and dislike events are only logged.
     */
    final void bindExpressListeners(ExpressResponse response) {
        response.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {//广告点击
                Log.i(TAG, "onAdClick");
                callBannerAdClick();

            }

            @Override
            public void onAdExposed() {//广告展现
                Log.i(TAG, "onADExposed");
                callBannerAdShow();
            }

            @Override
            public void onAdUnionClick() {//广告联合点击
                Log.i(TAG, "onAdUnionClick");

            }

            @Override
            public void onAdRenderFail(View v, String s, int i) {
                Log.i(TAG, "onAdRenderFail: " + s + i);
                // The SDK delivers the message before the code; they are swapped here to match
                // callLoadFail's code-then-message order.
                callLoadFail(i, s);

            }

            @Override
            public void onAdRenderSuccess(View v, float width, float height) {//广告渲染成功，返回广告视图
                Log.i(TAG, "onAdRenderSuccess: " + width + ", " + height);

                // The rendered view becomes adView, which getAdView returns and which lets the
                // readiness check pass its first test.
                adView = response.getExpressAdView();//获取信息流广告视图，开发者可以直接addView添加显示
                if (isBiddingMode()) {
                    // In bidding mode the eCPM string is parsed as the price, and a negative value
                    // is clamped to 0, so "-1" reports 0.0. A null or non-numeric string throws,
                    // and the load fails with code -1 instead of succeeding.
                    try {
                        double ecpm = Double.parseDouble(response.getECPMLevel());
                        if (ecpm < 0) {
                            ecpm = 0;
                        }
                        callLoadSuccess(ecpm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callLoadFail(-1, "ecpm parse failed");
                    }
                } else {
                    callLoadSuccess();
                }
            }
        });
        //监听特别说明事件
        response.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
            @Override
            public void adDownloadWindowClose() {
                Log.i(TAG, "adDownloadWindowClose");
            }

            @Override
            public void adDownloadWindowShow() {
                Log.i(TAG, "AdDownloadWindowShow");
            }

            @Override
            public void onADFunctionClick() {
                Log.i(TAG, "onADFunctionClick");
            }

            @Override
            public void onADPermissionClose() {
                Log.i(TAG, "onADPermissionClose");
            }

            @Override
            public void onADPermissionShow() {
                Log.i(TAG, "onADPermissionShow");
            }

            @Override
            public void onADPrivacyClick() {
                Log.i(TAG, "onADPrivacyClick");
            }
        });
        //监听按钮反馈
        response.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {
                Log.i(TAG, "onDislikeWindowShow");
            }

            @Override
            public void onDislikeItemClick(String s) {
                Log.i(TAG, "onDislikeItemClick: " + s);
                Log.i(TAG, "Dislike AD title: " + response.getAdData().getTitle());

            }

            @Override
            public void onDislikeWindowClose() {
                Log.i(TAG, "onDislikeWindowClose");

            }
        });

        // Close is the only express event that calls callBannerAdClosed.
        response.setAdCloseListener(new ExpressResponse.ExpressCloseListener() {
            @Override
            public void onAdClose(ExpressResponse closeView) {
                callBannerAdClosed();
            }
        });
    }

    /**
     * Chooses a layout from the wrapper's image mode: 2 small picture, 3 large picture, 16
     * vertical picture, and 5 or 15 video. Mode 4, for multiple pictures, and any other value such
     * as the wrapper's -1 leave the result null. So does any exception thrown while building,
     * which is printed and swallowed. The feed callback then reports "ad view create failed".
     */
    private View createAdView(IMediationNativeAdInfo nativeAdInfo) {
        View adView = null;
        try {
            if (nativeAdInfo.getAdImageMode() == 2) {
                adView = createSmallPicView(null, nativeAdInfo);
            } else if (nativeAdInfo.getAdImageMode() == 3) {
                adView = createLargePicView(null, nativeAdInfo);
            } else if (nativeAdInfo.getAdImageMode() == 4) {
                // group pictures are not rendered
            } else if (nativeAdInfo.getAdImageMode() == 5) {
                adView = createVideoView(null, nativeAdInfo);
            } else if (nativeAdInfo.getAdImageMode() == 16) {//竖图
                adView = createVerticalPicView(null, nativeAdInfo);
            } else if (nativeAdInfo.getAdImageMode() == 15) {
                adView = createVideoView(null, nativeAdInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return adView;
    }

    /**
     * Presents a Baidu NativeResponse as an IMediationNativeAdInfo so the shared layout and
     * binding code can use it. Most getters forward to the response. The description is fixed, the
     * star rating is 0, and the app info carries only the brand name. Every dislike hook returns
     * null or false, or does nothing.
     */
    private IMediationNativeAdInfo wrapNativeResponse(NativeResponse nativeResponse) {
        return new IMediationNativeAdInfo() {
            @Override
            public String getTitle() {
                return nativeResponse.getTitle();
            }

            @Override
            public String getDescription() {
                return "百度";
            }

            @Override
            public int getInteractionType() {
                // Translates Baidu action types into the codes bindAdView switches on: 2 becomes
                // 4, 1 and 3 become 3, and anything else becomes -1, which takes the default
                // branch.
                if (nativeResponse.getAdActionType() == 2) {
                    return 4;
                }
                if (nativeResponse.getAdActionType() == 3 || nativeResponse.getAdActionType() == 1) {
                    return 3;
                }
                return -1;
            }

            @Override
            public String getActionText() {
                return nativeResponse.getActButtonString();
            }

            @Override
            public String getIconUrl() {
                return nativeResponse.getIconUrl();
            }

            @Override
            public String getImageUrl() {
                return nativeResponse.getImageUrl();
            }

            @Nullable
            @Override
            public List<String> getImageList() {
                // Returns null rather than an empty list, so an empty multi-picture list is
                // treated the same as none.
                if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 0) {
                    return nativeResponse.getMultiPicUrls();
                }

                return null;
            }

            @Override
            public double getStarRating() {
                return 0;
            }

            @Nullable
            @Override
            public String getSource() {

                // Falls back from brand name to title to an empty string, so the result is never
                // null.
                return !TextUtils.isEmpty(nativeResponse.getBrandName()) ? nativeResponse.getBrandName() : (!TextUtils.isEmpty(nativeResponse.getTitle()) ? nativeResponse.getTitle() : "");
            }

            @Override
            public MediationNativeAdAppInfo getNativeAdAppInfo() {
                MediationNativeAdAppInfo appInfo = new MediationNativeAdAppInfo();
                appInfo.setAppName(nativeResponse.getBrandName());

                return appInfo;
            }


            @Nullable
            @Override
            public MediationAdDislike getDislikeDialog(Activity activity) {

                return getDislikeDialog(activity, null);
            }

            @Nullable
            @Override
            public MediationAdDislike getDislikeDialog(Activity activity, Map<String, Object> extParam) {
                return null;
            }

            @Override
            public TTAdDislike getDislikeDialog2(Activity activity) {
                return null;
            }


            @Override
            public boolean hasDislike() {
                return false;
            }

            @Override
            public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {

            }

            @Override
            public TTAdDislike getDislikeDialog(TTDislikeDialogAbstract dialogAbstract) {
                return null;
            }

            @Override
            public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislikeCallback) {

            }

            @Override
            public int getAdImageMode() {
                // Normal material with a non-empty picture list is mode 4. Otherwise a non-null
                // main image URL gives 16 when the main picture is taller than wide, for example
                // 720 by 1280, and 3 when it is not, including square images. Normal material with
                // neither gives -1. Video material is 5, and any other material type is -1.
                if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.NORMAL) {
                    if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 0) {
                        return 4;
                    } else {
                        if (nativeResponse.getImageUrl() != null) {
                            if (nativeResponse.getMainPicWidth() < nativeResponse.getMainPicHeight()) {
                                //竖图
                                return 16;
                            }
                            return 3;
                        }
                    }
                } else if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                    return 5;
                }

                return -1;
            }


            @Override
            public DislikeInfo getDislikeInfo() {
                return null;
            }

            // One listener instance is shared by every registration of this wrapper; clicks and
            // exposures go to the banner click and show callbacks, and the remaining events are
            // ignored.
            NativeResponse.AdInteractionListener interactionListener = new NativeResponse.AdInteractionListener() {

                @Override
                public void onAdClick() {
                    callBannerAdClick();
                }

                @Override
                public void onADExposed() {
                    callBannerAdShow();
                }

                @Override
                public void onADExposureFailed(int reason) {

                }

                @Override
                public void onADStatusChanged() {

                }

                @Override
                public void onAdUnionClick() {

                }


            };

            // Merges creativeViews into clickViews, which changes the caller's list. Only a
            // RelativeLayout container with a stored response gets the XNativeView insertion and
            // the SDK interaction registration. Any other container type returns without
            // registering the ad with the SDK.
            @Override
            public void registerView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, List<View> mediaInteractionViews, IMediationViewBinder viewBinder) {

                if (clickViews != null && creativeViews != null) {
                    clickViews.addAll(creativeViews);
                }

                if (container instanceof RelativeLayout) {
                    if (nativeResponse != null) {
                        // frameLayout is null unless the binder's media view id names a
                        // FrameLayout inside the container.
                        FrameLayout frameLayout = container.findViewById(viewBinder.getMediaViewId());

                        if (frameLayout != null) {
                            XNativeView nativeView = new XNativeView(context);
                            nativeView.setNativeItem(nativeResponse);
                            // Video mute
                            nativeView.setUseDownloadFrame(false);
                            nativeView.setVideoMute(true);
                            nativeView.setUseDownloadFrame(true);
                            nativeView.handleCover();
                            nativeView.render();
                            removeFromParent(nativeView);
                            frameLayout.removeAllViews();
                            frameLayout.addView(nativeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        nativeResponse.registerViewForInteraction(container, clickViews, creativeViews, interactionListener);

                    }
                }


            }

        };
    }

    /**
     * Inflates the large-picture layout without attaching it and fills a LargeAdViewHolder with
     * the standard ids. It builds a MediationViewBinder naming the same ids, so registration and
     * text binding refer to the same views. After bindAdView, Glide loads the main image when its
     * URL is non-null.
     */
    private View createLargePicView(ViewGroup mContainerView, IMediationNativeAdInfo nativeAdInfo) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int resourceId = R.layout.mediation_listitem_ad_banner_large_pic;
        View contentView = inflater.inflate(resourceId, mContainerView, false);
        LargeAdViewHolder viewHolder = new LargeAdViewHolder();
        int title = R.id.tv_listitem_ad_title;
        viewHolder.titleView = contentView.findViewById(title);
        int desc = R.id.tv_listitem_ad_desc;
        viewHolder.descView = contentView.findViewById(desc);

        int source = R.id.tv_listitem_ad_source;
        viewHolder.sourceView = contentView.findViewById(source);

        int imageId = R.id.iv_listitem_image;
        viewHolder.imageView = contentView.findViewById(imageId);

        int iconId = R.id.iv_listitem_icon;
        viewHolder.iconView = contentView.findViewById(iconId);

        int actionId = R.id.btn_listitem_creative;
        viewHolder.actionButton = contentView.findViewById(actionId);

        int logoId = R.id.ad_logo;
        RelativeLayout logoContainer = contentView.findViewById(logoId);

        viewHolder.backgroundView = contentView.findViewById(R.id.iv_ad_bg);
        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(resourceId)
                .titleId(title)
                .descriptionTextId(desc)
                .sourceId(source)
                .mainImageId(imageId)
                .callToActionId(actionId)
                .logoLayoutId(logoId)
                .iconImageId(iconId)
                .build();

        bindAdView(contentView, viewHolder, nativeAdInfo, mediationViewBinder);
        if (nativeAdInfo.getImageUrl() != null) {
            Glide.with(context).load(nativeAdInfo.getImageUrl()).into(viewHolder.imageView);
        }
        return contentView;
    }

    /**
     * Follows the same flow as the large variant with the small-picture layout, but always
     * inflates with a null parent, whatever mContainerView holds.
     */
    private View createSmallPicView(ViewGroup mContainerView, @NonNull IMediationNativeAdInfo nativeAdInfo) {

        LayoutInflater inflater = LayoutInflater.from(context);
        int resourceId = R.layout.mediation_listitem_ad_banner_small_pic;
        View contentView = inflater.inflate(resourceId, null, false);
        SmallAdViewHolder viewHolder = new SmallAdViewHolder();
        int title = R.id.tv_listitem_ad_title;
        viewHolder.titleView = contentView.findViewById(title);
        int source = R.id.tv_listitem_ad_source;
        viewHolder.sourceView = contentView.findViewById(source);
        int desc = R.id.tv_listitem_ad_desc;
        viewHolder.descView = contentView.findViewById(desc);
        int imageId = R.id.iv_listitem_image;
        viewHolder.imageView = contentView.findViewById(imageId);
        int iconId = R.id.iv_listitem_icon;
        viewHolder.iconView = contentView.findViewById(iconId);
        int actionId = R.id.btn_listitem_creative;
        viewHolder.actionButton = contentView.findViewById(actionId);
        viewHolder.backgroundView = contentView.findViewById(R.id.iv_ad_bg);
        int logoId = R.id.ad_logo;
        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(resourceId)
                .titleId(title)
                .sourceId(source)
                .descriptionTextId(desc)
                .mainImageId(imageId)
                .logoLayoutId(logoId)
                .callToActionId(actionId)
                .iconImageId(iconId)
                .build();
        bindAdView(contentView, viewHolder, nativeAdInfo, mediationViewBinder);

        if (nativeAdInfo.getImageUrl() != null) {
            Glide.with(context).load(nativeAdInfo.getImageUrl()).into(viewHolder.imageView);
        }
        return contentView;
    }

    /**
     * Follows the same flow with the vertical-picture layout, which is chosen for image mode 16,
     * where the main picture is taller than wide.
     */
    private View createVerticalPicView(ViewGroup mContainerView, IMediationNativeAdInfo nativeAdInfo) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int resourceId = R.layout.mediation_listitem_ad_banner_vertical_pic;
        View contentView = inflater.inflate(resourceId, mContainerView, false);
        VerticalAdViewHolder viewHolder = new VerticalAdViewHolder();
        int title = R.id.tv_listitem_ad_title;
        int source = R.id.tv_listitem_ad_source;
        viewHolder.titleView = contentView.findViewById(title);
        viewHolder.sourceView = contentView.findViewById(source);
        int desc = R.id.tv_listitem_ad_desc;
        viewHolder.descView = contentView.findViewById(desc);
        int imageId = R.id.iv_listitem_image;
        viewHolder.imageView = contentView.findViewById(imageId);

        int iconId = R.id.iv_listitem_icon;
        viewHolder.iconView = contentView.findViewById(iconId);

        int actionId = R.id.btn_listitem_creative;
        viewHolder.actionButton = contentView.findViewById(actionId);

        int logoId = R.id.ad_logo;
        RelativeLayout logoContainer = contentView.findViewById(logoId);

        viewHolder.backgroundView = contentView.findViewById(R.id.iv_ad_bg);
        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(resourceId)
                .titleId(title)
                .descriptionTextId(desc)
                .mainImageId(imageId)
                .iconImageId(iconId)
                .callToActionId(actionId)
                .sourceId(source)
                .logoLayoutId(logoId)
                .build();

        bindAdView(contentView, viewHolder, nativeAdInfo, mediationViewBinder);
        if (nativeAdInfo.getImageUrl() != null) {
            Glide.with(context).load(nativeAdInfo.getImageUrl()).into(viewHolder.imageView);
        }

        return contentView;
    }

    /**
     * Builds the video layout, whose binder is the only one here with a media view id, pointing at
     * the video container. bindAdView places the XNativeView there, and no still image is loaded.
     * Exceptions are printed, and the view inflated so far is still returned; the result is null
     * only if inflation itself failed.
     */
    private View createVideoView(ViewGroup containerView, IMediationNativeAdInfo ad) {
        View adView = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            int resourceId = R.layout.mediation_listitem_ad_banner_video;
            adView = inflater.inflate(resourceId, containerView, false);
            VideoAdViewHolder viewHolder = new VideoAdViewHolder();
            int title = R.id.tv_listitem_ad_title;
            viewHolder.titleView = adView.findViewById(title);

            int desc = R.id.tv_listitem_ad_desc;
            viewHolder.descView = adView.findViewById(desc);

            int source = R.id.tv_listitem_ad_source;
            viewHolder.sourceView = adView.findViewById(source);

            int videoContainerId = R.id.iv_listitem_video;
            viewHolder.videoContainer = adView.findViewById(videoContainerId);

            int iconId = R.id.iv_listitem_icon;
            viewHolder.iconView = adView.findViewById(iconId);

            int actionId = R.id.btn_listitem_creative;
            viewHolder.actionButton = adView.findViewById(actionId);

            int logoId = R.id.ad_logo;
            RelativeLayout logoContainer = adView.findViewById(logoId);

            viewHolder.backgroundView = adView.findViewById(R.id.iv_ad_bg);

            MediationViewBinder binder = new MediationViewBinder.Builder(resourceId)
                    .titleId(title)
                    .sourceId(source)
                    .descriptionTextId(desc)
                    .mediaViewIdId(videoContainerId)
                    .callToActionId(actionId)
                    .logoLayoutId(logoId)
                    .iconImageId(iconId)
                    .build();
            bindAdView(adView, viewHolder, ad, binder);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return adView;
    }

    /**
     * Returns null until a load has produced a view; for feed ads it returns the FrameLayout
     * wrapper, not the inner layout.
     */
    @Override
    public View getAdView() {
        return adView;
    }

    /**
     * Runs queryAdReadyStatus on a ThreadUtils worker and waits at most 500 ms. A timeout,
     * interruption, thrown exception or null status all yield not ready.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.submit(this::queryAdReadyStatus);

        try {
            MediationConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
            return status != null ? status : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * Returns at once; initLoader and the SDK request run on a ThreadUtils worker, and any outcome
     * arrives later through callLoadSuccess or callLoadFail.
     */
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {

        ThreadUtils.execute(() -> initLoader(context, adSlot, serviceConfig));

    }


    /**
     * The lifecycle hooks forward to the base class and log.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");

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
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extraOptions) {
        super.receiveBidResult(win, winnerPrice, loseReason, extraOptions);
        Log.d(TAG, "receiveBidResult: win: " + win + ", winnerPrice: " + winnerPrice + ", loseReason: " + loseReason + ", extra: " + extraOptions);

    }

    /**
     * A bidding type of 1 makes both success paths report a parsed eCPM price instead of a plain
     * success.
     */
    public boolean isBiddingMode() {
        return getBiddingType() == 1;
    }


    /**
     * Ready requires a built adView plus a response that is still available. When adStyleType is 2
     * that is the feed response, checked against the stored context; otherwise it is the express
     * response.
     */
    private MediationConstant.AdIsReadyStatus queryAdReadyStatus() throws Exception {
        if (adView != null) {
            if (adStyleType == 2) {
                return nativeResponse != null && nativeResponse.isAdAvailable(context) ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            } else {
                return expressResponse != null && expressResponse.isAdAvailable() ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * Stores the context first so that later binding and callbacks can use it. Only sub-ad-type 4
     * does any work; type 3 and all others return without any callback. Within type 4, a failure
     * to read the slot id reports code -1 and stops. Otherwise a BaiduNativeManager is created,
     * and only style type 2 goes on to request feed ads.
     */
    private void initLoader(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        this.context = context;
        switch (serviceConfig.getSubAdtype()) {
            case 4:
                this.adStyleType = serviceConfig.getAdStyleType();
                String adSlotId = "";
                try {
                    adSlotId = serviceConfig.getADNNetworkSlotId();
                } catch (Exception e) {
                    callLoadFail(-1, "msg");
                    break;
                }
                nativeManager = new BaiduNativeManager(context, adSlotId);
                if (adStyleType == 2) {
                    //自渲染
                    loadFeedAds(context, serviceConfig);
                }
                break;
            case 3:
                break;
            default:
                break;
        }

    }

    /**
     * Requests feed ads with default request parameters, and does nothing if no manager was
     * created.
     */
    private void loadFeedAds(Context context, MediationCustomServiceConfig serviceConfig) {
        if (nativeManager != null) {

            RequestParameters requestParameters = new RequestParameters.Builder()
                    .build();
            nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> ads) {
                    // A null or empty list reports failure code 9999.
                    if (ads == null || ads.isEmpty()) {
                        callLoadFail(9999, "没有返回数据");

                    } else {
                        // Only the first response is kept. If the context is null or its Activity
                        // is destroyed, the callback returns without reporting either outcome.
                        nativeResponse = ads.get(0);
                        if (BaiduCustomerBannerLoader.this.context == null || ((Activity) BaiduCustomerBannerLoader.this.context).isDestroyed()) {
                            return;
                        }

                        View adView = createAdView(wrapNativeResponse(nativeResponse));
                        if (adView == null) {
                            callLoadFail(9999, "ad view create failed");
                            return;
                        }
                        // The built layout is wrapped in a fresh FrameLayout, which becomes adView
                        // for getAdView and the readiness check.
                        BaiduCustomerBannerLoader.this.adView = new FrameLayout(context);
                        ((FrameLayout) BaiduCustomerBannerLoader.this.adView).addView(adView);

                        if (isBiddingMode()) {
                            // Uses the same pricing rule as the express path: "12.5" reports 12.5,
                            // a negative level reports 0, and a null or unparseable level fails
                            // with code -1.
                            try {
                                double ecpm = Double.parseDouble(nativeResponse.getECPMLevel());
                                if (ecpm < 0) {
                                    ecpm = 0;
                                }
                                Log.d(TAG, "ecpm:" + ecpm);
                                callLoadSuccess(ecpm);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callLoadFail(-1, "ecpm parse failed");
                            }
                        } else {
                            callLoadSuccess();
                        }
                    }

                }

                @Override
                public void onNativeFail(int errorCode, String message) {
                    Log.i(TAG, "onNativeFail errorCode = " + errorCode + " errorMessage = " + message);
                    callLoadFail(errorCode, message);
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onLpClosed() {

                }

                @Override
                public void onNoAd(int arg0, String arg1) {
                    Log.i(TAG, "onNoAD errorCode = " + arg0 + " errorMessage = " + arg1);
                    callLoadFail(arg0, arg1);

                }

                @Override
                public void onVideoDownloadFailed() {

                }
            });
        }
    }

    /**
     * Holds the views common to every layout, looked up by id in the create methods.
     * backgroundView stays null when a layout lacks the background id, and bindAdView checks for
     * that.
     */
    private static class AdViewHolder {
        TextView titleView;

        TextView descView;

        TextView sourceView;

        ImageView iconView;

        TextView actionButton;

        ImageView backgroundView = null;

    }

    /**
     * Adds the frame that receives the XNativeView for video ads.
     */
    private static class VideoAdViewHolder extends AdViewHolder {

        FrameLayout videoContainer;


    }

    private static class VerticalAdViewHolder extends AdViewHolder {

        ImageView imageView;


    }

    private static class SmallAdViewHolder extends AdViewHolder {

        ImageView imageView;


    }

    private static class LargeAdViewHolder extends AdViewHolder {

        ImageView imageView;


    }

    /**
     * Holds three picture slots, and bindAdView registers all three.
     */
    private static class GroupAdViewHolder extends AdViewHolder {
        ImageView imageView;
        ImageView imageView2;
        ImageView imageView3;


    }


    /**
     * Remove the view from its current parent if exists.
     */
    public void removeFromParent(View view) {
        if (view == null) return;
        try {
            // Only a ViewGroup parent can remove a child; any exception is printed rather than
            // thrown.
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
