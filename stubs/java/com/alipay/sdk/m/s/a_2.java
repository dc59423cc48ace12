// Stand-in for the Alipay SDK's internal action enum (com.alipay.sdk.m.s.a, named a_2 as the
// decompiled code calls it), which is not rebuilt: the stand-in knows no actions, so every name
// maps to None.
package com.alipay.sdk.m.s;

public enum a_2 {
    None;

    /** The action of this name, or None. */
    public static a_2 a(String name) {
        for (a_2 action : values()) {
            if (action.name().equals(name)) {
                return action;
            }
        }
        return None;
    }
}
