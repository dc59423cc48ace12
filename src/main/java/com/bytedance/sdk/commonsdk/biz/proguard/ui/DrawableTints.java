package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTints {

    /**
     * A copy of the drawable tinted with color; the original (and every other user of the same
     * resource) keeps its colours.
     */
    public static Drawable tintedCopy(Drawable drawable, int color) {
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable copy = state != null ? state.newDrawable().mutate() : drawable.mutate();
        Drawable tinted = DrawableCompat.wrap(copy);
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
