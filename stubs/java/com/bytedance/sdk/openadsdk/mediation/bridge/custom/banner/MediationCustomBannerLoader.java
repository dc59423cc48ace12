// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt:
// the base of a custom network's banner loader. The host sets the bidding type (1 = bidding).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

public abstract class MediationCustomBannerLoader extends MediationCustomBase {
    private int biddingType;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public abstract View getAdView();

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public void callLoadSuccess() {
        report("callLoadSuccess()", l -> l.onLoadSuccess(-1));
    }

    public void callLoadSuccess(double price) {
        report("callLoadSuccess(" + price + ")", l -> l.onLoadSuccess(price));
    }

    public void callLoadFail(int code, String msg) {
        report("callLoadFail(" + code + ", " + msg + ")", l -> l.onLoadFail(code, msg));
    }

    public void callBannerAdShow() {
        report("callBannerAdShow()", l -> l.onAdShow());
    }

    public void callBannerAdClick() {
        report("callBannerAdClick()", l -> l.onAdClick());
    }

    public void callBannerAdClosed() {
        report("callBannerAdClosed()", l -> l.onAdClosed());
    }
}
