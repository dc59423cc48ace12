// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads.nativead), which is not rebuilt: a load
// succeeds on the main looper with one ad whose media view is the placeholder.
package com.huawei.hms.ads.nativead;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private final NativeAd.NativeAdLoadedListener loadedListener;

    private NativeAdLoader(Builder builder) {
        loadedListener = builder.loadedListener;
    }

    /**
     * This stub always delivers one ad on the main looper and never calls the AdListener, while
     * the HMS loader fetches ads over the network and reports failures through
     * AdListener.onAdFailed.
     */
    public void loadAd(AdParam param) {
        if (loadedListener != null) {
            AdPlaceholder.MAIN.post(() -> loadedListener.onNativeAdLoaded(new NativeAd()));
        }
    }

    public static class Builder {
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener;
        private NativeAdConfiguration options;

        public Builder(Context context, String adId) {
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration options) {
            this.options = options;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
