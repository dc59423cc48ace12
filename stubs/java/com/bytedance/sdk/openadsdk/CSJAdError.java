// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt: a
// load or render error (the stand-in's loads do not fail).
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private CSJAdError() {
    }
}
