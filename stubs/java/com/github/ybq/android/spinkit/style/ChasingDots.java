// Stands in for SpinKit's ChasingDots (com.github.ybq.android.spinkit, not served by a reachable
// registry): two dots that swell and shrink while circling.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ChasingDots extends Sprite {

    public ChasingDots() {
        super(2000);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        canvas.save();
        canvas.rotate(360f * t, b.centerX(), b.centerY());
        float r = b.width() / 5f;
        canvas.drawCircle(b.centerX(), b.top + r, r * bounce(t), paint);
        canvas.drawCircle(b.centerX(), b.bottom - r, r * bounce(phase(t, 0.5f)), paint);
        canvas.restore();
    }
}
