// Stands in for SpinKit's RotatingPlane (com.github.ybq.android.spinkit, not served by a reachable
// registry): a square that flips about one axis, then the other.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class RotatingPlane extends Sprite {

    public RotatingPlane() {
        super(1200);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        float angle = t * 2f;
        float sx = Math.abs((float) Math.cos(Math.PI * Math.min(angle, 1f)));
        float sy = Math.abs((float) Math.cos(Math.PI * Math.max(angle - 1f, 0f)));
        float hw = b.width() / 2f * sx;
        float hh = b.height() / 2f * sy;
        canvas.drawRect(b.centerX() - hw, b.centerY() - hh, b.centerX() + hw, b.centerY() + hh, paint);
    }
}
