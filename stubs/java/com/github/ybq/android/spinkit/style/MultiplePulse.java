// Stands in for SpinKit's MultiplePulse (com.github.ybq.android.spinkit, not served by a reachable
// registry): three circles that grow and fade one after another.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class MultiplePulse extends Sprite {

    public MultiplePulse() {
        super(1000);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        int alpha = paint.getAlpha();
        for (int i = 0; i < 3; i++) {
            float p = phase(t, i / 3f);
            paint.setAlpha((int) (alpha * (1f - p)));
            canvas.drawCircle(b.centerX(), b.centerY(), b.width() / 2f * p, paint);
        }
        paint.setAlpha(alpha);
    }
}
