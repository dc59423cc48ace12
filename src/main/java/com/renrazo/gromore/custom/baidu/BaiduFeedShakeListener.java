/*
 * Logs the dismissal of a Baidu feed ad's shake view under the shared feed-ad log tag.
 */
package com.renrazo.gromore.custom.baidu;

import android.util.Log;

import com.baidu.mobads.sdk.api.NativeResponse;

class BaiduFeedShakeListener implements NativeResponse.AdShakeViewListener {

    @Override
    public void onDismiss() {
        // 摇一摇dismiss回调
        Log.i(BaiduFeedNativeAd.logTag, "ShakeView onDismiss()");
    }
}
