/*
 * Loads and shows a splash ad through the ad SDK. showSplashAd saves the listener and waits for
 * AdSdkInitializer.init. loadSplash then requests an ad sized by buildSplashSlot. The listener
 * hears onSplashShown(false, null) when the init flag is false, loading fails or rendering fails,
 * and onSplashShown(true, view) once rendering succeeds. Only at that point is a close listener
 * attached, which later calls onSplashClose. The last rendered ad and the listener are static, so
 * one splash is tracked at a time and destroySplashAd acts on the most recent one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class SplashAdHelper {

    /**
     * Set only on render success; destroySplashAd reads it.
     */
    private static CSJSplashAd splashAd;
    /**
     * Read by the close callback at close time; a later showSplashAd replaces it, so a close from
     * an earlier ad reports to the newer listener.
     */
    private static SplashListener listener;


    private static AdSlot buildSplashSlot(Context context, int adHeight, boolean splashShakeButton) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽（像素，如：480px）

        int height;
        // A value of 0 means the full screen height: on a 1080x2340 display, adHeight 0 asks for
        // 1080x2340 and adHeight 1800 asks for 1080x1800. The width is always the full screen
        // width.
        if (adHeight == 0) {
            height = dm.heightPixels;// 屏幕高（像素，如：800p）
        } else {
            height = adHeight;
        }

        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setSplashShakeButton(splashShakeButton)
                .build();

        return new AdSlot.Builder()
                .setCodeId("102965313")

                .setImageAcceptedSize(width, height)
                // 设置广告订制的任何数据，只针对聚合广告有用
                .setMediationAdSlot(mediationAdSlot)

                .build();
    }

    public interface SplashListener {
        void onSplashShown(Boolean isShown, View view);

        void onSplashClose();
    }

    public static void destroySplashAd() {
        // Does nothing before any ad has rendered; splashAd keeps its reference after destroy.
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
    }

    /**
     * Load and render results go to the listener parameter, not the static field; aBoolean decides
     * whether a request is made at all.
     */
    private static void loadSplash(final SplashListener listener, final Context activity, final int adHeight, final boolean splashShakeButton, Boolean aBoolean, int i, String s) {
        if (aBoolean) {
            TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);


            adNativeLoader.loadSplashAd(buildSplashSlot(activity, adHeight, splashShakeButton), new TTAdNative.CSJSplashAdListener() {
                // Load success reports nothing; the listener is told only after rendering, in
                // onSplashRenderSuccess.
                @Override
                public void onSplashLoadSuccess(CSJSplashAd ad) {

                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    if (listener != null) {
                        listener.onSplashShown(false, null);
                    }
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    splashAd = ad;
                    if (listener != null) {
                        listener.onSplashShown(true, ad.getSplashView());
                        // The close listener is attached only when a listener exists, so with a
                        // null listener no close is ever reported for this ad.
                        setSplashAdListener(ad);
                    }
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                    if (listener != null) {
                        listener.onSplashShown(false, null);
                    }
                }
            }, 3500);
        } else if (listener != null) {
            listener.onSplashShown(false, null);
        }
    }

    private static void setSplashAdListener(CSJSplashAd csjSplashAd) {
        if (csjSplashAd == null) return;
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                if (listener != null) {
                    listener.onSplashClose();
                    // Cleared after the first close so the listener is not called twice and is not
                    // held after the splash ends.
                    listener = null;
                }
            }
        });

    }

    public static void showSplashAd(final Context activity, final int adHeight, final boolean splashShakeButton, SplashListener listener) {
        SplashAdHelper.listener = listener;
        AdSdkInitializer.init(activity, (aBoolean, i, s) -> loadSplash(listener, activity, adHeight, splashShakeButton, aBoolean, i, s));
    }

}
