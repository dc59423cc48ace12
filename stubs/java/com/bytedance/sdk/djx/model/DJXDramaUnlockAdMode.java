// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    /** The app shows its own reward ad (IDJXDramaUnlockListener.showCustomAd). */
    MODE_SPECIFIC
}
