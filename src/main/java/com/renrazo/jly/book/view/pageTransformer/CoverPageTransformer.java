/*
 * Makes a cover-style turn: pages at or left of the centre slide normally, while pages to the
 * right are pinned in place beneath them.
 */
package com.renrazo.jly.book.view.pageTransformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class CoverPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setAlpha(1);
        if (position <= 0) {
            page.setTranslationX(0);
            page.setTranslationZ(0);
        } else {
            // Width 1000 at position 0.3 gives -300, cancelling the pager's shift; Z -0.3 keeps
            // the page under the centre page.
            page.setTranslationX(-page.getWidth() * position);
            page.setTranslationZ(-position);
        }
    }
}
