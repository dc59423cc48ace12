/*
 * Holds a single int constant used as a string resource identifier.
 */
package com.maning.library;

public final class R$string {
        public static final int app_name = 0x7f100038;

        private R$string() {}
    }
