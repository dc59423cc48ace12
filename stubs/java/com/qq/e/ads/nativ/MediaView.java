// Stand-in for the Tencent GDT ad SDK (com.qq.e.ads.nativ), which is not rebuilt: the video view of
// a native ad, here the placeholder block.
package com.qq.e.ads.nativ;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
        addView(AdPlaceholder.create(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
