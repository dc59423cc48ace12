/*
 * Relays a unified banner view's listener callbacks to the GdtCustomerBannerLoader passed to the
 * constructor. A received ad becomes a load success, carrying the ECPM as the bid when the loader
 * is bidding. A missing ad becomes a load failure. Exposure, close and click become the loader's
 * banner show, closed and click callbacks.
 */
package com.renrazo.gromore.custom.gdt;

import android.util.Log;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

class GdtCustomerBannerLoader$5 implements UnifiedBannerADListener {
    /**
     * The loader that receives every callback. onADReceive also reads its adView field, cast to
     * UnifiedBannerView.
     */
    GdtCustomerBannerLoader loader;
    GdtCustomerBannerLoader$5(GdtCustomerBannerLoader loader){
        this.loader = loader;
    }

    @Override
    public void onADReceive() {
        if (loader.isBidding()) {
            // 应返回广告的真实 ecpm，并调用 callLoadSuccess 返回，通知 GroMore 本次竞价的结果
            double ecpm = ((UnifiedBannerView) loader.adView).getECPM();
            // A negative ECPM is sent as 0, so -1 becomes a bid of 0.0.
            if (ecpm < 0) {
                ecpm = 0;
            }
            loader.callLoadSuccess(ecpm);
        } else {
            loader.callLoadSuccess();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (adError != null) {
            Log.i(GdtCustomerBannerLoader.TAG, "onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
            loader.callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            // Without an AdError, the failure uses the fixed code 99999.
            loader.callLoadFail(99999, "no ad");
        }
    }

    @Override
    public void onADExposure() {
        Log.i(GdtCustomerBannerLoader.TAG, "onADExposure");
        loader.callBannerAdShow();
    }

    @Override
    public void onADClosed() {
        Log.i(GdtCustomerBannerLoader.TAG, "onADClosed");
        loader.callBannerAdClosed();
    }

    @Override
    public void onADClicked() {
        Log.i(GdtCustomerBannerLoader.TAG, "onADClicked");
        loader.callBannerAdClick();
    }

    @Override
    public void onADLeftApplication() {
        // Only logged; no loader callback corresponds to leaving the application.
        Log.i(GdtCustomerBannerLoader.TAG, "onADLeftApplication");
    }
}
