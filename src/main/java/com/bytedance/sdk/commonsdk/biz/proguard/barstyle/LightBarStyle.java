/*
 * Light title-bar style with a light grey bar, an opaque white left-area background, the
 * bar_arrows_left_black back icon, and grey to near-black text. Press and focus feedback on both
 * sides comes from the same selector, which is transparent by default and shows a faint black
 * overlay when pressed or focused.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.barstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.TitleBarSupport;
import com.hjq.bar.SelectorDrawable;
import com.hjq.bar.R;

/**
 *    desc   : 浅色主题标题栏样式（浅色背景，深色文字）
 */
public class LightBarStyle extends AbstractBarStyle {

    @Override
    public Drawable getBarBackground(Context context) {
        // Opaque light grey; the left area below uses opaque white instead, so the two backgrounds
        // differ.
        return new ColorDrawable(0xFFECECEC);
    }

    @Override
    public ColorStateList getTitleColor(Context context) {
        return ColorStateList.valueOf(0xFFA4A4A4);
    }

    @Override
    public Drawable getLeftBackground(Context context) {
        return new ColorDrawable(0xFFFFFFFF);
    }

    @Override
    public Drawable getBackIcon(Context context) {
        return TitleBarSupport.getDrawable(context, R.drawable.bar_arrows_left_black);
    }

    @Override
    public ColorStateList getLeftTextColor(Context context) {
        return ColorStateList.valueOf(0xFF666666);
    }

    @Override
    public Drawable getRightPressedBackground(Context context) {
        // Alpha 0x0C is 12 of 255, about 5% black, a faint darkening over the light bar.
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setPressed(new ColorDrawable(0x0C000000))
                .setFocused(new ColorDrawable(0x0C000000)).build();
    }

    @Override
    public ColorStateList getRightTextColor(Context context) {
        // The right text, 0xFF222222, is darker than both the left text (0xFF666666) and the title
        // (0xFFA4A4A4).
        return ColorStateList.valueOf(0xFF222222);
    }

    @Override
    public Drawable getLeftPressedBackground(Context context) {
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setPressed(new ColorDrawable(0x0C000000))
                .setFocused(new ColorDrawable(0x0C000000)).build();
    }
}
