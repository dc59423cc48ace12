// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationDislikeCallback {
    void onShow();

    void onSelected(int position, String value);
}
