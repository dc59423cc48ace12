// Stand-in for the short-video content SDK (com.bytedance.sdk.dp), which is not rebuilt: makes the
// video feed widget.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public class DPWidgetFactory {
    DPWidgetFactory() {
    }

    public IDPWidget createDraw(DPWidgetDrawParams params) {
        Fragment fragment = new VideoFeedFragment();
        return () -> fragment;
    }
}
