// Stands in for TitleBar's ITitleBarStyle (com.hjq.bar, not served by a reachable registry): what
// a title bar style supplies. The project's barstyle.* classes implement it; nothing in the app
// uses them.
package com.hjq.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public interface ITitleBarStyle {
    CharSequence getDefaultTitle(Context context);

    CharSequence getLeftText(Context context);

    CharSequence getRightText(Context context);

    ColorStateList getLeftTextColor(Context context);

    ColorStateList getRightTextColor(Context context);

    ColorStateList getTitleColor(Context context);

    Drawable getBackIcon(Context context);

    Drawable getBarBackground(Context context);

    Drawable getLeftBackground(Context context);

    Drawable getLeftPressedBackground(Context context);

    Drawable getRightPressedBackground(Context context);

    TextView getLeftView(Context context);

    TextView getRightView(Context context);

    TextView getTitleView(Context context);

    View getDividerView(Context context);

    boolean shouldShowTitle(Context context);

    float getRightTextSize(Context context);

    float getSubtitleTextSize(Context context);

    float getTitleTextSize(Context context);

    int getActionGravity(Context context);

    int getBarPadding(Context context);

    int getIconSize(Context context);

    int getLeftIconRes(Context context);

    int getLeftMargin(Context context);

    int getLeftPadding(Context context);

    int getMaxLines(Context context);

    int getRightGravity(Context context);

    int getRightIconRes(Context context);

    int getRightMargin(Context context);

    int getRightPadding(Context context);

    int getRightTextPadding(Context context);

    int getTitleGravity(Context context);

    int getTitleIconRes(Context context);

    int getTitleMargin(Context context);

    int getTitleMarginEnd(Context context);

    int getTitlePadding(Context context);

    int getTitleStartMargin(Context context);

}
