/*
 * Builds a native ad view for a mediated native ad, choosing the layout from the ad's image mode.
 * createAdView dispatches on getAdImageMode to one of four builders. Each builder inflates a
 * layout, collects its child views into a holder subclass, describes the same view IDs to the SDK
 * through a MediationViewBinder, and passes everything to bindAdViews. bindAdViews registers click
 * and call-to-action views with the ad and fills in the text, icon and button label. The image
 * builders then load the main picture with Glide, while the video builder leaves its container to
 * the SDK through the media view ID. Nothing is shared between calls, because each call creates a
 * fresh holder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.renrazo.gromore.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stateless helper class whose only entry point is createAdView; all the other members are
 * private.
 */
public class NativeAdViews {

    /**
     * Inflates the large-picture layout with attachToRoot false, so parent only supplies layout
     * params and the caller must add the returned view itself. createAdView always passes null
     * here.
     */
    private static View createLargeImageView(ViewGroup parent, IMediationNativeAdInfo ad, Activity activity) {
        // 加载布局文件
        View adView = LayoutInflater.from(activity).inflate(
                R.layout.mediation_listitem_ad_banner_large_pic,
                parent,
                false
        );


        // 初始化 ViewHolder
        LargeImageHolder holder = new LargeImageHolder();

        // Each ID is held in a local so that the same value feeds both findViewById and the view
        // binder below. The holder and the binder must name the same views, or this class and the
        // SDK would work on different children.
        int titleViewId = R.id.tv_listitem_ad_title;
        holder.titleText = (TextView) adView.findViewById(titleViewId);

        int descriptionViewId = R.id.tv_listitem_ad_desc;
        holder.descText = (TextView) adView.findViewById(descriptionViewId);

        int sourceViewId = R.id.tv_listitem_ad_source;
        holder.sourceText = (TextView) adView.findViewById(sourceViewId);

        int mainImageViewId = R.id.iv_listitem_image;
        holder.mainImage = (ImageView) adView.findViewById(mainImageViewId);

        int iconImageViewId = R.id.iv_listitem_icon;
        holder.iconImage = (ImageView) adView.findViewById(iconImageViewId);

        int callToActionId = R.id.btn_listitem_creative;
        holder.ctaButton = (TextView) adView.findViewById(callToActionId);

        int logoLayoutId = R.id.ad_logo;
        RelativeLayout logoLayout = (RelativeLayout) adView.findViewById(logoLayoutId);

        // The app name view is not given to the binder. bindAppName fills it from the ad's app
        // info instead.
        holder.appNameText = (TextView) adView.findViewById(R.id.app_name);


        // The binder is built from the same layout resource that was just inflated, so every ID
        // passed to it must exist in that layout.
        MediationViewBinder viewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_banner_large_pic)
                .titleId(titleViewId)
                .descriptionTextId(descriptionViewId)
                .sourceId(sourceViewId)
                .mainImageId(mainImageViewId)
                .callToActionId(callToActionId)
                .logoLayoutId(logoLayoutId)
                .iconImageId(iconImageViewId)
                .build();
        // 绑定广告数据
        bindAdViews(adView, holder, ad, viewBinder, activity);


        // Runs after bindAdViews has registered the view. A null URL leaves the image view as the
        // layout defines it. The request is resized to 80 x 40 dp and given a 5 dp corner radius,
        // with each value converted by DisplayUtils.dpToPx.
        if (ad.getImageUrl() != null) {
            try {
                // 设置圆角
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new RoundedCorners(DisplayUtils.dpToPx(activity, 5.0F)));
                Glide.with(activity)
                        .load(ad.getImageUrl())
                        .override(DisplayUtils.dpToPx(activity, 80.0F), DisplayUtils.dpToPx(activity, 40.0F))
                        .apply(requestOptions)
                        .into(holder.mainImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return adView;
    }

    /**
     * Inflating with a null root means the XML root's layout_ attributes are not turned into
     * LayoutParams, and the parent argument is not used. The container the caller adds the view to
     * decides its size.
     */
    private static View createSmallImageView(ViewGroup parent, IMediationNativeAdInfo ad, Activity activity) {
        View adView = LayoutInflater.from(activity)
                .inflate(R.layout.mediation_listitem_ad_banner_small_pic, null, false);
        SmallImageHolder holder = new SmallImageHolder();

        int titleViewId = R.id.tv_listitem_ad_title;
        holder.titleText = (TextView) adView.findViewById(titleViewId);

        int sourceViewId = R.id.tv_listitem_ad_source;
        holder.sourceText = (TextView) adView.findViewById(sourceViewId);

        int descriptionViewId = R.id.tv_listitem_ad_desc;
        holder.descText = (TextView) adView.findViewById(descriptionViewId);

        int mainImageViewId = R.id.iv_listitem_image;
        holder.mainImage = (ImageView) adView.findViewById(mainImageViewId);

        int iconImageViewId = R.id.iv_listitem_icon;
        holder.iconImage = (ImageView) adView.findViewById(iconImageViewId);

        int callToActionId = R.id.btn_listitem_creative;
        holder.ctaButton = (TextView) adView.findViewById(callToActionId);

        int logoLayoutId = R.id.ad_logo;
        RelativeLayout logoLayout = (RelativeLayout) adView.findViewById(logoLayoutId);

        holder.appNameText = (TextView) adView.findViewById(R.id.app_name);

        MediationViewBinder viewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_banner_small_pic)
                .titleId(titleViewId)
                .sourceId(sourceViewId)
                .descriptionTextId(descriptionViewId)
                .mainImageId(mainImageViewId)
                .logoLayoutId(logoLayoutId)
                .callToActionId(callToActionId)
                .iconImageId(iconImageViewId)
                .build();

        bindAdViews(adView, holder, ad, viewBinder, activity);

        if (ad.getImageUrl() != null) {
            try {
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new RoundedCorners(DisplayUtils.dpToPx(activity, 5.0F)));
                Glide.with(activity)
                        .load(ad.getImageUrl())
                        .override(DisplayUtils.dpToPx(activity, 80.0F), DisplayUtils.dpToPx(activity, 40.0F))
                        .apply(requestOptions)
                        .into(holder.mainImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return adView;
    }

    /**
     * Reuses the large-picture layout, binder layout and Glide sizing. Only the holder type
     * differs, and bindAdViews uses that type to choose which main image joins the click list.
     */
    private static View createVerticalImageView(ViewGroup parent, IMediationNativeAdInfo ad, Activity activity) {
        View adView = LayoutInflater.from(activity)
                .inflate(R.layout.mediation_listitem_ad_banner_large_pic, parent, false);
        VerticalImageHolder holder = new VerticalImageHolder();

        int titleViewId = R.id.tv_listitem_ad_title;
        holder.titleText = (TextView) adView.findViewById(titleViewId);

        int sourceViewId = R.id.tv_listitem_ad_source;
        holder.sourceText = (TextView) adView.findViewById(sourceViewId);

        int descriptionViewId = R.id.tv_listitem_ad_desc;
        holder.descText = (TextView) adView.findViewById(descriptionViewId);

        int mainImageViewId = R.id.iv_listitem_image;
        holder.mainImage = (ImageView) adView.findViewById(mainImageViewId);

        int iconImageViewId = R.id.iv_listitem_icon;
        holder.iconImage = (ImageView) adView.findViewById(iconImageViewId);

        int callToActionId = R.id.btn_listitem_creative;
        holder.ctaButton = (TextView) adView.findViewById(callToActionId);

        int logoLayoutId = R.id.ad_logo;
        RelativeLayout layout = (RelativeLayout) adView.findViewById(logoLayoutId);

        holder.appNameText = (TextView) adView.findViewById(R.id.app_name);

        MediationViewBinder viewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_banner_large_pic)
                .titleId(titleViewId)
                .descriptionTextId(descriptionViewId)
                .mainImageId(mainImageViewId)
                .iconImageId(iconImageViewId)
                .callToActionId(callToActionId)
                .sourceId(sourceViewId)
                .logoLayoutId(logoLayoutId)
                .build();

        bindAdViews(adView, holder, ad, viewBinder, activity);

        if (ad.getImageUrl() != null) {
            try {
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new RoundedCorners(DisplayUtils.dpToPx(activity, 5.0F)));
                Glide.with(activity)
                        .load(ad.getImageUrl())
                        .override(DisplayUtils.dpToPx(activity, 80.0F), DisplayUtils.dpToPx(activity, 40.0F))
                        .apply(requestOptions)
                        .into(holder.mainImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return adView;
    }

    /**
     * Everything runs inside one try block. On any exception the stack trace is logged and adView
     * is returned as it stands: null if inflation failed, or an inflated but partly bound view if
     * a later step threw. No image is loaded here.
     */
    private static View createVideoView(ViewGroup parent, IMediationNativeAdInfo ad, Activity activity) {

        View adView = null;

        try {
            adView = LayoutInflater.from(activity)
                    .inflate(R.layout.mediation_listitem_ad_banner_video, parent, false);
            VideoHolder holder = new VideoHolder();

            int titleViewId = R.id.tv_listitem_ad_title;
            holder.titleText = (TextView) adView.findViewById(titleViewId);

            int descriptionViewId = R.id.tv_listitem_ad_desc;
            holder.descText = (TextView) adView.findViewById(descriptionViewId);

            int sourceViewId = R.id.tv_listitem_ad_source;
            holder.sourceText = (TextView) adView.findViewById(sourceViewId);

            // The FrameLayout is registered through mediaViewIdId so the SDK can place its video
            // inside it. It is also added to the click list by bindAdViews.
            int videoViewId = R.id.iv_listitem_video;
            holder.videoContainer = (FrameLayout) adView.findViewById(videoViewId);

            int iconImageViewId = R.id.iv_listitem_icon;
            holder.iconImage = (ImageView) adView.findViewById(iconImageViewId);

            int callToActionId = R.id.btn_listitem_creative;
            holder.ctaButton = (TextView) adView.findViewById(callToActionId);

            int logoLayoutId = R.id.ad_logo;
            RelativeLayout logoLayout = (RelativeLayout) adView.findViewById(logoLayoutId);

            holder.appNameText = (TextView) adView.findViewById(R.id.app_name);

            MediationViewBinder viewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_banner_video)
                    .titleId(titleViewId)
                    .sourceId(sourceViewId)
                    .descriptionTextId(descriptionViewId)
                    .mediaViewIdId(videoViewId)
                    .callToActionId(callToActionId)
                    .logoLayoutId(logoLayoutId)
                    .iconImageId(iconImageViewId)
                    .build();
            bindAdViews(adView, holder, ad, viewBinder, activity);

        } catch (Exception e) {
            Log.d("TAG", "getVideoView: " + Arrays.toString(e.getStackTrace()));
        }

        return adView;
    }


    /**
     * Public entry point. It returns null for group-image mode and for any unrecognised mode, so
     * callers must check for null. Both video modes go to createVideoView, and every builder
     * receives a null parent. For example, IMAGE_MODE_VERTICAL_IMG leads to
     * createVerticalImageView, which uses the large-picture layout.
     */
    public static View createAdView(IMediationNativeAdInfo ad, Activity activity) {
        View adView = null;

        if (ad.getAdImageMode() == TTAdConstant.IMAGE_MODE_SMALL_IMG) {
            Log.d("TAG", "getCSJMBannerViewFromNativeAd: IMAGE_MODE_SMALL_IMG");
            adView = createSmallImageView(null, ad, activity);
        } else if (ad.getAdImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
            Log.d("TAG", "getCSJMBannerViewFromNativeAd: IMAGE_MODE_LARGE_IMG");
            adView = createLargeImageView(null, ad, activity);
        } else if (ad.getAdImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
            // Only logs in this mode; no view is built, so adView stays null.
            Log.d("TAG", "getCSJMBannerViewFromNativeAd: IMAGE_MODE_GROUP_IMG");
        } else if (ad.getAdImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
            Log.d("TAG", "getCSJMBannerViewFromNativeAd: IMAGE_MODE_VIDEO");
            adView = createVideoView(null, ad, activity);
        } else if (ad.getAdImageMode() == TTAdConstant.IMAGE_MODE_VERTICAL_IMG) {
            Log.d("TAG", "getCSJMBannerViewFromNativeAd: IMAGE_MODE_VERTICAL_IMG");
            adView = createVerticalImageView(null, ad, activity);
        } else if (ad.getAdImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
            Log.d("TAG", "getCSJMBannerViewFromNativeAd: IMAGE_MODE_VIDEO_VERTICAL");
            adView = createVideoView(null, ad, activity);
        } else {
            Log.d("TAG", "getCSJMBannerViewFromNativeAd: null");
        }

        return adView;
    }

    /**
     * Wires a freshly inflated view to the ad. The holder's title, description, source, icon and
     * call-to-action views are dereferenced without null checks, so the layout must contain them.
     * adView is cast to ViewGroup, so the layout root must be a ViewGroup.
     */
    private static void bindAdViews(View adView, ViewHolder holder,
                                    IMediationNativeAdInfo ad,
                                    MediationViewBinder viewBinder,
                                    Activity activity) {
        // 设置关闭按钮
        if (ad.hasDislike()) {
            // The dislike dialog is fetched once and captured by the click listener, so every tap
            // shows that same instance. It is wired up only when the holder has a close button.
            MediationAdDislike dislike = ad.getDislikeDialog(activity);
            if (holder.closeButton != null) {
                holder.closeButton.setVisibility(View.VISIBLE);
                holder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dislike.showDislikeDialog();
                    }
                });
            }
        } else {
            // If the ad has no dislike support, any close button is hidden.
            if (holder.closeButton != null) holder.closeButton.setVisibility(View.GONE);
        }

        bindAppName(ad, holder);

        // The root view and the shared text and icon views are always clickable. The type checks
        // below add each layout's media views.
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        clickViews.add(holder.sourceText);
        clickViews.add(holder.titleText);
        clickViews.add(holder.descText);
        clickViews.add(holder.iconImage);

        // The holder subclasses are siblings, so at most one branch matches, and their order does
        // not matter.
        if (holder instanceof LargeImageHolder) {
            clickViews.add(((LargeImageHolder) holder).mainImage);
        } else if (holder instanceof SmallImageHolder) {
            clickViews.add(((SmallImageHolder) holder).mainImage);
        } else if (holder instanceof VerticalImageHolder) {
            clickViews.add(((VerticalImageHolder) holder).mainImage);
        } else if (holder instanceof VideoHolder) {
            clickViews.add(((VideoHolder) holder).videoContainer);
        } else if (holder instanceof GroupImageHolder) {
            clickViews.add(((GroupImageHolder) holder).mainImage);
            clickViews.add(((GroupImageHolder) holder).secondImage);
            clickViews.add(((GroupImageHolder) holder).thirdImage);
        }

        // Only the call-to-action button goes in the creative list passed to registerView; every
        // other view is in the ordinary click list.
        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(holder.ctaButton);

        ad.registerView(
                activity,
                (ViewGroup) adView,
                clickViews,
                creativeViews,
                null,
                viewBinder
        );

        holder.titleText.setText(ad.getTitle());
        holder.descText.setText(ad.getDescription());
        // Both a null source and an empty source become an empty string.
        holder.sourceText.setText(TextUtils.isEmpty(ad.getSource()) ? "" : ad.getSource());

        String iconUrl = ad.getIconUrl();
        // A null icon URL skips the load. Glide failures are printed and leave the icon as the
        // layout defines it.
        if (iconUrl != null) {
            try {
                Glide.with(activity).load(iconUrl).into(holder.iconImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TextView ctaButton = holder.ctaButton;
        // For types 2, 3 and 4, the ad's action text is used when it is non-empty; otherwise a
        // fixed label is used, and type 4 has a different label from 2 and 3. Type 5 always gets
        // its own fixed label and ignores the action text. For example, type 4 with action text
        // "Go" shows "Go".
        int interactionType = ad.getInteractionType();
        switch (interactionType) {
            case 2:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(
                        TextUtils.isEmpty(ad.getActionText())
                                ? "\u67e5\u770b\u8be6\u60c5"
                                : ad.getActionText()
                );
                break;
            case 3:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(
                        TextUtils.isEmpty(ad.getActionText())
                                ? "\u67e5\u770b\u8be6\u60c5"
                                : ad.getActionText()
                );
                break;
            case 4:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(
                        TextUtils.isEmpty(ad.getActionText())
                                ? "\u7acb\u5373\u4e0b\u8f7d"
                                : ad.getActionText()
                );
                break;
            case 5:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText("\u7acb\u5373\u62e8\u6253");
                break;
            default:
                // Any other interaction type only makes the button visible and keeps the text it
                // already had.
                ctaButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing if holder or ad is null, and leaves the text untouched if the ad has no app
     * info. holder.appNameText must be non-null, because it is not checked.
     */
    private static void bindAppName(IMediationNativeAdInfo ad, ViewHolder holder) {
        if (holder == null) return;

        if (ad != null) {
            MediationNativeAdAppInfo appInfo = ad.getNativeAdAppInfo();
            if (appInfo != null) {
                holder.appNameText.setText(appInfo.getAppName());
            }
        }
    }

    /**
     * Views common to every layout, filled in by the builders. The subclasses add the media views
     * that bindAdViews picks out by type.
     */
    private static class ViewHolder {
        ImageView iconImage = null;
        ImageView closeButton = null;
        TextView ctaButton = null;
        TextView titleText = null;
        TextView descText = null;
        TextView sourceText = null;
        TextView appNameText = null;
    }

    private static class LargeImageHolder extends ViewHolder {
        ImageView mainImage = null;
    }

    private static class SmallImageHolder extends ViewHolder {
        ImageView mainImage = null;
    }

    private static class VerticalImageHolder extends ViewHolder {
        ImageView mainImage = null;
    }

    /**
     * Holds the FrameLayout that receives the SDK's video in place of an image.
     */
    private static class VideoHolder extends ViewHolder {
        FrameLayout videoContainer = null;
    }

    /**
     * Holds three images; bindAdViews adds all of them to the click list.
     */
    private static class GroupImageHolder extends ViewHolder {
        ImageView mainImage = null;
        ImageView secondImage = null;
        ImageView thirdImage = null;
    }

}
