// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads.nativead), which is not rebuilt: native
// ad options, kept as given.
package com.huawei.hms.ads.nativead;

public class NativeAdConfiguration {
    private final int mediaAspect;

    private NativeAdConfiguration(int mediaAspect) {
        this.mediaAspect = mediaAspect;
    }

    public static class Builder {
        private int mediaAspect;

        public Builder setMediaAspect(int mediaAspect) {
            this.mediaAspect = mediaAspect;
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration(mediaAspect);
        }
    }
}
