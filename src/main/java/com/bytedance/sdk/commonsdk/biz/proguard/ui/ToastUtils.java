/*
 * Shows a text message by passing it straight to WDToast.show.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import com.renrazo.jly.weiget.WDToast;

/**
 * Toast管理
 */


public class ToastUtils {
    public static void showToast(String content) {
        WDToast.show(content);
    }
}
