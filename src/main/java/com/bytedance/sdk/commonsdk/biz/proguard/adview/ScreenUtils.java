/*
 * Converts sp and dp values to pixels and reads the screen size and the status and navigation bar
 * heights from the context's resources. The conversions and screen size use the display metrics
 * from getDisplayMetrics2. The bar heights use framework dimension resources looked up by name.
 * The navigation bar height counts only when hasNavigationBar agrees.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.lang.reflect.Method;

public class ScreenUtils {

    public static float spToPx(float spValue, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getDisplayMetrics2(context));
    }

    /**
     * The result is truncated toward zero; for example, 3 dp at density 2.75 gives 8.25, which
     * becomes 8.
     */
    public static int dpToPx(int dpValue, Context context) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dpValue, getDisplayMetrics2(context));
    }

    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        DisplayMetrics dm = getDisplayMetrics2(context);
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm;
    }

    /**
     * Returns 0 when the framework dimen is missing, which makes getIdentifier return 0, or when
     * no navigation bar is reported.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 && hasNavigationBar(context) ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenWidth(Context context) {
        int[] size = getScreenSize(context);
        return size[0];
    }

    /**
     * The identifier is not checked here. If the dimen is missing, getDimensionPixelSize(0) throws
     * Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Starts from the framework's config_showNavigationBar value, or false if that value is
     * absent. The system property below can then override it.
     */
    private static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigation = false;
        if (id > 0) {
            hasNavigation = resources.getBoolean(id);
        }

        try {
            // 系统属性可覆盖导航栏配置
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties.get is static, so the receiver passed to invoke is ignored. A value
            // of "1" forces false and "0" forces true. Any other value keeps the resource result,
            // and so does any reflection failure.
            String navBarOverride = (String)m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigation = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigation = true;
            }
        } catch (Exception ignored) {
        }

        return hasNavigation;
    }
}
