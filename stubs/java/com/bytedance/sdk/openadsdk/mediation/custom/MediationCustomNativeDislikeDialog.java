// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt:
// a custom network's dislike dialog for a native ad.
package com.bytedance.sdk.openadsdk.mediation.custom;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;

import java.util.Map;

public interface MediationCustomNativeDislikeDialog {
    MediationAdDislike getDislikeDialog(Activity activity, Map<String, Object> extra);

    void dislikeClick(String reason, Map<String, Object> extra);
}
