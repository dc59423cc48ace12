/*
 * Wraps the platform PathInterpolator, which exists from API 21, to give a cubic Bezier easing
 * curve; InterpolatorCompat calls it only after its version check.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interpolator;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PathInterpolatorApi21 {

    public static Interpolator create(float c1x, float c1y, float c2x, float c2y) {
        return new PathInterpolator(c1x, c1y, c2x, c2y);
    }

}
