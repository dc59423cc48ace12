// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationAdDislike {
    void showDislikeDialog();

    void setDislikeCallback(IMediationDislikeCallback callback);
}
