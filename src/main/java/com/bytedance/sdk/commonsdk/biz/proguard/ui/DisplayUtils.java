/*
 * Converts dp and sp sizes to pixels and reads the screen size and the navigation bar and status
 * bar heights, always through the application context from BaseApplication rather than a caller's
 * context. Sizes come from the default display, and bar heights come from the platform's own dimen
 * resources looked up by name, so the results describe the device screen rather than a particular
 * window.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;

public class DisplayUtils {

    // dp转px
    public static int dpToPx(float dp) {
        WindowManager windowManager = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The cast drops fractions, unlike the rounding in spToPx and dpToPxByXdpi: 10.5 dp at
        // density 2.75 is 28.875 and returns 28.
        return (int) (dp * metrics.density);
    }

    // sp转px
    public static int spToPx(float sp) {
        DisplayMetrics metrics = BaseApplication.getContext().getResources().getDisplayMetrics();
        // applyDimension multiplies by scaledDensity, so the user's font scale is included, and
        // the result is rounded.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics));
    }

    // 按xdpi将dp转为px
    public static int dpToPxByXdpi(float dp) {
        DisplayMetrics metrics = BaseApplication.getContext().getResources().getDisplayMetrics();
        // Uses the physical horizontal dpi over 160 instead of the bucketed density, e.g. 12 dp at
        // an xdpi of 400 gives round(12 × 2.5) = 30.
        return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    // 获取手机屏幕宽度
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        // -1 signals that the window service was unavailable.
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        // getRealSize, from API 17, includes system decorations such as the navigation bar; older
        // versions fall back to getSize, which excludes them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    // 获取手机屏幕高度
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    // 获取手机导航栏高度
    public static int getNavigationBarHeight() {
        Resources resources = BaseApplication.getContext().getResources();
        // An identifier of 0 means the platform has no such resource, and the height stays 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int result = 0;
        if (id > 0) {
            result = resources.getDimensionPixelSize(id);
        }
        return result;
    }

    // 获取手机状态栏高度
    public static int getStatusBarHeight() {
        int result = 0;
        Context context = BaseApplication.getContext();
        // Same lookup for the status bar, with 0 when the resource is missing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
