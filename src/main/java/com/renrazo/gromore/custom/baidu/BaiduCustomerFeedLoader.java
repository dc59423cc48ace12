/*
 * Loads self-rendered feed ads from the Baidu SDK for the GroMore custom native adapter. load does
 * its work inside a Runnable passed to ThreadUtils.runThenPostToMain: it reads the slot id from
 * the service config, and for native-ad slots it builds a BaiduNativeManager and requests feed
 * ads. The listener wraps each returned NativeResponse in a BaiduFeedNativeAd, sets a bidding
 * price from the response's eCPM level when the slot bids, and reports the list through
 * callLoadSuccess before it attaches a dislike dialog callback to each ad. SDK errors, no-ad
 * results and null or empty lists go to callLoadFail; receiveBidResult only logs.
 */
package com.renrazo.gromore.custom.baidu;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ThreadUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomNativeDislikeDialog;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 针对自渲染信息流广告需要继承 MediationCustomNativeLoader
public class BaiduCustomerFeedLoader extends MediationCustomNativeLoader {

    /**
     * Simple class name, used as the tag for every log call in this loader, including those inside
     * the anonymous listeners.
     */
    private static final String logTag = BaiduCustomerFeedLoader.class.getSimpleName();

    /**
     * Set to the context passed to load at the start of each run and read later, when onNativeLoad
     * fires. If a second load starts before the first listener fires, the ads from the first
     * request are built with the second context.
     */
    private Context appContext;

    /**
     * Only a bidding type of exactly 1 counts as bidding; any other value, such as 0 or 2, leaves
     * the wrapped ads without a bidding price.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig config) {

        String adm = getAdm();
        String extraDataNoParse = getExtraDataNoParse();

        ThreadUtils.runThenPostToMain(new Runnable() {
            @Override
            public void run() {

                appContext = context;

                // Stays empty only long enough for the config read below. If that read throws, the
                // load fails before any SDK object is built.
                String adnNetworkSlotId = "";

                try {
                    adnNetworkSlotId = config.getADNNetworkSlotId();
                } catch (Exception e) {
                    //广告位传值错误
                    callLoadFail(-1, "error");
                    // Returning here keeps the request below from running with the empty slot id
                    // after the failure has already been reported.
                    return;
                }

                // Only the self-rendered branch creates a manager and issues a request; the
                // express-render and fallback branches just log the type.
                if (BaiduCustomerFeedLoader.this.isNativeAd()) {

                    Log.i(logTag, "自渲染");

                    // Local to this run; each load call creates its own manager bound to the slot
                    // id read above.
                    BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(context, adnNetworkSlotId);

                    // Maps SDK outcomes onto GroMore callbacks: onNativeFail and onNoAd pass the
                    // SDK code and message to callLoadFail, and onNativeLoad either succeeds or
                    // fails with 9999. The video-download and landing-page callbacks only log.
                    BaiduNativeManager.FeedAdListener feedAdListener = new
                            BaiduNativeManager.FeedAdListener() {
                                @Override
                                public void onNativeFail(int reason, String message) {
                                    Log.i(logTag, "onNativeFail errorCode = " + reason + " errorMessage = " + message);

                                    callLoadFail(reason, message);

                                }

                                @Override
                                public void onNativeLoad(List<NativeResponse> list) {

                                    // A null list is only logged here; it then falls through to
                                    // the else branch below and fails with code 9999, the same as
                                    // an empty list.
                                    if (list == null) {
                                        Log.e(logTag, "加载ks feed自渲染广告广告成功，但没有返回数据");
                                    }
                                    if (list != null && !list.isEmpty()) {

                                        List<MediationCustomNativeAd> mediationAds = new ArrayList<>();
                                        // One wrapper per response, in the order the SDK returned
                                        // them; appContext is read from the field at callback
                                        // time.
                                        for (NativeResponse nativeResponse : list) {
                                            BaiduFeedNativeAd ks = new BaiduFeedNativeAd(appContext, nativeResponse);
                                            //Gromore为bidding类型的广告平台，需要开发者将媒体竞价结果价格传给SDK
                                            if (isBidding()) {
                                                // Stays 0 when the string cannot be parsed, so an
                                                // unparsable level bids as a zero price.
                                                double ecpmLevel = 0;
                                                try {
                                                    // The level arrives as a string: "120" becomes
                                                    // 120.0, while null or "abc" throws and is caught
                                                    // below.
                                                    ecpmLevel = Double.parseDouble(nativeResponse.getECPMLevel());
                                                } catch (Exception e) {
                                                    Log.e(logTag, "ecpm level parse error: " + e.getMessage());
                                                }
                                                // Negative levels are clamped, so "-5" is sent as 0.
                                                if (ecpmLevel < 0)
                                                    ecpmLevel = 0;
                                                ks.setBiddingPrice(ecpmLevel);
                                            }

                                            mediationAds.add(ks);
                                        }

                                        // Success is reported first; the dislike callbacks below
                                        // are attached afterwards to the same ad objects that were
                                        // already handed over.
                                        callLoadSuccess(mediationAds);

                                        // The cast holds because the list above is filled only
                                        // with BaiduFeedNativeAd instances.
                                        for (MediationCustomNativeAd mediationAd : mediationAds) {
                                            ((BaiduFeedNativeAd) mediationAd).setDislikeDialogCallBack(new MediationCustomNativeDislikeDialog() {
                                                @Override
                                                public void dislikeClick(String s, Map<String, Object> map) {
                                                    // A dislike click is only logged; nothing is removed
                                                    // or reported upstream.
                                                    Log.d(logTag, "dislikeClick " + "s = " + s + " map = " + map);
                                                }

                                                @Override
                                                public MediationAdDislike getDislikeDialog(Activity activity, Map<String, Object> map) {

                                                    // A new dislike object is built on every request.
                                                    // Registering a callback on it at once fires onShow
                                                    // and then onSelected(1, "select"), so the selection
                                                    // is reported without any dialog being shown, and
                                                    // showDislikeDialog only logs.
                                                    return new MediationAdDislike() {
                                                        @Override
                                                        public void setDislikeCallback(IMediationDislikeCallback iMediationDislikeCallback) {
                                                            Log.d(logTag, "setDislikeCallback");

                                                            iMediationDislikeCallback.onShow();
                                                            iMediationDislikeCallback.onSelected(1, "select");
                                                        }

                                                        @Override
                                                        public void showDislikeDialog() {
                                                            Log.d(logTag, "showDislikeDialog");
                                                        }
                                                    };
                                                }
                                            });

                                        }
                                    } else {
                                        // Failure code for a null or empty list, kept apart from
                                        // the codes the SDK itself reports.
                                        callLoadFail(9999, "没有返回数据");
                                    }

                                }

                                @Override
                                public void onVideoDownloadSuccess() {
                                    Log.i(logTag, "onVideoDownloadSuccess");
                                }

                                @Override
                                public void onVideoDownloadFailed() {
                                    Log.i(logTag, "onVideoDownloadFailed");
                                }

                                @Override
                                public void onLpClosed() {
                                    Log.i(logTag, "onLpClosed");
                                }

                                @Override
                                public void onNoAd(int reason, String message) {
                                    Log.i(logTag, "onNoAD errorCode = " + reason + " errorMessage = " + message);
                                    // A no-ad result is reported to GroMore the same way as
                                    // onNativeFail, with the SDK's own code and message.
                                    callLoadFail(reason, message);

                                }
                            };
                            // Default request parameters; no extra options are set on the builder.
                            RequestParameters requestParameters = new RequestParameters.Builder().build();
                            // The request is only started here; its result comes back through
                            // feedAdListener.
                            mBaiduNativeManager.loadFeedAd(requestParameters, feedAdListener);

                        }

                else if (BaiduCustomerFeedLoader.this.isExpressRender()) {
                    Log.i(logTag, "模板");

                } else {
                    Log.i(logTag, "其他类型");

                }

            }
        });
    }


    /**
     * Only logs the auction result, the winning price, the loss reason and the extras; no state
     * changes and nothing is forwarded.
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        Log.i(logTag, "receiveBidResult win = " + win);
        Log.i(logTag, "receiveBidResult winnerPrice = " + winnerPrice);
        Log.i(logTag, "receiveBidResult loseReason = " + loseReason);
        Log.i(logTag, "receiveBidResult extra = " + extra);
    }


}
