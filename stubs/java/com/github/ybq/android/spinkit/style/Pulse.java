// Stands in for SpinKit's Pulse (com.github.ybq.android.spinkit, not served by a reachable
// registry): a circle that grows and fades out.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Pulse extends Sprite {

    public Pulse() {
        super(1000);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        paint.setAlpha((int) (paint.getAlpha() * (1f - t)));
        canvas.drawCircle(b.centerX(), b.centerY(), b.width() / 2f * t, paint);
    }
}
