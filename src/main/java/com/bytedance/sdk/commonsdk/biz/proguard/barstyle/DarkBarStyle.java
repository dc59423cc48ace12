/*
 * Dark title-bar style with opaque black bar and left-area backgrounds, the bar_arrows_left_white
 * back icon, and white text at reduced alpha. The left and right press backgrounds are identical
 * selectors: transparent by default, with a translucent white layer for the pressed and focused
 * states.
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
 *    desc   : 深色主题标题栏样式（深色背景，浅色文字）
 */
public class DarkBarStyle extends AbstractBarStyle {

    @Override
    public Drawable getBarBackground(Context context) {
        return new ColorDrawable(0xFF000000);
    }

    @Override
    public ColorStateList getTitleColor(Context context) {
        // An ARGB colour with alpha 0xCC, about 80% opaque white; the left text uses the same
        // value.
        return ColorStateList.valueOf(0xCCFFFFFF);
    }

    @Override
    public Drawable getLeftBackground(Context context) {
        return new ColorDrawable(0xFF000000);
    }

    @Override
    public Drawable getBackIcon(Context context) {
        return TitleBarSupport.getDrawable(context, R.drawable.bar_arrows_left_white);
    }

    @Override
    public ColorStateList getLeftTextColor(Context context) {
        return ColorStateList.valueOf(0xCCFFFFFF);
    }

    @Override
    public Drawable getRightPressedBackground(Context context) {
        // The pressed and focused states both use alpha 0x66, which is 102 of 255 or about 40%
        // white, over the black bar.
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setPressed(new ColorDrawable(0x66FFFFFF))
                .setFocused(new ColorDrawable(0x66FFFFFF)).build();
    }

    @Override
    public ColorStateList getRightTextColor(Context context) {
        // Alpha 0xEE, about 93%, makes the right text more opaque than the title and left text at
        // 0xCC.
        return ColorStateList.valueOf(0xEEFFFFFF);
    }

    @Override
    public Drawable getLeftPressedBackground(Context context) {
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setPressed(new ColorDrawable(0x66FFFFFF))
                .setFocused(new ColorDrawable(0x66FFFFFF)).build();
    }
}
