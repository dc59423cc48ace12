/*
 * Loads one banner express ad from the ad SDK at a chosen width, renders it, and forwards the
 * results to whichever listener kind the constructor received. loadAd sets up the SDK through
 * AdSdkInitializer and then requests the ad. render attaches the interaction and dislike callbacks
 * before it calls render(). pause sets the paused flag and loadAd clears it; while it is set, late
 * load, render and error results are dropped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 阅读页、听书页底部的信息流广告：按宽度加载一条模板广告并渲染，结果交给 AdListener 或
 * RenderListener。每次 loadAd 都换一条新广告，旧的销毁。
 */
public class AdLoader {
    /**
     * 广告类型 1：阅读页内广告位
     */
    private static final String READER_PAGE_SLOT_ID = "";
    /**
     * 广告类型 2：听书页底部广告位
     */
    private static final String PLAYER_BOTTOM_SLOT_ID = "";

    private final Context context;
    /**
     * Each constructor sets only one of the two listeners. Every callback therefore checks both
     * for null.
     */
    private AdListener adListener;
    private RenderListener renderListener;
    /**
     * Holds the current ad so that destroy can release it. It is null before the first render and
     * after destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * 暂停后，已发出的请求回来也不再渲染，直到下一次 loadAd
     */
    private boolean paused;

    /**
     * Used by callers that need attach and detach events for the ad view; these callbacks get no
     * click or close events.
     */
    public interface AdListener {
        void onAdShow();

        void onRenderSuccess(View view, float width, float height, boolean isFirstLoad);

        /**
         * 加载失败
         */
        void onRenderError(int code, String msg);

        void onRenderFail(View view, String msg, int code);

        void onRenderAttached(View view);

        void onRenderDetached(View view);
    }

    public interface RenderListener {
        void onAdShow();

        void onAdClicked(View view);

        void onRenderSuccess(View view, float width, float height, boolean isFirstLoad);

        void onRenderFail(View view, String msg, int code);

        /**
         * 用户在“不感兴趣”里关闭了广告
         */
        void onAdClosed(View view);

        /**
         * 加载失败
         */
        void onError(int code, String msg);
    }

    public AdLoader(Context context, AdListener listener) {
        this.context = context;
        this.adListener = listener;
    }

    public AdLoader(Context context, RenderListener listener) {
        this.context = context;
        this.renderListener = listener;
    }

    /**
     * @param width       广告宽度（像素），0 为屏幕宽度
     * @param isFirstLoad 是否为该位置的首次加载，渲染成功时原样交回
     * @param type        1 阅读页，2 听书页底部
     */
    public void loadAd(int width, boolean isFirstLoad, int type) {
        // Order matters here. paused is cleared and the old ad is destroyed before the new
        // request, so this call's results are delivered and the previous ad is released.
        paused = false;
        destroy();
        // Example: a width of 0 on a screen 1080 pixels wide asks for a 1080-pixel ad. Any other
        // value is used as given.
        int adWidth = width == 0 ? ScreenUtils.getScreenWidth(context) : width;
        // The SDK must be set up before an ad native is created. If setup fails, the failure's
        // code and message go out through notifyError.
        AdSdkInitializer.init(context, (success, code, message) -> {
            if (!success) {
                notifyError(code, message);
                return;
            }
            // Type 2 picks the player slot. Every other value, not only 1, picks the reader slot.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(type == 2 ? PLAYER_BOTTOM_SLOT_ID : READER_PAGE_SLOT_ID)
                    .setImageAcceptedSize(adWidth, 0)
                    .setExpressViewAcceptedSize(adWidth, 0)
                    .build();
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    notifyError(code, message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A load that finishes after pause is dropped, with no render and no error.
                    if (paused) {
                        return;
                    }
                    if (ads == null || ads.isEmpty()) {
                        // A null or empty ad list is reported as code -1, "no ad". Only the first
                        // ad of a non-empty list is rendered.
                        notifyError(-1, "no ad");
                        return;
                    }
                    render(ads.get(0), isFirstLoad);
                }
            });
        });
    }

    private void render(TTNativeExpressAd ad, boolean isFirstLoad) {
        // The ad is stored before rendering so that destroy can release it even if rendering never
        // finishes.
        expressAd = ad;
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (renderListener != null) {
                    renderListener.onAdClicked(view);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (adListener != null) {
                    adListener.onAdShow();
                }
                if (renderListener != null) {
                    renderListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (paused) {
                    return;
                }
                if (adListener != null) {
                    adListener.onRenderFail(view, msg, code);
                }
                if (renderListener != null) {
                    renderListener.onRenderFail(view, msg, code);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (paused) {
                    return;
                }
                if (adListener != null) {
                    // The attach listener is added before onRenderSuccess, so an attach made
                    // inside that callback is still reported.
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            adListener.onRenderAttached(v);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            adListener.onRenderDetached(v);
                        }
                    });
                    adListener.onRenderSuccess(view, width, height, isFirstLoad);
                }
                if (renderListener != null) {
                    renderListener.onRenderSuccess(view, width, height, isFirstLoad);
                }
            }
        });
        // The dislike dialog needs an activity. With any other context, no dislike callback is set
        // and onAdClosed is never sent.
        if (context instanceof Activity) {
            ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (renderListener != null) {
                        renderListener.onAdClosed(ad.getExpressAdView());
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // The result arrives through onRenderSuccess or onRenderFail of the listener set above,
        // which is why that listener is installed first.
        ad.render();
    }

    private void notifyError(int code, String message) {
        if (paused) {
            return;
        }
        if (adListener != null) {
            adListener.onRenderError(code, message);
        }
        if (renderListener != null) {
            renderListener.onError(code, message);
        }
    }

    /**
     * 页面隐藏时调用：之后回来的加载和渲染结果都丢弃，下一次 loadAd 重新加载。
     */
    public void pause() {
        // Neither cancels the request in flight nor destroys the ad; it only marks later results
        // to be dropped.
        paused = true;
    }

    public void destroy() {
        // The field is cleared after destroying, so a second call does nothing.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
