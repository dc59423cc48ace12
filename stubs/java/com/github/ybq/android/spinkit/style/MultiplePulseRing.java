// Stands in for SpinKit's MultiplePulseRing (com.github.ybq.android.spinkit, not served by a reachable
// registry): three rings that grow and fade one after another.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class MultiplePulseRing extends Sprite {

    public MultiplePulseRing() {
        super(1000);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        int alpha = paint.getAlpha();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(b.width() / 12f);
        for (int i = 0; i < 3; i++) {
            float p = phase(t, i / 3f);
            paint.setAlpha((int) (alpha * (1f - p)));
            canvas.drawCircle(b.centerX(), b.centerY(), b.width() / 2f * p, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(alpha);
    }
}
