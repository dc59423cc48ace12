/*
 * Initializes the Baidu ad SDK for the GroMore custom adapter. initializeADN returns at once when
 * isInit() reports an earlier initialization. Otherwise it starts a new thread that builds a
 * BDAdConfig from the configured app id with debug on and calls init, and callInitSuccess is
 * reached only from the SDK's success callback. The token and info overrides log the extra params
 * GroMore passes in and return fixed strings.
 */
package com.renrazo.gromore.custom.baidu;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.kwad.sdk.api.KsAdSDK;

import java.util.Map;

public class BaiduCustomerInitLoader extends MediationCustomInitLoader {

    @Override
    public String getNetworkSdkVersion() {
        //返回三方sdk版本
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig initConfig,
                              Map<String, Object> extraParams) {

        Log.i("TMe", "customInitConfig = " + initConfig);

        //初始化sdk
        boolean isInit = isInit();
        // The check runs on the calling thread before the worker starts, so calls made before
        // success is reported each pass it and start their own thread.
        if (isInit) {//已初始化
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                BDAdConfig mBDAdConfig = new BDAdConfig.Builder()
                        .setAppsid(initConfig.getAppId()) // your appid.
                        .setDebug(true)
                        .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                            @Override
                            public void success() {

                                // This is the only place success is reported to GroMore, so
                                // completion depends entirely on this SDK callback.
                                callInitSuccess();
                            }

                            @Override
                            public void fail() {

                            }
                        })
                        .build(context);
                mBDAdConfig.init();
            }
        }).start();
    }

    @Override
    public String getBiddingToken(Context context, Map<String, Object> extraParams) {
        //返回三方bidding token参数，Gromore传入extraParams
        Log.i("BaiduCustomerInitLoader", "getBiddingToken extra = " + extraParams);

        return "bidding token";
    }

    @Override
    public String getSdkInfo(Context context, Map<String, Object> extraParams) {
        //返回三方sdk 扩展参数,Gromore传入extraParams
        Log.i("KsCustomerInitLoader", "getSdkInfo extra = " + extraParams);

        return "sdk info";
    }
}
