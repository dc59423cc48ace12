/*
 * Receives express-ad results from the Baidu native manager on behalf of the banner loader. The
 * first returned response is stored on the loader, its listeners are bound, and it is rendered, so
 * success is reported later from the render callbacks. A null or empty list, a failure or no ad
 * each report a load failure. Video and landing-page callbacks do nothing.
 */
package com.renrazo.gromore.custom.baidu;

import android.util.Log;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.List;

class BaiduCustomerBannerLoader$3 implements BaiduNativeManager.ExpressAdListener {
    BaiduCustomerBannerLoader loader;

    @Override
    public void onNativeLoad(List<ExpressResponse> ads) {
        if (ads == null || ads.isEmpty()) {
            loader.callLoadFail(9999, "没有返回数据");
        } else {
            // Only the first response is used; any others in the list are ignored.
            loader.expressResponse = ads.get(0);
            loader.bindExpressListeners(loader.expressResponse);
            loader.expressResponse.render();
        }
    }

    @Override
    public void onNativeFail(int errorCode, String message) {
        Log.i(BaiduCustomerBannerLoader.TAG, "onNativeFail errorCode = " + errorCode + " errorMessage = " + message);
        loader.callLoadFail(errorCode, message);

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onNoAd(int arg0, String arg1) {
        Log.i(BaiduCustomerBannerLoader.TAG, "onNoAD errorCode = " + arg0 + " errorMessage = " + arg1);
        loader.callLoadFail(arg0, arg1);
    }

    @Override
    public void onVideoDownloadFailed() {

    }
}
