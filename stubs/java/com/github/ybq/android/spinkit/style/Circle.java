// Stands in for SpinKit's Circle (com.github.ybq.android.spinkit, not served by a reachable
// registry): twelve dots round a circle that swell in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {

    public Circle() {
        super(1200);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        float r = b.width() / 12f;
        for (int i = 0; i < 12; i++) {
            canvas.save();
            canvas.rotate(i * 30f, b.centerX(), b.centerY());
            canvas.drawCircle(b.centerX(), b.top + r, r * bounce(phase(t, i / 12f)), paint);
            canvas.restore();
        }
    }
}
