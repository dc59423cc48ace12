/*
 * Replaces each marked line's text with the same text inside a rounded outline. getSize keeps the
 * line's width and height as for plain text, and draw strokes the border, paints the text and then
 * restores the shared Paint.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.p3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Marks the paragraph being read aloud, one span per line: the line's text is drawn in
 * fontColor inside a rounded border in borderColor.
 */
public class ParagraphBorderSpan extends ReplacementSpan {

    private final int fontColor;
    private final int borderColor;

    public ParagraphBorderSpan(int fontColor, int borderColor) {
        this.fontColor = fontColor;
        this.borderColor = borderColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        float oldStroke = paint.getStrokeWidth();
        float width = paint.measureText(text, start, end);

        paint.setStyle(Paint.Style.STROKE);
        // A 2-pixel stroke is centred on the path, so the 1-pixel inset below keeps it inside the
        // line's bounds.
        paint.setStrokeWidth(2);
        paint.setColor(borderColor);
        // A quarter of the line height: a line from top 0 to bottom 48 gets radius 12.
        float radius = (bottom - top) / 4f;
        canvas.drawRoundRect(new RectF(x + 1, top + 1, x + width - 1, bottom - 1), radius, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fontColor);
        canvas.drawText(text, start, end, x, y, paint);

        // Restored because the same Paint draws the following text.
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldStroke);
    }
}
