/*
 * Gives devices below API 21 a cubic Bezier easing curve by building the sampled polyline
 * approximation from the given control points.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interpolator;

import android.view.animation.Interpolator;

class PathInterpolatorLegacy {

    public static Interpolator create(float c1x, float c1y, float c2x, float c2y) {
        return new PathInterpolatorCompat(c1x, c1y, c2x, c2y);
    }

}
