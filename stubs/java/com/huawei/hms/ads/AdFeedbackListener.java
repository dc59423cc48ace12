// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads), which is not rebuilt.
package com.huawei.hms.ads;

public interface AdFeedbackListener {
    void onAdLiked();

    void onAdDisliked();

    void onAdFeedbackShowFailed();
}
