/*
 * Captures the generic argument of a subclass such as new TypeToken<List<String>>(){} through
 * hutool's TypeUtil when the instance is constructed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import cn.hutool.core.util.TypeUtil;

import java.lang.reflect.Type;

public abstract class TypeToken<T> implements Type {
    private final Type type = TypeUtil.getTypeArgument(getClass());

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
