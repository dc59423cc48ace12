/*
 * Applies no page effect: every page is reset to full opacity and zero horizontal and depth
 * offset, so ViewPager2 shows its plain slide.
 */
package com.renrazo.jly.book.view.pageTransformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class BezierPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setTranslationZ(0f);
    }
}
