// Stand-in for the Tencent GDT ad SDK (com.qq.e.ads.nativ), which is not rebuilt: the app details
// of a download ad.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private final String appName;

    NativeUnifiedADAppMiitInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
