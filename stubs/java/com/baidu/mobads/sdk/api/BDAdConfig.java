// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which is not rebuilt: init reports
// success on the main looper.
package com.baidu.mobads.sdk.api;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;

public class BDAdConfig {
    private final Builder builder;

    private BDAdConfig(Builder builder) {
        this.builder = builder;
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    /**
     * Unlike the Baidu SDK, which uses the appsid to set itself up, init here ignores the appsid,
     * debug flag and context and only ever posts success, never fail.
     */
    public void init() {
        if (builder.initListener != null) {
            AdPlaceholder.MAIN.post(builder.initListener::success);
        }
    }

    public static class Builder {
        private String appsid;
        private boolean debug;
        private BDAdInitListener initListener;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.initListener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
