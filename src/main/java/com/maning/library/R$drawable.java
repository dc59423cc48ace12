/*
 * Holds a single int constant used as a drawable resource identifier.
 */
package com.maning.library;

public final class R$drawable {
        public static final int mn_mclearedittext_clear_icon = 0x7f070272;

        private R$drawable() {}
    }
