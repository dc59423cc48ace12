/*
 * Bridges a feed-ad load from the Ks SDK to a KsCustomerBannerLoader, and context and loader must
 * be set before any callback arrives. On success it takes the first ad and routes its click, show
 * and dislike events to the loader's banner click, show and closed callbacks. It then stores the
 * ad's feed view in loader.bannerView and reports success, with a price when bidding. Errors and
 * empty results become load failures.
 */
package com.renrazo.gromore.custom.ks;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

class KsCustomerBannerFeedAdListener implements KsLoadManager.FeedAdListener {
    Context context;
    /**
     * Receives every outcome; its bannerView field is written directly, which works because both
     * classes share a package.
     */
    KsCustomerBannerLoader loader;

    @Override
    public void onError(int i, String s) {
        Log.i("KsCustomerBannerLoader", "onNoAD errorCode = " + i + " errorMessage = " + s);
        //回传错误
        loader.callLoadFail(i, s);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        if (list == null || list.isEmpty()) {
            //回传错误
            loader.callLoadFail(9999, "没有返回数据");
            return;
        }

        //针对customerNative中一次有多条物料的情况，取第一条即可
        KsFeedAd ksNativeAd = list.get(0);
        //处理ks原生广告
        ksNativeAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                loader.callBannerAdClick();
            }

            @Override
            public void onAdShow() {
                loader.callBannerAdShow();
            }

            @Override
            public void onDislikeClicked() {
                loader.callBannerAdClosed();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

        loader.bannerView = ksNativeAd.getFeedView(context);
        if (loader.isBidding()) {
            double price = ksNativeAd.getECPM();
            // A negative eCPM is clamped to zero, so -3 reports 0 while 150 reports 150.
            price = price < 0 ? 0 : price;
            loader.callLoadSuccess(price);
        } else {
            loader.callLoadSuccess();
        }
    }
}
