// Stands in for SpinKit's Wave (com.github.ybq.android.spinkit, not served by a reachable
// registry): five bars that stretch one after another.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {

    public Wave() {
        super(1200);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        float barWidth = b.width() / 9f;
        for (int i = 0; i < 5; i++) {
            float scale = 0.4f + 0.6f * bounce(Math.min(phase(t, i * 0.1f) * 2.5f, 1f));
            float left = b.left + i * barWidth * 2f;
            float half = b.height() / 2f * scale;
            canvas.drawRect(left, b.centerY() - half, left + barWidth, b.centerY() + half, paint);
        }
    }
}
