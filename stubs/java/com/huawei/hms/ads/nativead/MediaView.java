// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads.nativead), which is not rebuilt: the
// media view of a native ad, here the placeholder block.
package com.huawei.hms.ads.nativead;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
        addView(AdPlaceholder.create(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
