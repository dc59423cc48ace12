/*
 * Immutable value-or-null wrapper: of maps null to one shared EMPTY instance and otherwise wraps
 * the value, and get may return null. Holders are equal when their values are equal by
 * Objects.equals, the hash follows the value, and toString renders it through hutool's
 * Convert.toStr.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import cn.hutool.core.convert.Convert;

import java.util.Objects;

public class OptionalHolder<T> {
    private static final OptionalHolder<?> EMPTY = new OptionalHolder<>(null);
    private final T value;

    private OptionalHolder(T value) {
        this.value = value;
    }

    public static <T> OptionalHolder<T> empty() {
        return (OptionalHolder<T>) EMPTY;
    }

    public static <T> OptionalHolder<T> of(T value) {
        return value == null ? empty() : new OptionalHolder<>(value);
    }

    public T get() {
        return value;
    }

    @Override
    public boolean equals(Object t) {
        if (this == t)
            return true;

        if (!(t instanceof OptionalHolder<?>))
            return false;

        return Objects.equals(value, ((OptionalHolder<?>) t).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return Convert.toStr(value);
    }
}
