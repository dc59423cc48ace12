/*
 * Maps a value to another value of the same type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

@FunctionalInterface
public interface UnaryFunction<T> {
    T apply(T t);
}
