package com.bytedance.sdk.commonsdk.biz.proguard.Y3;

/**
 * Shared instance, created on the first a().
 */
public final class a_2 {
    private static a_2 instance;

    private a_2() {
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
