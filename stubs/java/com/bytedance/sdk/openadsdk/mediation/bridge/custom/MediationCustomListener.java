// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt:
// what a host (a test, or a future mediation layer) can set on a custom network's loaders and ads
// to hear their call*() reports.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import java.util.List;

public interface MediationCustomListener {
    default void onInitSuccess() {
    }

    /** price is -1 when the network reported no price. */
    default void onLoadSuccess(double price) {
    }

    default void onNativeLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
    }

    default void onLoadFail(int code, String msg) {
    }

    default void onAdShow() {
    }

    default void onAdClick() {
    }

    default void onAdClosed() {
    }

    default void onDislikeCancel() {
    }

    default void onDislikeSelected(int position, String value) {
    }

    default void onVideoStart() {
    }

    default void onVideoPause() {
    }

    default void onVideoCompleted() {
    }
}
