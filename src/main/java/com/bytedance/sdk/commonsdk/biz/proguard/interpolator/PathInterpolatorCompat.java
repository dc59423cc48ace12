/*
 * Approximates a cubic easing curve by sampling it into a polyline, for devices without the
 * platform path interpolator. The constructors build a cubic from (0,0) to (1,1) and walk it with
 * PathMeasure at evenly spaced arc-length steps, storing the x and y of each sample in two
 * parallel arrays. getInterpolation then binary-searches the x array for the segment that holds
 * the input and interpolates y linearly between that segment's ends. The arrays are filled once
 * and only read afterward.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interpolator;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/**
 * @brief 使用折线段逼近的方式模拟PathInterpolator
 */
class PathInterpolatorCompat implements Interpolator {

    /**
     * Arc-length gap between samples in path units; a straight diagonal of length about 1.414
     * gives 707 + 1 = 708 samples.
     */
    private static final float PRECISION = 0.002f;

    private final float[] xValues;
    private final float[] yValues;

    public PathInterpolatorCompat(float c1x, float c1y, float c2x, float c2y) {
        this(buildCubicPath(c1x, c1y, c2x, c2y));
    }

    public PathInterpolatorCompat(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        // The extra one makes room for the end point as well as the start.
        int numPoints = (int) (pathLength / PRECISION) + 1;
        xValues = new float[numPoints];
        yValues = new float[numPoints];
        float[] position = new float[2];
        for (int i = 0; i < numPoints; ++i) {
            // Spreads samples from distance 0 to the full length, so the last one lands exactly on
            // the path end.
            float distance = (i * pathLength) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null);
            xValues[i] = position[0];
            yValues[i] = position[1];
        }
    }

    private static Path buildCubicPath(float c1x, float c1y, float c2x, float c2y) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(c1x, c1y, c2x, c2y, 1, 1);
        return path;
    }

    @Override
    public float getInterpolation(float value) {
        // Inputs at or beyond the ends are clamped to exactly 0 and 1 without searching.
        if (value <= 0) {
            return 0;
        } else if (value >= 1) {
            return 1;
        } else {
            int startIndex = 0;
            int endIndex = xValues.length - 1;

            // Narrows to two adjacent samples around the input and assumes x does not decrease
            // along the path. With x samples 0, 0.3, 0.6, 1 and input 0.5, the search ends on
            // indices 1 and 2.
            while (endIndex - startIndex > 1) {
                int midIndex = (startIndex + endIndex) / 2;
                if (value < xValues[midIndex]) {
                    endIndex = midIndex;
                } else {
                    startIndex = midIndex;
                }
            }

            float xRange = xValues[endIndex] - xValues[startIndex];
            // Two samples with equal x would divide by zero, so the lower sample's y is returned.
            if (xRange == 0) {
                return yValues[startIndex];
            } else {
                // Continuing the example, with y values 0.1 and 0.5 at those samples: t = (0.5 -
                // 0.3) / 0.3 ≈ 0.667, and the result is 0.1 + 0.667 * 0.4 ≈ 0.367.
                float tInterval = (value - xValues[startIndex]) / xRange;
                return yValues[startIndex] + tInterval * (yValues[endIndex] - yValues[startIndex]);
            }
        }
    }

}
