/*
 * Loads Huawei native ads for the mediation layer and reports the results back to it. load hands a
 * Runnable to ThreadUtils.runThenPostToMain. The Runnable stores the context, reads the slot id
 * and, for native-render slots only, builds a NativeAdLoader whose listeners wrap each returned
 * NativeAd in a HuaWeiFeedNativeAd. For bidding slots it sets the wrapper's price, attaches a
 * dislike dialog, and reports through callLoadSuccess or callLoadFail. The context field is
 * written inside the Runnable before the request starts, and the loaded callback reads it to build
 * each wrapper.
 */
package com.renrazo.gromore.custom.huawei;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ThreadUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomNativeDislikeDialog;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HuaWeiCustomerFeedLoader extends MediationCustomNativeLoader {
    private final static String TAG = "HuaWeiCustomerFeedLoader";
    /**
     * Assigned inside the load Runnable before loadAd is called, so it is set by the time
     * onNativeAdLoaded reads it to build a wrapper.
     */
    private Context context;


    /**
     * Only bidding type 1 counts as bidding; for any other type the loaded callback leaves the
     * wrapper's price unset.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        getAdm();
        getExtraDataNoParse();
        ThreadUtils.runThenPostToMain((new Runnable() {
            public void run() {
                HuaWeiCustomerFeedLoader.this.context = context;
                String pid = null;
                // If the slot id cannot be read, the failure is reported with code -1 and the
                // Runnable returns before any loader exists, so no second callback can follow.
                try {
                    pid = serviceConfig.getADNNetworkSlotId();
                } catch (Exception e){
                    callLoadFail(-1, "error");
                    return;
                }
                if (isNativeAd()) {
                    Log.i(TAG, "自渲染");


                    NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, pid);
                    builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd ad) {
                            // A null ad is reported as a load failure with code 9999 instead of an
                            // empty success list.
                            if (ad == null) {
                                callLoadFail(9999, "没有返回数据");
                                return;
                            }

                            // Each callback builds exactly one wrapper, so callLoadSuccess
                            // receives a one-element list for every ad the SDK delivers.
                            List<HuaWeiFeedNativeAd> resultList = new ArrayList<>();
                            HuaWeiFeedNativeAd huaFeedNativeAd = new HuaWeiFeedNativeAd(HuaWeiCustomerFeedLoader.this.context, ad);
                            if (isBidding()) {
                                try {
                                    // The price string is parsed and negatives are clamped to
                                    // zero, so "12.3" gives 12.3 and "-1.5" gives 0. A null or
                                    // non-numeric price throws, is logged, and leaves the price
                                    // unset while the ad still loads.
                                    double parseDouble = Double.parseDouble(ad.getPrice());
                                    huaFeedNativeAd.setBiddingPrice(parseDouble < 0 ? 0 : parseDouble);
                                } catch (Exception e) {
                                    Log.w(TAG, "price parse failed: " + ad.getPrice(), e);
                                }
                            }
                            resultList.add(huaFeedNativeAd);

                            for (HuaWeiFeedNativeAd huaFeedNativeAd1 : resultList) {
                                // setDislikeCallback fires onShow and then onSelected(1, "select")
                                // as soon as a callback is registered. The dislike therefore
                                // counts as shown and selected without any user input, and
                                // showDislikeDialog only logs.
                                huaFeedNativeAd1.setDislikeDialogCallBack(new MediationCustomNativeDislikeDialog() {
                                    @Override
                                    public void dislikeClick(String s, Map<String, Object> map) {
                                        Log.d(TAG, "dislikeClick s = " + s + " map = " + map);
                                    }

                                    @Override
                                    public MediationAdDislike getDislikeDialog(Activity activity, Map<String, Object> map) {
                                        return new MediationAdDislike() {

                                            @Override
                                            public void setDislikeCallback(IMediationDislikeCallback iMediationDislikeCallback) {
                                                Log.d(TAG, "setDislikeCallback");
                                                iMediationDislikeCallback.onShow();
                                                iMediationDislikeCallback.onSelected(1, "select");
                                            }

                                            @Override
                                            public void showDislikeDialog() {
                                                Log.d(TAG, "showDislikeDialog");
                                            }
                                        };
                                    }
                                });
                            }

                            callLoadSuccess(resultList);
                        }
                    }).setAdListener(new AdListener() {
                        @Override
                        public void onAdFailed(int errorCode) {
                            // The Huawei error code is passed through unchanged, with an empty
                            // message.
                            callLoadFail(errorCode, "");
                        }
                    });


                    NativeAdConfiguration configuration = new NativeAdConfiguration.Builder()
                            .setMediaAspect(2)
                            .build();
                    // The options are applied to the same builder that already carries both
                    // listeners, so the built loader reports through them.
                    NativeAdLoader loader = builder.setNativeAdOptions(configuration).build();
                    // The request uses a default AdParam, and its outcome arrives only through the
                    // listeners registered above.
                    loader.loadAd(new AdParam.Builder().build());
                } else if (isExpressRender()) {
                    Log.i(TAG, "模板");


                } else {
                    Log.i(TAG, "其他类型");
                }
            }
        }));
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        Log.i(TAG, "receiveBidResult win = " + win);
        Log.i(TAG, "receiveBidResult winnerPrice = " + winnerPrice);
        Log.i(TAG, "receiveBidResult loseReason = " + loseReason);
        Log.i(TAG, "receiveBidResult extra = " + extra);
    }

}
