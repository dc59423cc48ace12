/*
 * Initializes the Huawei ads SDK for the mediation layer. HwAds.init runs on a new thread and
 * success is reported after it returns. The class also supplies the SDK version and fixed strings
 * for the bidding token and SDK info.
 */
package com.renrazo.gromore.custom.huawei;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.huawei.hms.ads.HwAds;

import java.util.Map;

public class HuaWeiCustomerInitLoader extends MediationCustomInitLoader {
    @Override
    public void initializeADN(final Context context, MediationCustomInitConfig customInitConfig, Map<String, Object> extra) {
        Log.i("TMe", "customInitConfig = " + customInitConfig);
        // Init runs only while isInit() is false; otherwise the method returns without starting a
        // thread or making any callback.
        if (!isInit()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HwAds.init(context);
                    // Success is reported from the background thread, only after HwAds.init has
                    // returned.
                    callInitSuccess();
                }
            }).start();
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        // The version is read directly from HwAds, with no check that init has completed.
        return HwAds.getSDKVersion();
    }

    @Override
    public String getBiddingToken(Context context, Map<String, Object> extra) {
        Log.i("BaiduCustomerInitLoader", "getBiddingToken extra = " + extra);
        return "bidding token";
    }

    @Override
    public String getSdkInfo(Context context, Map<String, Object> extra) {
        Log.i("KsCustomerInitLoader", "getSdkInfo extra = " + extra);
        return "sdk info";
    }
}
