// Stands in for SpinKit's ThreeBounce (com.github.ybq.android.spinkit, not served by a reachable
// registry): three dots that swell one after another.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ThreeBounce extends Sprite {

    public ThreeBounce() {
        super(1400);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        float r = b.width() / 6f;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(b.left + r + i * 2f * r, b.centerY(), r * bounce(phase(t, i * 0.16f)), paint);
        }
    }
}
