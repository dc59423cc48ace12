/*
 * Supplies fixed ad-load settings for GDT custom adapters; every method ignores the AdSlot it
 * receives and returns the same value each time.
 */
package com.renrazo.gromore.custom.gdt;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.qq.e.ads.cfg.VideoOption;

/**
 * 优量汇（GDT）自定义广告加载用到的设置，按聚合广告位取值。
 */
public class GdtUtils {

    /**
     * 视频最长时长（秒）。广告位没有设置，返回 0，由 GDT 用自己的限制。
     */
    public static int getMaxVideoDuration(AdSlot adSlot) {
        return 0;
    }

    /**
     * 视频最短时长（秒）。广告位没有设置，返回 0，由 GDT 用自己的限制。
     */
    public static int getMinVideoDuration(AdSlot adSlot) {
        return 0;
    }

    /**
     * 广告标识（logo）放在广告右上角。
     */
    public static FrameLayout.LayoutParams getLogoLayoutParams(AdSlot adSlot) {
        // Gravity TOP | END puts the logo at the top right in left-to-right layouts and at the top
        // left in right-to-left ones.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
    }

    /**
     * 视频广告的播放设置：用默认设置。
     */
    public static VideoOption getVideoOption(AdSlot adSlot) {
        return new VideoOption();
    }
}
