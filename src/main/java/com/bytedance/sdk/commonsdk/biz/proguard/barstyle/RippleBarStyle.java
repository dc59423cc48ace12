/*
 * Transparent bar style whose left and right press backgrounds use the theme's borderless
 * selectable-item background when the theme defines one. When it does not, both fall back to the
 * inherited translucent selector.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.barstyle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.hjq.bar.TitleBarSupport;

/**
 *    desc   : 透明主题标题栏样式（按压时使用主题的无边框水波纹）
 */
public class RippleBarStyle extends TransparentBarStyle {

    /**
     * 主题未定义无边框水波纹背景时返回 null
     */
    public Drawable getBorderlessBackground(Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so typedValue.resourceId holds a drawable resource id;
        // a false result means the attribute is not defined in the theme.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)) {
            return TitleBarSupport.getDrawable(context, typedValue.resourceId);
        }
        return null;
    }

    @Override
    public Drawable getLeftPressedBackground(Context context) {
        // Each side resolves the attribute separately, on every call.
        Drawable drawable = getBorderlessBackground(context);
        if (drawable != null) {
            return drawable;
        }
        return super.getLeftPressedBackground(context);
    }

    @Override
    public Drawable getRightPressedBackground(Context context) {
        Drawable drawable = getBorderlessBackground(context);
        if (drawable != null) {
            return drawable;
        }
        return super.getRightPressedBackground(context);
    }
}
