// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt:
// a custom network's video reporter as the mediation bridge sees it.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public interface IMediationCustomizeVideo extends TTFeedAd.CustomizeVideo {
}
