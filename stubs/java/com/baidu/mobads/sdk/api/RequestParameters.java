// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which is not rebuilt: request options
// (the app sets none).
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    private RequestParameters() {
    }

    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
