/*
 * Maps a spinkit Style constant to a newly built Sprite of the matching class, with one switch
 * case per style. Each call creates a fresh sprite, so callers never share animation state through
 * this factory.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.indicator;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ChasingDots;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.CubeGrid;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.github.ybq.android.spinkit.style.FoldingCube;
import com.github.ybq.android.spinkit.style.MultiplePulse;
import com.github.ybq.android.spinkit.style.MultiplePulseRing;
import com.github.ybq.android.spinkit.style.Pulse;
import com.github.ybq.android.spinkit.style.PulseRing;
import com.github.ybq.android.spinkit.style.RotatingCircle;
import com.github.ybq.android.spinkit.style.RotatingPlane;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.github.ybq.android.spinkit.style.WanderingCubes;
import com.github.ybq.android.spinkit.style.Wave;
import com.github.ybq.android.spinkit.Style;

public class IndicatorFactory {
    /**
     * Static and stateless, so it can be called from anywhere without creating an instance.
     */
    public static Sprite create(Style style) {
        // Starts as null, so a Style constant with no case below falls through the switch and null
        // is returned; callers should check the result.
        Sprite indicator = null;
        // Switching on a null style throws NullPointerException before any case runs, as Java does
        // for enum switches.
        switch (style) {
            case ROTATING_PLANE:
                // For example, create(Style.ROTATING_PLANE) reaches this case, builds one
                // RotatingPlane and breaks out to return it.
                indicator = new RotatingPlane();
                break;
            case DOUBLE_BOUNCE:
                indicator = new DoubleBounce();
                break;
            case WAVE:
                indicator = new Wave();
                break;
            case WANDERING_CUBES:
                indicator = new WanderingCubes();
                break;
            case PULSE:
                indicator = new Pulse();
                break;
            case CHASING_DOTS:
                indicator = new ChasingDots();
                break;
            case THREE_BOUNCE:
                indicator = new ThreeBounce();
                break;
            case CIRCLE:
                indicator = new Circle();
                break;
            case CUBE_GRID:
                indicator = new CubeGrid();
                break;
            case FADING_CIRCLE:
                indicator = new FadingCircle();
                break;
            case FOLDING_CUBE:
                indicator = new FoldingCube();
                break;
            case ROTATING_CIRCLE:
                indicator = new RotatingCircle();
                break;
            case MULTIPLE_PULSE:
                indicator = new MultiplePulse();
                break;
            case PULSE_RING:
                indicator = new PulseRing();
                break;
            case MULTIPLE_PULSE_RING:
                // Each case ends with break; dropping one would fall into the next case and
                // replace the sprite with a different style.
                indicator = new MultiplePulseRing();
                break;
        }
        return indicator;
    }
}
