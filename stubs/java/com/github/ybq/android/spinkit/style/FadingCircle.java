// Stands in for SpinKit's FadingCircle (com.github.ybq.android.spinkit, not served by a reachable
// registry): twelve dots round a circle that fade in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FadingCircle extends Sprite {

    public FadingCircle() {
        super(1200);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        float r = b.width() / 12f;
        int alpha = paint.getAlpha();
        for (int i = 0; i < 12; i++) {
            paint.setAlpha((int) (alpha * (1f - phase(t, i / 12f))));
            canvas.save();
            canvas.rotate(i * 30f, b.centerX(), b.centerY());
            canvas.drawCircle(b.centerX(), b.top + r, r, paint);
            canvas.restore();
        }
        paint.setAlpha(alpha);
    }
}
