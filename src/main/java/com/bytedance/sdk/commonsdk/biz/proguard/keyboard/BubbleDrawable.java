/*
 * Draws a key-press bubble: the background drawable, shifted down by about 12.7% of its height,
 * with a bold centered label on top. Size comes from the background's intrinsic dimensions, and
 * every bounds change is copied onto the background. setText chooses the English or Chinese text
 * size for the label, so it should run before the first draw so that the label is not null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.keytext.KeyTextUtils;
import com.parkingwang.vehiclekeyboard.R;

public class BubbleDrawable extends Drawable {
    private final Paint paint;
    private final float cnTextSize;
    private final float enTextSize;
    private final Drawable background;
    private String text;

    public BubbleDrawable(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        Resources res = context.getResources();
        background = ContextCompat.getDrawable(context, R.drawable.pwk_key_bubble_bg);
        final int w = background.getIntrinsicWidth();
        final int h = background.getIntrinsicHeight();
        // Sizes the drawable to the background at construction; the overridden setBounds also
        // forwards these bounds to the background.
        setBounds(0, 0, w, h);
        cnTextSize = res.getDimensionPixelSize(R.dimen.pwk_keyboard_bubble_cn_text_size);
        enTextSize = res.getDimensionPixelSize(R.dimen.pwk_keyboard_bubble_en_text_size);
        paint.setColor(ContextCompat.getColor(context, R.color.pwk_key_pressed_bubble_text));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
    }

    public void setText(String text) {
        this.text = text;
        if (KeyTextUtils.isEnglish(text)) {
            paint.setTextSize(enTextSize);
        } else {
            paint.setTextSize(cnTextSize);
        }
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.translate(0, getIntrinsicHeight() * 0.12711865f);
        background.draw(canvas);
        // Integer division happens before the float conversion, so a width of 75 gives x = 37, not
        // 37.5.
        final float x = getIntrinsicWidth() / 2;
        // Subtracting half of ascent plus descent centers the glyphs on the point at 34.7% of
        // height; for example, ascent -30 and descent 8 move the baseline down by 11.
        final float y = getIntrinsicHeight() * 0.34745762f - (paint.ascent() + paint.descent()) / 2f;
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return background.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return background.getIntrinsicWidth();
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        // Alpha goes to both the background and the text paint so that the whole bubble fades
        // together.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        background.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Returns 0, the value of PixelFormat.UNKNOWN.
        return 0;
    }
}
