// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt:
// the init config, kept as given.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;
    private boolean useMediation;
    private TTCustomController customController;
    private int themeStatus;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            config.useMediation = useMediation;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            config.customController = controller;
            return this;
        }

        public Builder themeStatus(int themeStatus) {
            config.themeStatus = themeStatus;
            return this;
        }

        /**
         * Returns the same config on each call, so later setters still change it; the SDK's build
         * makes a new one.
         */
        public TTAdConfig build() {
            return config;
        }
    }
}
