package com.bytedance.sdk.commonsdk.biz.proguard.indicator;

import com.bytedance.sdk.commonsdk.biz.proguard.sprite.Sprite;
import com.bytedance.sdk.commonsdk.biz.proguard.style.ChasingDots;
import com.bytedance.sdk.commonsdk.biz.proguard.style.Circle;
import com.bytedance.sdk.commonsdk.biz.proguard.style.CubeGrid;
import com.bytedance.sdk.commonsdk.biz.proguard.style.DoubleBounce;
import com.bytedance.sdk.commonsdk.biz.proguard.style.FadingCircle;
import com.bytedance.sdk.commonsdk.biz.proguard.style.FoldingCube;
import com.bytedance.sdk.commonsdk.biz.proguard.style.MultiplePulse;
import com.bytedance.sdk.commonsdk.biz.proguard.style.MultiplePulseRing;
import com.bytedance.sdk.commonsdk.biz.proguard.style.Pulse;
import com.bytedance.sdk.commonsdk.biz.proguard.style.PulseRing;
import com.bytedance.sdk.commonsdk.biz.proguard.style.RotatingCircle;
import com.bytedance.sdk.commonsdk.biz.proguard.style.RotatingPlane;
import com.bytedance.sdk.commonsdk.biz.proguard.style.ThreeBounce;
import com.bytedance.sdk.commonsdk.biz.proguard.style.WanderingCubes;
import com.bytedance.sdk.commonsdk.biz.proguard.style.Wave;
import com.github.ybq.android.spinkit.Style;

/**
 * Maps each spinner Style to a new Sprite. Every call builds a fresh instance, so two callers
 * never share one animation's state.
 */
public class IndicatorFactory {
    public static Sprite create(Style style) {
        // Stays null for any Style constant without a case below, so callers must handle a null
        // return whenever Style gains a constant.
        Sprite indicator = null;
        // A null style throws NullPointerException here, before any case is tried.
        switch (style) {
            case ROTATING_PLANE:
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
                indicator = new MultiplePulseRing();
                break;
        }
        // Null only when the style matched no case.
        return indicator;
    }
}
