/*
 * Builds a cubic Bezier easing curve from (0,0) to (1,1) with two control points, using the
 * platform path interpolator on API 21 and later and a sampled approximation on older devices.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interpolator;

import android.os.Build;
import android.view.animation.Interpolator;

public class InterpolatorCompat {

    public static Interpolator createCubicBezier(float c1x, float c1y, float c2x, float c2y) {
        // SDK_INT is read at runtime, so one build picks the right curve on each device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return PathInterpolatorApi21.create(c1x, c1y, c2x, c2y);
        } else {
            return PathInterpolatorLegacy.create(c1x, c1y, c2x, c2y);
        }
    }

}
