/*
 * Loads a rewarded video and shows it as soon as it is cached and ready. load stores the activity
 * and callback and then waits for AdSdkInitializer. On success, onConfigResult creates the
 * listeners, builds the slot and starts the load. The load listener stores the ad and, when the
 * cache is ready, reports ready and shows the ad with the interaction listener attached.
 * Interaction events are turned into callback calls. onClosed echoes adType and muted, which
 * buildAdSlot saved, together with rewarded, which onRewardArrived set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * 激励视频广告加载类。
 */
public class RewardVideoLoader {
    /**
     * 激励视频广告回调接口。
     */
    public interface RewardAdCallback {
        /**
         * Called with true just before the ad is shown. Called with false when the cached ad is
         * not ready or when SDK initialisation fails.
         */
        void onReady(Boolean isReady);

        void onError();

        /**
         * Receives the eCPM string read from the mediation manager when the ad appears.
         */
        void onShow(String ecpmInfo);

        /**
         * Called only when the video is skipped. A normal close calls onClosed instead.
         */
        void onClose();

        /**
         * 激励视频广告关闭
         *
         * @param isRewarded   是否已奖励
         * @param adTypeInit   加载时传入的广告类型
         * @param originEcpm00 加载时传入的标志
         */
        void onClosed(boolean isRewarded, int adTypeInit, boolean originEcpm00);
    }

    private Activity activity;
    private TTRewardVideoAd rewardAd;
    private RewardAdCallback callback;
    /**
     * adType and muted are echoed unchanged to onClosed. rewarded collects the reward result for
     * the ad currently showing.
     */
    private int adType;
    private boolean muted;
    private boolean rewarded;
    private TTAdNative.RewardVideoAdListener loadListener;
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /**
     * 通知广告加载结果。
     * <p>
     * 当加载成功或失败时调用。
     *
     * @param isReady 广告是否准备就绪。
     */
    private void notifyReady(boolean isReady) {
        if (this.callback != null) {
            this.callback.onReady(isReady);
        }
    }


    /**
     * 构建广告配置对象。
     *
     * @param type  广告类型，为 4 时使用另一个广告位。
     * @param mutex 关闭回调时回传的标志。
     * @return 配置好的 AdSlot 对象。
     */
    private AdSlot buildAdSlot(int type, boolean mutex) {
        // An adType of 4 selects the second slot ID; any other value uses the default one.
        String slotId = "YOUR_REWARD_CODE_ID";
        if (type == 4) {
            slotId = "YOUR_REWARD_CODE_ID_TYPE_4";
        }
        this.adType = type;
        // The mutex flag is only stored for onClosed. The mediation slot below sets muted to true
        // regardless of it.
        this.muted = mutex;

        return new AdSlot.Builder()
                .setCodeId(slotId)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMuted(true)
                                .build()
                )
                .build();
    }

    /**
     * 通知广告关闭。
     * <p>
     * 当广告关闭时调用。
     *
     * @param rewarded 是否获得奖励。
     * @param type     广告类型。
     * @param mutex    关闭回调时回传的标志。
     */
    private void notifyClosed(boolean rewarded, int type, boolean mutex) {
        if (this.callback != null) {
            this.callback.onClosed(rewarded, type, mutex);
        }
    }

    /**
     * 创建广告监听器。
     * <p>
     * 用于处理广告加载、错误、互动等事件。
     */
    private void createListeners() {
        // Must run before loadRewardVideoAd, because loadListener is passed to that call.
        // onConfigResult calls it first, creating new listeners on every successful
        // initialisation.
        loadListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                notifyError();
                Toast.makeText(activity, "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8054\u8fde\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                // Only stores the ad. The ready check and showing wait for the cached callback.
                rewardAd = ad;
            }

            // This overload does nothing. The ready check happens only in the overload that
            // receives the ad.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                rewardAd = ad;
                // 检测视频是否已经缓存好
                if (rewardAd != null && rewardAd.getMediationManager().isReady()) {
                    notifyReady(true);
                    showAd(activity);
                } else {
                    notifyReady(false);
                }
            }
        };

        interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // rewardAd is non-null here, because showAd returns early without it and only
                // showAd attaches this listener.
                String ecpmInfo = rewardAd.getMediationManager().getShowEcpm().getEcpm();
                notifyShow(ecpmInfo);
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // onClosed receives the reward state as it stood at close. It is then reset so the
                // next ad starts unrewarded. For example, onRewardArrived(true, ...) followed by a
                // close sends onClosed(true, adType, muted), and rewarded becomes false.
                notifyClosed(rewarded, adType, muted);
                rewarded = false;
            }

            @Override
            public void onVideoError() {

                Toast.makeText(activity, "\u64ad\u653e\u51fa\u9519\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8054\u8fde\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                // A playback error shows a toast and calls onError. This path sends no close
                // callback.
                notifyError();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {
                notifySkip();
            }

            // 激励回调
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // The latest validity overwrites any earlier value. The reward type and extra info
                // are ignored.
                rewarded = isRewardValid;
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage) {
            }
        };
    }

    /**
     * SDK 初始化配置完成后的回调方法。
     * <p>
     * 当 SDK 初始化完成时调用此方法。
     */
    private void onConfigResult(
            Activity activity,
            int adType, boolean muted,
            Boolean success,
            int errorCode,
            String errorMessage) {

        // On initialisation failure, onReady(false) is sent, a toast is shown on the activity that
        // load stored, and nothing is loaded.
        if (!success) {
            // SDK 初始化失败时的处理
            notifyReady(false);
            Toast.makeText(this.activity, "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8054\u8fde\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
            return;
        }

        // SDK 初始化成功时的处理
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        createListeners();
        AdSlot adSlot = this.buildAdSlot(adType, muted);
        ttAdNative.loadRewardVideoAd(adSlot, this.loadListener);
    }


    /**
     * 通知广告播放失败。
     * <p>
     * 当广告加载或播放发生错误时调用。
     */
    private void notifyError() {
        if (this.callback != null) {
            this.callback.onError();
        }
    }

    // 激励视频广告被跳过时通知关闭
    private void notifySkip() {
        if (this.callback != null) {
            this.callback.onClose();
        }
    }

    /**
     * 通知广告展示成功。
     *
     * @param ecpmInfo 广告的 ecpm 信息。
     */
    private void notifyShow(String ecpmInfo) {
        if (this.callback != null) {
            this.callback.onShow(ecpmInfo);
        }
    }

    /**
     * 广告加载完成后展示广告。
     *
     * @param activity 展示广告的 Activity。
     */
    private void showAd(Activity activity) {
        // Does nothing if no ad has been received.
        if (this.rewardAd == null) {
            return;
        }

        // The listener is attached before showing, so onAdShow and the events after it reach this
        // instance.
        this.rewardAd.setRewardAdInteractionListener(this.interactionListener);
        this.rewardAd.showRewardVideoAd(activity);
    }

    /**
     * 释放广告资源。
     * <p>
     * 当广告不再需要时调用此方法释放资源。
     */
    public void release() {
        // Destroys only the mediation manager, and the rewardAd reference is kept. Calling release
        // before any ad has loaded does nothing.
        if (this.rewardAd != null && this.rewardAd.getMediationManager() != null) {
            this.rewardAd.getMediationManager().destroy();
        }
    }

    /**
     * 加载激励视频广告。
     * <p>
     * 初始化 SDK 配置，创建广告加载器，并设置广告监听器。
     *
     * @param activity 加载广告的 Activity。
     * @param adType   广告类型，为 4 时使用另一个广告位。
     * @param muted    关闭回调时回传的标志。
     * @param callback 广告事件回调接口。
     */
    public void load(Activity activity, int adType, boolean muted, RewardAdCallback callback) {
        // Stored before initialisation starts, because the listeners created later read
        // this.activity and this.callback. A second load replaces both.
        this.activity = activity;
        this.callback = callback;

        // Loading happens only inside the initialiser's callback, which forwards adType and muted
        // to onConfigResult.
        AdSdkInitializer.init(
                activity,
                (success, code, message) -> onConfigResult(activity, adType, muted, success, code, message)
        );
    }


}
