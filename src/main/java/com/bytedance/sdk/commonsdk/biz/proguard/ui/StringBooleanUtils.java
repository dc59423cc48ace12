/*
 * Interprets a string flag: null, empty or "0" is false, and any other text, "false" included, is
 * true.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.text.TextUtils;

/*
 字符串 转 bool类
 */
public class StringBooleanUtils {
    public static Boolean toBoolean(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else if ("0".equals(str)) {
            return false;
        } else {
            return true;
        }
    }
}
