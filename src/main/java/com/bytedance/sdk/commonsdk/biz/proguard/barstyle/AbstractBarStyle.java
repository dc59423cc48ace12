/*
 * Supplies the default title-bar layout values that the Light, Dark and Transparent styles
 * inherit, and leaves colours, backgrounds and back icons to those subclasses. Sizes are given in
 * sp or dp and turned into pixels with TypedValue.applyDimension using the context's display
 * metrics. Paddings, icon resources and texts default to zero or empty. The left, title and right
 * TextViews come from overridable create hooks and then get shared single-line settings here, so a
 * subclass can swap the view class and still keep that formatting.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.barstyle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.ITitleBarStyle;

/**
 *    desc   : 标题栏样式默认实现
 */
public abstract class AbstractBarStyle implements ITitleBarStyle {

    @Override
    public int getBarPadding(Context context) {
        return 0;
    }

    @Override
    public float getSubtitleTextSize(Context context) {
        // Returns a float pixel size; for example, 14sp at a scaled density of 2.0 gives 28.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    @Override
    public float getTitleTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getTitleGravity(Context context) {
        return Gravity.START;
    }

    @Override
    public int getTitlePadding(Context context) {
        return 0;
    }

    @Override
    public int getTitleStartMargin(Context context) {
        // The cast truncates rather than rounds: 12dp at a density of 2.625 gives 31.5, which is
        // returned as 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getTitleMarginEnd(Context context) {
        return 0;
    }

    @Override
    public boolean shouldShowTitle(Context context) {
        return true;
    }

    @Override
    public CharSequence getLeftText(Context context) {
        return "";
    }

    @Override
    public int getLeftIconRes(Context context) {
        return 0;
    }

    @Override
    public float getRightTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    @Override
    public TextView getLeftView(Context context) {
        // The view comes from createLeftView, so an override there still gets the single-line,
        // end-ellipsized formatting applied below.
        TextView textView = createLeftView(context);

        textView.setGravity(Gravity.CENTER_VERTICAL);

        textView.setFocusable(true);

        textView.setSingleLine();

        textView.setEllipsize(TextUtils.TruncateAt.END);

        return textView;
    }

    @Override
    public int getLeftPadding(Context context) {
        return 0;
    }

    @Override
    public int getLeftMargin(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
    }

    /**
     * Activity 标题与应用名不同时返回该标题，否则返回空串
     */
    @Override
    public CharSequence getDefaultTitle(Context context) {
        // Only an Activity has a title to read here; any other context falls straight through to
        // the empty result.
        if (context instanceof Activity) {
            CharSequence title = ((Activity) context).getTitle();
            if (!TextUtils.isEmpty(title)) {
                // If the package lookup throws NameNotFoundException, the exception is swallowed
                // and the method returns the empty string.
                try {
                    PackageManager packageManager = context.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    // Both sides are compared as plain strings, so styled text with the same
                    // characters counts as equal; for example, a title and a label that are both
                    // "Reader" give the empty string.
                    if (!title.toString().equals(packageInfo.applicationInfo.loadLabel(packageManager).toString())) {
                        return title;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {

                }
            }
        }
        return "";
    }

    /**
     * Lets a subclass supply a different TextView type; getLeftView calls it and then applies its
     * own settings, which overwrite any gravity, line or ellipsis settings made here.
     */
    public TextView createLeftView(Context context) {
        return new TextView(context);
    }

    @Override
    public int getTitleIconRes(Context context) {
        return 0;
    }

    @Override
    public int getTitleMargin(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getIconSize(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    @Override
    public TextView getTitleView(Context context) {
        // Gets the same formatting as the left view; getMaxLines returning 1 agrees with the
        // single-line setting.
        TextView textView = createTitleView(context);

        textView.setGravity(Gravity.CENTER_VERTICAL);

        textView.setFocusable(true);

        textView.setSingleLine();

        textView.setEllipsize(TextUtils.TruncateAt.END);

        return textView;
    }

    @Override
    public int getMaxLines(Context context) {
        return 1;
    }

    public TextView createTitleView(Context context) {
        return new TextView(context);
    }

    @Override
    public TextView getRightView(Context context) {
        // Unlike the left and title views, the right text scrolls instead of being cut off with an
        // ellipsis.
        TextView textView = createRightView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        textView.setFocusable(true);

        textView.setSingleLine();

        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // A repeat limit of -1 makes the marquee repeat indefinitely.
        textView.setMarqueeRepeatLimit(-1);

        // A TextView marquee runs only while the view is selected or focused, so selecting it here
        // starts the scroll without needing focus.
        textView.setSelected(true);

        return textView;
    }

    @Override
    public int getRightGravity(Context context) {
        return Gravity.END;
    }

    @Override
    public int getRightPadding(Context context) {
        return 0;
    }

    public TextView createRightView(Context context) {
        return new TextView(context);
    }

    @Override
    public int getActionGravity(Context context) {
        return Gravity.END;
    }

    @Override
    public int getRightTextPadding(Context context) {
        return 0;
    }

    @Override
    public int getRightMargin(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getRightIconRes(Context context) {
        return 0;
    }

    @Override
    public CharSequence getRightText(Context context) {
        return "";
    }

    @Override
    public View getDividerView(Context context) {
        return new View(context);
    }
}
