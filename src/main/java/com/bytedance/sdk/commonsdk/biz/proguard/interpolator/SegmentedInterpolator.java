/*
 * Repeats a base easing curve inside each interval between consecutive stop values, so an
 * animation eases separately through every segment. The factories pick the base curve, either the
 * standard ease-in-out or a custom cubic Bezier, and then set the stops. getInterpolation finds
 * the first interval that contains the input, rescales the input to 0..1 for the base curve and
 * maps the result back into that interval.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interpolator;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public class SegmentedInterpolator implements Interpolator {

    private float[] stops;
    private TimeInterpolator baseInterpolator;

    public SegmentedInterpolator(TimeInterpolator baseInterpolator, float... stops) {
        this.baseInterpolator = baseInterpolator;
        this.stops = stops;
    }

    public static SegmentedInterpolator create(float... stops) {
        // Built with no stops, so the array stays empty until setStops replaces it.
        SegmentedInterpolator interpolator = new SegmentedInterpolator(InterpolatorFactory.createEaseInOut());
        interpolator.setStops(stops);
        return interpolator;
    }

    public static SegmentedInterpolator createCubic(float x1, float y1, float x2, float y2, float... stops) {
        SegmentedInterpolator interpolator = new SegmentedInterpolator(InterpolatorCompat.createCubicBezier(x1, y1, x2, y2));
        interpolator.setStops(stops);
        return interpolator;
    }

    public void setStops(float... stops) {
        this.stops = stops;
    }

    @Override
    public synchronized float getInterpolation(float input) {
        // Stops are read in order, and each adjacent pair forms one interval.
        if (stops.length > 1) {
            for (int i = 0; i < stops.length - 1; ++i) {
                float start = stops[i];
                float end = stops[i + 1];
                float length = end - start;
                // An input on a shared boundary matches the earlier interval first.
                if (input >= start && input <= end) {
                    // With stops 0, 0.5, 1 and input 0.75, the second interval gives factor 0.5.
                    // An ease-in-out returns 0.5 there, so the result is 0.5 * 0.5 + 0.5 = 0.75.
                    float factor = (input - start) / length;
                    return length * baseInterpolator.getInterpolation(factor) + start;
                }
            }
        }
        // Reached with fewer than two stops or an input outside every interval; the base curve
        // then gets the raw input.
        return baseInterpolator.getInterpolation(input);
    }

}
