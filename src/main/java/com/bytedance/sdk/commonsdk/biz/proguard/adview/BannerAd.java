/*
 * Loads a single mediated banner ad in an Activity, shows it, and passes its render, show and
 * click events to a BannerEventListener. loadBanner first runs AdSdkInitializer.init. On success,
 * onSdkInitialized stores autoShow, builds an AdSlot sized by createAdSlot and asks the SDK to
 * load, and adListener then keeps the first returned ad in bannerAd. When autoShow is set,
 * showBanner attaches the interaction and dislike callbacks, renders, and hands the ad view to the
 * listener. All listeners are built once in the constructor and reused for every load, and
 * destroyBanner releases the held ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener;

import java.util.List;

public class BannerAd {
    private Activity activity;
    private TTNativeExpressAd bannerAd;
    private TTAdNative.NativeExpressAdListener adListener;
    private TTNativeExpressAd.ExpressAdInteractionListener bannerInteractionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private BannerEventListener eventListener;
    /**
     * Written in onSdkInitialized before the load request and read in the load callback, so a
     * newer loadBanner call decides whether an earlier pending load is shown.
     */
    private boolean autoShow;
    private static final String BANNER_SLOT_ID = "";

    public BannerAd(Activity activity, BannerEventListener eventListener) {
        this.activity = activity;
        this.eventListener = eventListener;
        initCallbacks();
    }

    private AdSlot createAdSlot(int width, int height) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // A size of 0 means fill the display: for example, loadBanner(0, 0, true) on a 1080 by
        // 2340 pixel display asks for a 1080 by 2340 banner, and a nonzero value is used as given.
        if (width == 0) {
            width = dm.widthPixels;
        }
        if (height == 0) {
            height = dm.heightPixels;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(BANNER_SLOT_ID)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(width, height)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMediationNativeToBannerListener(new MediationNativeToBannerListener() {
                            @Override
                            public @Nullable
                            View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo adInfo) {
                                return NativeAdViews.createAdView(adInfo, activity);
                            }
                        })
                        .build())
                .build();
        return slot;
    }

    private void initCallbacks() {
        adListener = new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Load errors are only logged; the event listener is not told.
                Log.d("", "banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    Log.d("", "banner load success, but list is null");
                    return;
                }
                Log.d("", "banner load success");
                // Only the first ad in the list is kept, and it replaces any ad held before;
                // destroyBanner is the only place that calls destroy.
                bannerAd = ads.get(0);
                if (autoShow) {
                    showBanner();
                }
            }
        };
        bannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

            // SDK render success is only logged; the listener's onRenderSuccess is fired from
            // showBanner instead.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("", "banner render success");
            }

            @Override
            public void onRenderFail(View view, String msg, int errCode) {
                Log.d("", "banner renderFail, errCode" + errCode + ", errMsg: " + msg);
                eventListener.onRenderFail(view, msg, errCode);
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.d("", "banner clicked");
                eventListener.onAdClicked2(view);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("", "banner showed");
                eventListener.onAdShow();
            }
        };
        dislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            // Picking a dislike option only logs; the banner is not destroyed or removed here.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("", "banner closed");
            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * Without autoShow the loaded ad stays in bannerAd, because no other member of this class
     * calls showBanner.
     */
    private void showBanner() {
        if (bannerAd == null) {
            Log.d("", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction and dislike callbacks are attached before render() so that the render
        // result reaches bannerInteractionListener.
        bannerAd.setExpressInteractionListener(bannerInteractionListener);
        bannerAd.setDislikeCallback(activity, dislikeCallback);
        bannerAd.render();
        View adView = bannerAd.getExpressAdView();
        if (adView != null) {
            // Called right after render() with a width and height of 0, whether or not the SDK has
            // finished rendering, so callers cannot rely on those sizes.
            eventListener.onRenderSuccess(adView, 0f, 0f);
        }
    }

    public void destroyBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
            // Clearing the field makes a later showBanner return early until a new load completes.
            bannerAd = null;
        }
    }

    public void loadBanner(int width, int height, boolean autoShow) {
        // Without an Activity, nothing is loaded and no callback is fired.
        if (activity == null) return;
        AdSdkInitializer.init(activity, (success, code, message) -> onSdkInitialized(autoShow, width, height, success, code, message));
    }




    private void onSdkInitialized(boolean autoShow, int width, int height, Boolean success, int code, String message) {
        // On failure a short toast is shown and no load is requested; the SDK code and message are
        // dropped.
        if (!success) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return;
        }
        this.autoShow = autoShow;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = createAdSlot(width, height);
        mTTAdNative.loadBannerExpressAd(adSlot, adListener);
    }

    public interface BannerEventListener {

        void onAdClicked2(View view);

        void onAdShow();

        void onRenderFail(View view, String msg, int errCode);

        void onRenderSuccess(View view, float width, float height);
    }
}
