/*
 * Logs the dismissal of a slide view through the same shake-view listener interface, differing
 * only in its log text.
 */
package com.renrazo.gromore.custom.baidu;

import android.util.Log;

import com.baidu.mobads.sdk.api.NativeResponse;

class BaiduFeedSlideListener implements NativeResponse.AdShakeViewListener {
    @Override
    public void onDismiss() {
        // 滑动dismiss回调
        Log.i(BaiduFeedNativeAd.logTag, "SlideView onDismiss()");
    }
}
