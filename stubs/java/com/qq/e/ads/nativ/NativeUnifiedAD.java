// Stand-in for the Tencent GDT ad SDK (com.qq.e.ads.nativ), which is not rebuilt: a load succeeds
// on the main looper with one ad whose media view is the placeholder.
package com.qq.e.ads.nativ;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;

import java.util.Collections;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;
    private int minVideoDuration;
    private int maxVideoDuration;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void loadData(int count) {
        AdPlaceholder.MAIN.post(() -> listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData())));
    }
}
