/*
 * Hides or shows the status and navigation bars and lets content lay out beneath them by editing
 * the decor view's system UI visibility flags. Each helper builds a mask and hands it either to
 * addSystemUiFlags, which ORs it into the current flags, or to clearSystemUiFlags, which ANDs with
 * its complement. Both do nothing below KitKat. Each clear helper removes exactly the mask its
 * matching set helper adds, including LAYOUT_STABLE and IMMERSIVE_STICKY, so clearing one mode
 * also drops those flags while the other mode is active.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 系统UI工具类
 * <p>
 * 提供状态栏、导航栏的显示、隐藏及样式调整功能，支持沉浸式设计
 */
public class SystemUiUtils {
    /**
     * 清除系统UI标志
     *
     * @param activity 目标Activity
     * @param flags    需要清除的系统UI标志组合
     */
    public static void clearSystemUiFlags(Activity activity, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            // The current flags are read first because setSystemUiVisibility replaces the whole
            // set; this keeps flags outside the mask.
            int originFlags = decorView.getSystemUiVisibility();
            // Example: current FULLSCREEN | LAYOUT_STABLE with mask FULLSCREEN leaves only
            // LAYOUT_STABLE.
            decorView.setSystemUiVisibility(originFlags & ~flags);
        }
    }

    /**
     * 设置内容布局延伸到状态栏下方
     *
     * @param activity 目标Activity
     */
    public static void setFullscreenLayout(Activity activity) {
        // LAYOUT_STABLE keeps the reported insets fixed as bars come and go; LAYOUT_FULLSCREEN
        // draws content under the status bar without hiding it.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        addSystemUiFlags(activity, flags);
    }

    /**
     * 隐藏底部导航栏（粘性沉浸式）
     *
     * @param activity 目标Activity
     */
    public static void setImmersiveStatusBar(Activity activity) {
        // Hides the navigation bar; with IMMERSIVE_STICKY a swipe shows it briefly and it hides
        // again on its own.
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        addSystemUiFlags(activity, flags);
    }

    /**
     * 隐藏顶部状态栏（粘性沉浸式）
     *
     * @param activity 目标Activity
     */
    public static void setImmersiveMode(Activity activity) {
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        addSystemUiFlags(activity, flags);
    }

    /**
     * 添加系统UI标志位
     *
     * @param activity 目标Activity
     * @param flags    需要添加的标志组合
     */
    public static void addSystemUiFlags(Activity activity, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            int originFlags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(originFlags | flags);
        }
    }

    /**
     * 清除 setImmersiveStatusBar 设置的标志，恢复底部导航栏
     *
     * @param activity 目标Activity
     */
    public static void clearFullscreenFlags(Activity activity) {
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        clearSystemUiFlags(activity, flags);
    }

    /**
     * 清除 setImmersiveMode 设置的标志，恢复顶部状态栏
     *
     * @param activity 目标Activity
     */
    public static void clearImmersiveMode(Activity activity) {
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        clearSystemUiFlags(activity, flags);
    }

    /**
     * 显示底部导航栏
     *
     * @param activity 目标Activity
     */
    public static void showNavigationBar(Activity activity) {
        // Clears only HIDE_NAVIGATION, so the layout and sticky flags from setImmersiveStatusBar
        // stay set.
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        clearSystemUiFlags(activity, flags);
    }

    /**
     * 显示顶部状态栏
     *
     * @param activity 目标Activity
     */
    public static void showStatusBar(Activity activity) {
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN;
        clearSystemUiFlags(activity, flags);
    }

    /**
     * 实现透明状态栏（自适应不同版本）
     * - Android 5.0+: 内容延伸到状态栏下方，并将状态栏设为透明色
     * - Android 4.4-4.4.4: 使用半透明状态栏窗口标志位
     *
     * @param activity 目标Activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0+
            // The layout flags put content behind the status bar so the transparent color shows
            // that content.
            setFullscreenLayout(activity);

            // 设置状态栏颜色为透明
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4~4.4.4
            // KitKat has no status bar color setter, so the translucent flag is OR-ed into the
            // window attributes, which take effect when passed back through setAttributes.
            WindowManager.LayoutParams layoutParamsc = activity.getWindow().getAttributes();

            // 应用半透明状态栏标志
            layoutParamsc.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            activity.getWindow().setAttributes(layoutParamsc);
        }
    }
}
