// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt:
// dislike options of an ad (the app only passes them along).
package com.bytedance.sdk.openadsdk;

public class DislikeInfo {
}
