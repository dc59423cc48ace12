/*
 * Supplies a ready-made ease-in-out curve, control points (0.42, 0) and (0.58, 1), through the
 * version-aware Bezier builder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interpolator;

import android.view.animation.Interpolator;

public class InterpolatorFactory {

    public static Interpolator createEaseInOut() {
      return InterpolatorCompat.createCubicBezier(0.42F, 0, 0.58F, 1);
    }

}
