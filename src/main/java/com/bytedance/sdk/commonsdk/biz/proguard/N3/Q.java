/*
 * Returns the arguments as a fixed-size list backed by the varargs array.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.N3;

import java.util.Arrays;
import java.util.List;

/**
 * 选项列表。
 */
public final class Q {
    public static List<String> a(String... items) {
        return Arrays.asList(items);
    }
}
