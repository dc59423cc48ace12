/*
 * Loads a drawable resource through the application context and sets its bounds to its intrinsic
 * size, which a drawable needs before it is drawn, for example as a compound drawable on a
 * TextView.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;

public class DrawableUtils {

    public static Drawable getScaledDrawable(int id) {
        Context context = BaseApplication.getContext();
        Drawable rightDrawable = ContextCompat.getDrawable(context, id);
        // A drawable with no intrinsic size reports -1 for it, which gives empty bounds.
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        return rightDrawable;
    }
}
