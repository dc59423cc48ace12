// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt:
// the view ids of a native ad layout.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationViewBinder {
    int getTitleId();

    int getDecriptionTextId();

    int getSourceId();

    int getMainImageId();

    int getMediaViewId();

    int getCallToActionId();

    int getIconImageId();
}
