// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads), which is not rebuilt: video play
// options, kept as given.
package com.huawei.hms.ads;

public class VideoConfiguration {
    private final boolean startMuted;
    private final int autoPlayNetwork;

    private VideoConfiguration(Builder builder) {
        startMuted = builder.startMuted;
        autoPlayNetwork = builder.autoPlayNetwork;
    }

    public static class Builder {
        private boolean startMuted;
        private int autoPlayNetwork;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public Builder setAutoPlayNetwork(int autoPlayNetwork) {
            this.autoPlayNetwork = autoPlayNetwork;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
