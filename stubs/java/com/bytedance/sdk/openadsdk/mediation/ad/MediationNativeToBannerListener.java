// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public abstract class MediationNativeToBannerListener {
    public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo adInfo) {
        return null;
    }
}
