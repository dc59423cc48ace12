// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt:
// the base of a custom network's native (feed) loader. The host sets the bidding type
// (1 = bidding), the ad markup, the extra data and whether the slot is express-rendered.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.Map;

public abstract class MediationCustomNativeLoader extends MediationCustomBase {
    private int biddingType;
    private String adm;
    private String extraDataNoParse;
    private boolean expressRender;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public void setAdm(String adm) {
        this.adm = adm;
    }

    public String getAdm() {
        return adm;
    }

    public void setExtraDataNoParse(String extraDataNoParse) {
        this.extraDataNoParse = extraDataNoParse;
    }

    public String getExtraDataNoParse() {
        return extraDataNoParse;
    }

    public void setExpressRender(boolean expressRender) {
        this.expressRender = expressRender;
    }

    public boolean isExpressRender() {
        return expressRender;
    }

    public boolean isNativeAd() {
        return !expressRender;
    }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        report("callLoadSuccess(" + ads.size() + " ads)", l -> l.onNativeLoadSuccess(ads));
    }

    public void callLoadFail(int code, String msg) {
        report("callLoadFail(" + code + ", " + msg + ")", l -> l.onLoadFail(code, msg));
    }
}
