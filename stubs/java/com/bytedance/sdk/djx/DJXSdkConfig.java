// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    private final boolean debug;

    private DJXSdkConfig(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig(debug);
        }
    }
}
