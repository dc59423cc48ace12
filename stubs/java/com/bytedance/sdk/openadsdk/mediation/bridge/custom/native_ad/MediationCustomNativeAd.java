// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt:
// the base of a custom network's native ad: the setters keep the ad's data, the call*() reports
// are recorded and forwarded (MediationCustomBase). The host sets whether it plays the video itself.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomListener;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomNativeDislikeDialog;

import java.util.List;

public abstract class MediationCustomNativeAd extends MediationCustomBase {
    private String title;
    private String description;
    private String actionText;
    private String iconUrl;
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    private List<String> imageList;
    private int adImageMode;
    private int interactionType;
    private String source;
    private double starRating;
    private String packageName;
    private MediationNativeAdAppInfo nativeAdAppInfo;
    private boolean expressAd;
    private double biddingPrice;
    private MediationCustomNativeDislikeDialog dislikeDialogCallBack;
    private boolean useCustomVideo;

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             List<View> directDownloadViews, MediationViewBinder viewBinder) {
    }

    public TTFeedAd.CustomizeVideo getNativeCustomVideoReporter() {
        return null;
    }

    public String getVideoUrl() {
        return null;
    }

    public boolean hasDislike() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setAdImageMode(int adImageMode) {
        this.adImageMode = adImageMode;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStarRating(double starRating) {
        this.starRating = starRating;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setNativeAdAppInfo(MediationNativeAdAppInfo nativeAdAppInfo) {
        this.nativeAdAppInfo = nativeAdAppInfo;
    }

    public void setExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public void setBiddingPrice(double biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

    public void setDislikeDialogCallBack(MediationCustomNativeDislikeDialog dislikeDialogCallBack) {
        this.dislikeDialogCallBack = dislikeDialogCallBack;
    }

    public void setUseCustomVideo(boolean useCustomVideo) {
        this.useCustomVideo = useCustomVideo;
    }

    public boolean isUseCustomVideo() {
        return useCustomVideo;
    }

    public void callAdShow() {
        report("callAdShow()", MediationCustomListener::onAdShow);
    }

    public void callAdClick() {
        report("callAdClick()", MediationCustomListener::onAdClick);
    }

    public void callDislikeCancel() {
        report("callDislikeCancel()", MediationCustomListener::onDislikeCancel);
    }

    public void callDislikeSelected(int position, String value) {
        report("callDislikeSelected(" + position + ", " + value + ")", l -> l.onDislikeSelected(position, value));
    }

    public void callVideoStart() {
        report("callVideoStart()", MediationCustomListener::onVideoStart);
    }

    public void callVideoPause() {
        report("callVideoPause()", MediationCustomListener::onVideoPause);
    }

    public void callVideoCompleted() {
        report("callVideoCompleted()", MediationCustomListener::onVideoCompleted);
    }
}
