/*
 * Empty body for the default SpanClickCallback.updateDrawState2, leaving the underlined paint
 * untouched.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.text.TextPaint;

public final class NoOpSpanClick {

    /**
     * SpanClickCallback 绘制状态回调的默认空实现
     */
    public static void applyDrawState(SpanUtils.SpanClickCallback callback, TextPaint drawState) {
    }
}
