// Stand-in for the short-video content SDK (com.bytedance.sdk.dp), which is not rebuilt: what the
// feed reports about the ads in it (the stand-in feed carries none).
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdRequestSuccess(Map<String, Object> map) {
    }
}
