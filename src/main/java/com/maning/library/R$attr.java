/*
 * Holds int constants for seven MClearEditText attributes; R$styleable lists these same fields, in
 * this order, as its attribute array.
 */
package com.maning.library;

public final class R$attr {
        public static final int mClearEditText_bottomLineColor = 0x7f0303f2;
        public static final int mClearEditText_bottomLineWidth = 0x7f0303f3;
        public static final int mClearEditText_disableClear = 0x7f0303f4;
        public static final int mClearEditText_leftDrawableSize = 0x7f0303f5;
        public static final int mClearEditText_rightDrawableAlwaysShow = 0x7f0303f6;
        public static final int mClearEditText_rightDrawableSize = 0x7f0303f7;
        public static final int mClearEditText_showBottomLine = 0x7f0303f8;

        /**
         * A private constructor keeps this constant holder from being instantiated.
         */
        private R$attr() {}
    }
