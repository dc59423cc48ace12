// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt: the
// outcome of the app's reward ad.
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {
    private final boolean verify;
    private final Map<String, Object> extra;

    public DJXRewardAdResult(boolean verify, Map<String, Object> extra) {
        this.verify = verify;
        this.extra = extra;
    }

    boolean isVerify() {
        return verify;
    }
}
