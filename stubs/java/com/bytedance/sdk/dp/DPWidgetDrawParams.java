// Stand-in for the short-video content SDK (com.bytedance.sdk.dp), which is not rebuilt: options of
// the video feed.
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    private int titleTopMargin;
    private IDPAdListener adListener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams titleTopMargin(int margin) {
        titleTopMargin = margin;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener listener) {
        adListener = listener;
        return this;
    }
}
