package com.renrazo.jly.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;

/**
 * 自定义重写 NestedScrollView
 */
public class HomeNestedScrollview extends NestedScrollView {

    //NestedScrollView 自身向上滑动的阈值，未到阈值前由自身消耗滑动距离
    public static int scrollThreshold;

    public HomeNestedScrollview(@NonNull Context context) {
        super(context);
        initScrollThreshold(context);
    }

    public HomeNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollThreshold(context);
    }

    public HomeNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollThreshold(context);
    }

    /**
     * The field is static, so every instance shares the value that the most recently constructed
     * view set.
     */
    public void initScrollThreshold(@NonNull Context context) {
        scrollThreshold = DisplayUtils.dpToPxByXdpi(40.0F);
    }

    /**
     * Runs before the child scrolls. Going up, this view takes all of dy while scrollY is below
     * the threshold. Going down, it takes all of dy while scrollY is above 0. Only the distance
     * actually scrolled is reported as consumed. Example: scrollY 30, threshold 40, dy 25
     * gives 10 consumed and scrollY 40, stopping at the threshold.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        // 上滑
        boolean scrollUp = dy > 0 && (getScrollY() < scrollThreshold);
        if (scrollUp) {
            // 自身滚动并消耗该滑动距离
            int startY = getScrollY();
            scrollBy(0, Math.min(dy, scrollThreshold - startY));
            consumed[1] = getScrollY() - startY;
        }

        // 下滑
        if (dy < 0 && getScrollY() > 0) {
            int startY = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - startY;
        }
    }
}
