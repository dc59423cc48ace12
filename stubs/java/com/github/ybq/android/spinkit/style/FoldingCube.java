// Stands in for SpinKit's FoldingCube (com.github.ybq.android.spinkit, not served by a reachable
// registry): a square whose four quarters fold in and out in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FoldingCube extends Sprite {

    public FoldingCube() {
        super(2400);
    }

    @Override
    protected void drawFrame(Canvas canvas, Rect b, float t) {
        float half = b.width() / 2f;
        canvas.save();
        canvas.rotate(45f, b.centerX(), b.centerY());
        for (int i = 0; i < 4; i++) {
            float shown = bounce(phase(t, i * 0.125f));
            canvas.save();
            canvas.rotate(i * 90f, b.centerX(), b.centerY());
            canvas.drawRect(b.centerX() - half * shown, b.centerY() - half * shown, b.centerX(), b.centerY(), paint);
            canvas.restore();
        }
        canvas.restore();
    }
}
