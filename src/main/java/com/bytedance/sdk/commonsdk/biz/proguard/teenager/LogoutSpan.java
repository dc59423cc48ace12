/*
 * A click callback for a text span on TeenageLogoutActivity. A click is handed to that activity's
 * static forwardOpenResetAppeal, and the span's styling is delegated to
 * NoOpSpanClick.applyDrawState.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.teenager;

import android.text.TextPaint;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.NoOpSpanClick;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.teenager.activity.TeenageLogoutActivity;

public final class LogoutSpan implements SpanUtils.SpanClickCallback {

    /**
     * Fixed at construction, so the span keeps this activity reachable for as long as it lives.
     */
    public final TeenageLogoutActivity activity;

    public LogoutSpan(TeenageLogoutActivity teenageLogoutActivity) {
        this.activity = teenageLogoutActivity;
    }

    @Override
    public final void onClick2() {
        TeenageLogoutActivity.forwardOpenResetAppeal(this.activity);
    }

    @Override
    public void updateDrawState2(TextPaint paint) {
        NoOpSpanClick.applyDrawState(this, paint);
    }
}
