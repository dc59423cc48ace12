// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads.utils), which is not rebuilt.
package com.huawei.hms.ads.utils;

public abstract class NativeListener {
    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
