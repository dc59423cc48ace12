/*
 * Fully transparent title-bar style with opaque white title, left and right text and the
 * bar_arrows_left_white back icon. Both press backgrounds are selectors that are transparent by
 * default and show a translucent black when pressed or focused. RippleBarStyle extends this class
 * and replaces only those two press backgrounds.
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
 *    desc   : 透明主题标题栏样式
 */
public class TransparentBarStyle extends AbstractBarStyle {

    @Override
    public Drawable getBarBackground(Context context) {
        // The left area below is transparent too, so nothing is drawn behind the back button apart
        // from press feedback.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public ColorStateList getTitleColor(Context context) {
        return ColorStateList.valueOf(0xFFFFFFFF);
    }

    @Override
    public Drawable getLeftBackground(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public Drawable getBackIcon(Context context) {
        return TitleBarSupport.getDrawable(context, R.drawable.bar_arrows_left_white);
    }

    @Override
    public ColorStateList getLeftTextColor(Context context) {
        return ColorStateList.valueOf(0xFFFFFFFF);
    }

    @Override
    public Drawable getRightPressedBackground(Context context) {
        // Alpha 0x22 is 34 of 255, roughly 13% black, laid over whatever is behind the bar.
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setPressed(new ColorDrawable(0x22000000))
                .setFocused(new ColorDrawable(0x22000000)).build();
    }

    @Override
    public ColorStateList getRightTextColor(Context context) {
        return ColorStateList.valueOf(0xFFFFFFFF);
    }

    @Override
    public Drawable getLeftPressedBackground(Context context) {
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setPressed(new ColorDrawable(0x22000000))
                .setFocused(new ColorDrawable(0x22000000)).build();
    }
}
