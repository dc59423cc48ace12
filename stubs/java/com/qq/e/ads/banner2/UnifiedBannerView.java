// Stand-in for the Tencent GDT ad SDK (com.qq.e.ads.banner2), which is not rebuilt: a banner view
// (the app only checks and destroys one; it never creates it).
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    private boolean destroyed;

    UnifiedBannerView(Context context) {
        super(context);
    }

    public boolean isValid() {
        return !destroyed;
    }

    public int getECPM() {
        return 0;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
