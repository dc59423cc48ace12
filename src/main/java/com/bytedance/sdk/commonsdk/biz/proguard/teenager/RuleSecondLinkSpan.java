/*
 * A second click callback on TeenagerRuleActivity. A click goes to forwardToggleAgreed instead of
 * the rule-detail handler, and styling is delegated to NoOpSpanClick.applyDrawState.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.teenager;

import android.text.TextPaint;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.NoOpSpanClick;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.teenager.activity.TeenagerRuleActivity;

public final class RuleSecondLinkSpan implements SpanUtils.SpanClickCallback {

    /**
     * Fixed at construction, so the span keeps this activity reachable for as long as it lives.
     */
    public final TeenagerRuleActivity activity;

    public RuleSecondLinkSpan(TeenagerRuleActivity teenagerRuleActivity) {
        this.activity = teenagerRuleActivity;
    }

    @Override
    public final void onClick2() {
        TeenagerRuleActivity.forwardToggleAgreed(this.activity);
    }

    @Override
    public void updateDrawState2(TextPaint paint) {
        NoOpSpanClick.applyDrawState(this, paint);
    }
}
