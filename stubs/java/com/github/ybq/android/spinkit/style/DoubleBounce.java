// Stands in for SpinKit's DoubleBounce (com.github.ybq.android.spinkit, not served by a reachable
// registry): two see-through circles that grow and shrink in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class DoubleBounce extends Sprite {

    public DoubleBounce() {
        super(2000);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        int alpha = paint.getAlpha();
        paint.setAlpha(alpha * 6 / 10);
        canvas.drawCircle(b.centerX(), b.centerY(), b.width() / 2f * bounce(t), paint);
        canvas.drawCircle(b.centerX(), b.centerY(), b.width() / 2f * bounce(phase(t, 0.5f)), paint);
        paint.setAlpha(alpha);
    }
}
