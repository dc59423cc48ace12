// Part of the stand-in for OpenImage (com.flyjingfish.openimagelib, not served by a reachable registry):
// the status bar's height.
package com.flyjingfish.openimagelib.utils;

import android.content.Context;

public class StatusBarHelper {

    /** getStatusbarHeight(context): in pixels, 0 when the system names none. */
    public static int f(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
