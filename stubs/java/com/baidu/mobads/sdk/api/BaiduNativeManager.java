// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which is not rebuilt: a feed load
// succeeds on the main looper with one ad that shows the placeholder.
package com.baidu.mobads.sdk.api;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdPlaceholder.MAIN.post(() -> listener.onNativeLoad(Collections.singletonList(new NativeResponse())));
    }
}
