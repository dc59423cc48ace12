/*
 * Single-method predicate over one item, usable as a lambda target.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

@FunctionalInterface
public interface Condition<T> {
    boolean test(T item);
}
