/*
 * Keeps the teenager-mode state in SharedPrefsCache under two keys, a boolean mode flag and the
 * password string, always through the application context. startActivity reads the flag to choose
 * the page it opens, so the routing is only correct if the pages set the flag when teenager mode
 * is entered and left.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.teenager2;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.renrazo.jly.teenager.activity.TeenagerActivity;
import com.renrazo.jly.teenager.activity.TeenagerRuleActivity;

/**
 * 青少年模式：是否处于青少年模式的标记、青少年模式密码，以及入口。
 */
public class TeenagerHelper {

    private static final String TEENAGER_FLAG_KEY = "teenager_mode";
    private static final String TEENAGER_PASSWORD_KEY = "teenager_password";

    /**
     * 进入青少年模式页时设为 true，回到主页时设为 false
     */
    public static void setTeenagerFlag(boolean isTeenager) {
        SharedPrefsCache.of(BaseApplication.getContext()).putBoolean(TEENAGER_FLAG_KEY, isTeenager);
    }

    /**
     * 青少年模式入口：已在青少年模式中直接回到青少年模式页，否则先看青少年模式说明（再设置密码开启）。
     */
    public static void startActivity(Context context) {
        if (SharedPrefsCache.of(BaseApplication.getContext()).getBoolean(TEENAGER_FLAG_KEY)) {
            // A true flag skips the rule page and opens the mode page directly.
            TeenagerActivity.startActivity(context);
        } else {
            TeenagerRuleActivity.startActivity(context);
        }
    }

    /**
     * 开启时设置的4位密码，未设置时为 ""
     */
    public static String getPassword() {
        // The empty default lets callers test for "no password set" with an emptiness check.
        return SharedPrefsCache.of(BaseApplication.getContext()).getStringOrDefault(TEENAGER_PASSWORD_KEY, "");
    }

    public static void savePassword(String password) {
        // Stored exactly as given. No length or digit check happens here, so the 4-digit rule must
        // be enforced by callers.
        SharedPrefsCache.of(BaseApplication.getContext()).putString(TEENAGER_PASSWORD_KEY, password);
    }
}
