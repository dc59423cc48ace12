// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt: how the
// drama player asks the app to unlock episodes past the free ones.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    enum UnlockErrorStatus {
        ERROR_AD_ERROR,
        ERROR_AD_NOT_SHOWN,
        ERROR_GET_VIDEO_AD_ERROR,
        ERROR_REQUEST_ERROR
    }

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onShow(String ecpm);

        void onRewardVerify(DJXRewardAdResult result);

        void onError();
    }

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, ?> map);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, ?> map);

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);
}
