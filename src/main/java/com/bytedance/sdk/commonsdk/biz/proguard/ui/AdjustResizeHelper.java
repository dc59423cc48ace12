/*
 * Shrinks an activity's first content child to the window's visible height when that height falls
 * more than a quarter below the root view's height, as with a soft keyboard, and restores the full
 * height otherwise. The constructor registers a global layout listener. Each layout pass then runs
 * adjustContentHeight, which measures the visible frame, skips unchanged heights and rewrites the
 * saved layout params.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 内容高度自适应工具类（键盘弹出处理）
 * <p>
 * 功能：
 * 1. 监听键盘弹出/收起事件
 * 2. 动态调整内容视图高度
 * <p>
 * 原理：
 * 通过计算窗口可见区域与根视图高度的差值，
 * 推断键盘高度，并实时调整内容区域布局
 */
public class AdjustResizeHelper {
    private View contentView;   // 目标内容视图
    private FrameLayout.LayoutParams contentLayoutParams; // 内容视图布局参数
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always sets a height.
     */
    private int lastVisibleHeight;  // 上一次记录的可见区域高度

    /**
     * 私有构造函数
     *
     * @param activity 目标Activity，用于获取根视图
     */
    private AdjustResizeHelper(Activity activity) {
        // 获取Activity根布局
        FrameLayout rootLayout = activity.findViewById(android.R.id.content);
        // Requires setContentView to have run already; with no child, getChildAt returns null and
        // the next line throws.
        contentView = rootLayout.getChildAt(0);

        // 注册全局布局监听器（核心）
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustContentHeight();
                    }
                });

        // 保存内容视图布局参数
        contentLayoutParams = (FrameLayout.LayoutParams)
                contentView.getLayoutParams();
    }

    /**
     * 计算根视图中可见区域的高度
     *
     * @return 窗口可见区域高度（像素）
     */
    private int computeVisibleHeight() {
        Rect visibleRect = new Rect();
        // 获取窗口可见区域
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        return visibleRect.bottom - visibleRect.top;
    }

    /**
     * 根据键盘状态调整内容高度
     */
    private void adjustContentHeight() {
        // Example: a 2000 px root and a 1100 px visible area differ by 900, which is above 500, so
        // the height becomes 1100; a visible area of 1900 differs by 100 and restores 2000.
        int currentVisibleHeight = computeVisibleHeight();
        // 可见区域无变化时直接返回
        if (currentVisibleHeight == lastVisibleHeight) return;

        // 获取根视图完整高度
        int fullHeight = contentView.getRootView().getHeight();
        // 计算视图差异高度（可能是键盘或其他系统控件）
        int heightDifference = fullHeight - currentVisibleHeight;

        // 当高度差大于全屏高度1/4时判定为键盘弹出
        if (heightDifference > fullHeight / 4) {
            // 键盘弹出：调整内容高度为可见区域高度
            contentLayoutParams.height = fullHeight - heightDifference;
        } else {
            // 键盘收起：恢复全屏高度
            contentLayoutParams.height = fullHeight;
        }

        // 请求重新布局
        contentView.requestLayout();
        // Saved after requestLayout, so the layout pass it triggers sees the same height and
        // returns early.
        lastVisibleHeight = currentVisibleHeight;
    }

    /**
     * 为指定Activity绑定键盘自适应监听
     *
     * @param activity 需要监听的Activity
     */
    public static void attach(Activity activity) {
        new AdjustResizeHelper(activity);
    }
}
