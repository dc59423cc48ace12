// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads), which is not rebuilt.
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    private HwAds() {
    }

    public static void init(Context context) {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
