// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads.nativead), which is not rebuilt.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
