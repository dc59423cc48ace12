/*
 * Puts plain text on the system clipboard as the primary clip, labelled "label", replacing
 * whatever clip was there.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板  工具类
 */

public class ClipboardUtils {
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }
}
