/*
 * Pixel helpers: dpToPx scales by the display's horizontal physical dpi divided by 160, so with an
 * xdpi of 320, 10 dp becomes 20 px; getScreenWidth returns the default display's width in pixels.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dpValue * scale);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
