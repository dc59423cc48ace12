/*
 * Colour helpers: one resolves a colour resource through the application context, the other builds
 * an opaque gray from a single channel value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.graphics.Color;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;

public class ColorUtils {
    public static int getColorRes(int colors){
        return androidx.core.content.ContextCompat.getColor(BaseApplication.getContext(),
                colors);
    }

    // 返回灰色的RGB颜色值
    public static int grayColor(int color){
        int red,green,blue;
        int grayColor;
        // The one input is used for red, green and blue, e.g. 128 gives the opaque color
        // 0xFF808080.
        red = green = blue = color;
        grayColor = Color.argb(255,red,green,blue);
        return grayColor;
    }
}
