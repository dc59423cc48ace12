/*
 * Single-method test deciding whether to accept an item; usable as a lambda.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

@FunctionalInterface
public interface Filter<T> {
    boolean accept(T item);
}
