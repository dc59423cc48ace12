// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not rebuilt: a native load
// succeeds on the main looper with one ad that shows the placeholder.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    KsLoadManager() {
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        AdPlaceholder.MAIN.post(() -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd())));
    }
}
