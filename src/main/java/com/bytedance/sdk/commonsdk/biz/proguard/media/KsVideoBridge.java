/*
 * Adapts a native ad to the mediation video-reporting interface and to the generic Bridge entry
 * point. Only start and finish events reach the ad; the other report methods do nothing, and
 * getVideoUrl and values return null. call dispatches on an integer code to the same two report
 * methods, so both paths produce the same report.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.media;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;
import com.kwad.sdk.api.KsNativeAd;

public class KsVideoBridge implements Bridge, IMediationCustomizeVideo {

    private KsNativeAd nativeAd;

    public KsVideoBridge(KsNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public void reportVideoStart() {
        // The null check lets the bridge be built without an ad, in which case reports do nothing.
        if (nativeAd != null) {
            nativeAd.reportAdVideoPlayStart();
        }
    }

    @Override
    public void reportVideoFinish() {
        if (nativeAd != null) {
            nativeAd.reportAdVideoPlayEnd();
        }
    }

    @Override
    public void reportVideoPause(long position) {

    }

    @Override
    public void reportVideoContinue(long position) {

    }

    @Override
    public void reportVideoError(long position, int vCode, int eCode) {

    }

    @Override
    public void reportVideoBreak(long position) {

    }

    @Override
    public void reportVideoStartError(int vCode, int eCode) {

    }

    @Override
    public void reportVideoAutoStart() {

    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> aClass) {
        // 8165: 视频开始播放, 8168: 视频播放完成
        if (i == 8165) {
            this.reportVideoStart();
        } else if (i == 8168) {
            this.reportVideoFinish();
        }
        // Returns null for every code whatever aClass asks for, so callers get no result value.
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
