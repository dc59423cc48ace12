// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads), which is not rebuilt: request options
// (the app sets none).
package com.huawei.hms.ads;

public class AdParam {
    private AdParam() {
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
