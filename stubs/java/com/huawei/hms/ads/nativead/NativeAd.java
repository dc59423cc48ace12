// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads.nativead), which is not rebuilt: a
// video-type ad (creative type 6) with no video and no picture, so that the app's video template
// hosts its MediaView, the placeholder. Its NativeView reports the impression and clicks.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdCloseBtnClickListener;
import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.utils.NativeListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private NativeListener nativeListener;

    NativeAd() {
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class BiddingInfo {
        public Float getPrice() {
            return 0f;
        }
    }

    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "";
    }

    public String getCallToAction() {
        return "查看详情";
    }

    public Image getIcon() {
        return null;
    }

    public List<Image> getImages() {
        return new ArrayList<>();
    }

    /** 6: video. */
    public int getCreativeType() {
        return 6;
    }

    /** 0: no app to download. */
    public int getInteractionType() {
        return 0;
    }

    public Double getRating() {
        return null;
    }

    public String getPrice() {
        return "0";
    }

    public BiddingInfo getBiddingInfo() {
        return new BiddingInfo();
    }

    public AppInfo getAppInfo() {
        return null;
    }

    public VideoOperator getVideoOperator() {
        return null;
    }

    public boolean hasAdvertiserInfo() {
        return false;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
    }

    public void setAdFeedbackListener(AdFeedbackListener listener) {
    }

    public void setAdCloseBtnClickListener(AdCloseBtnClickListener listener) {
    }

    public void setNativeListener(NativeListener listener) {
        nativeListener = listener;
    }

    NativeListener getNativeListener() {
        return nativeListener;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void destroy() {
        nativeListener = null;
    }
}
