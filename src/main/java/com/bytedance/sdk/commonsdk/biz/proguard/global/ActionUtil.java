/*
 * Gives out one eagerly created instance whose getContext asks BaseApplication on every call, so
 * it returns whatever context BaseApplication holds at that moment.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.global;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;

/**
 * Shared instance that hands out the application context.
 */
public final class ActionUtil {
    private static final ActionUtil INSTANCE = new ActionUtil();

    private ActionUtil() {
    }

    public static ActionUtil getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return BaseApplication.getContext();
    }
}
