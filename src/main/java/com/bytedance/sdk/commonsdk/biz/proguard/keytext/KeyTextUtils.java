package com.bytedance.sdk.commonsdk.biz.proguard.keytext;

public final class KeyTextUtils {
    /**
     * True when the key text is made only of ASCII letters and digits, e.g. "A" or "12".
     */
    public static boolean isEnglish(String text) {
        return text.matches("[A-Za-z0-9]+");
    }
}
