/*
 * Looks up hutool EnumItem entries from the same set as a given item, either by integer value or
 * by case-insensitive name. Each lookup returns the first match, or null for null or unmatched
 * input. getConstants reads the runtime class's enum constants, which is null when that class is
 * not an enum class.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import cn.hutool.core.lang.EnumItem;

public final class EnumItemHelper {

    public static EnumItem fromValue(EnumItem self, Integer value) {
        if (value == null) {
            return null;
        }
        EnumItem[] values = self.items();
        for (EnumItem eode : values) {
            if (eode.intVal() == value) {
                return eode;
            }
        }
        return null;
    }

    public static EnumItem fromName(EnumItem self, String name) {
        if (name == null) {
            return null;
        }
        EnumItem[] values = self.items();
        for (EnumItem eode : values) {
            if (name.equalsIgnoreCase(eode.name())) {
                return eode;
            }
        }
        return null;
    }

    public static EnumItem[] getConstants(EnumItem self) {
        return self.getClass().getEnumConstants();
    }

    public static String nameOf(EnumItem self) {
        return self.name();
    }
}
