/*
 * Converts dp values to pixels and reads the screen width and status bar height for a given
 * context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.context;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.flyjingfish.openimagelib.utils.StatusBarHelper;

public class DisplayUtils {


    public static float dp2px(Context context, float dpValue) {
        // The 0.5f offset makes a caller's int cast round to nearest: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics()) + 0.5f;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics counts the whole display, including system bar areas, so the width is the
        // full display width in the current orientation.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarHelper.f(context);
    }
}
