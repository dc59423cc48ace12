// Stands in for SpinKit's WanderingCubes (com.github.ybq.android.spinkit, not served by a reachable
// registry): two cubes that chase each other round a square.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class WanderingCubes extends Sprite {

    public WanderingCubes() {
        super(1800);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        float size = b.width() / 4f;
        float span = b.width() - size;
        for (int i = 0; i < 2; i++) {
            float p = phase(t, i * 0.5f) * 4f;
            int side = (int) p;
            float f = p - side;
            float x = side == 0 ? f : side == 1 ? 1f : side == 2 ? 1f - f : 0f;
            float y = side == 0 ? 0f : side == 1 ? f : side == 2 ? 1f : 1f - f;
            canvas.drawRect(b.left + x * span, b.top + y * span, b.left + x * span + size, b.top + y * span + size, paint);
        }
    }
}
