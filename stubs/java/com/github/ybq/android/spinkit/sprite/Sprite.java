// Stands in for SpinKit's Sprite (com.github.ybq.android.spinkit, not served by a reachable
// registry): an animated loading drawable. It runs one looping animation from 0 to 1 and each
// style draws its frame for that fraction.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public abstract class Sprite extends Drawable implements Animatable {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;

    protected Sprite(long durationMs) {
        paint.setColor(0xFFFFFFFF);
        animator.setDuration(durationMs);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    /** Draws the frame at fraction t (0..1) of the loop inside bounds. */
    protected abstract void drawFrame(Canvas canvas, Rect bounds, float t);

    /** The part (0..1) of a loop that started delay loops later. */
    protected static float phase(float t, float delay) {
        float p = (t - delay) % 1f;
        return p < 0 ? p + 1f : p;
    }

    /** 0 → 1 → 0 over one loop. */
    protected static float bounce(float p) {
        return (float) Math.sin(Math.PI * p);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int size = Math.min(b.width(), b.height());
        Rect square = new Rect(b.centerX() - size / 2, b.centerY() - size / 2, b.centerX() + size / 2, b.centerY() + size / 2);
        int alpha = paint.getAlpha();
        drawFrame(canvas, square, fraction);
        paint.setAlpha(alpha);
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
