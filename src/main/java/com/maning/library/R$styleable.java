/*
 * Groups the seven attribute ids from R$attr into the MClearEditText array, with an index constant
 * for each one's position in it.
 */
package com.maning.library;

public final class R$styleable {
        public static final int[] MClearEditText = {
                R$attr.mClearEditText_bottomLineColor,
                R$attr.mClearEditText_bottomLineWidth,
                R$attr.mClearEditText_disableClear,
                R$attr.mClearEditText_leftDrawableSize,
                R$attr.mClearEditText_rightDrawableAlwaysShow,
                R$attr.mClearEditText_rightDrawableSize,
                R$attr.mClearEditText_showBottomLine
        };
        /**
         * Each index must equal its id's position in the array: 0 is
         * mClearEditText_bottomLineColor, and 6 is mClearEditText_showBottomLine, the last of
         * seven. Reordering the array without changing these makes an index name the wrong
         * attribute.
         */
        public static final int MClearEditText_mClearEditText_bottomLineColor = 0;
        public static final int MClearEditText_mClearEditText_bottomLineWidth = 1;
        public static final int MClearEditText_mClearEditText_disableClear = 2;
        public static final int MClearEditText_mClearEditText_leftDrawableSize = 3;
        public static final int MClearEditText_mClearEditText_rightDrawableAlwaysShow = 4;
        public static final int MClearEditText_mClearEditText_rightDrawableSize = 5;
        public static final int MClearEditText_mClearEditText_showBottomLine = 6;

        private R$styleable() {}
    }
