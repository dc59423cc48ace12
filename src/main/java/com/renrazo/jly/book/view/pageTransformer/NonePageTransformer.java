/*
 * Replaces sliding with a fade in place: pages within one width of the centre are shifted back by
 * their scroll offset and faded by their distance, and pages further away are hidden.
 */
package com.renrazo.jly.book.view.pageTransformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class NonePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        // 获取页面宽度
        int pageWidth = page.getWidth();

        if (position < -1) {
            // 页面在屏幕左侧之外，将其设置为不可见
            page.setAlpha(0);
        } else if (position <= 1) {
            // 页面在屏幕内或即将滑入，设置透明度和平移
            // 平移抵消滑动位移，使页面原地淡入淡出
            if (position < 0) {
                // At position -0.25 with width 800 this is 200 pixels, and the alpha below comes
                // to 0.75.
                page.setTranslationX(-pageWidth * position);
            } else {
                page.setTranslationX(pageWidth);
                page.setTranslationX(-pageWidth * position);
            }
            // 透明度根据滑动位置变化
            page.setAlpha(Math.max(0, 1 - Math.abs(position)));
        } else {
            // 页面在屏幕右侧之外，将其设置为不可见
            page.setAlpha(0);
        }
    }
}
