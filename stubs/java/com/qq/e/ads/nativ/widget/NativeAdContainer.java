// Stand-in for the Tencent GDT ad SDK (com.qq.e.ads.nativ.widget), which is not rebuilt: the
// container a native ad's views are bound in.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
