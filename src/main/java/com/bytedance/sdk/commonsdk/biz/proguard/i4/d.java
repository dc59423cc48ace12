/*
 * Shows a rule dialog from the R.layout.dialog_gold_rule layout; it is created only through
 * b(context), and either an outside tap or the confirm view closes it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.i4;

import android.app.Dialog;
import android.content.Context;

import com.renrazo.jly.R;

/**
 * 金币规则说明框：金币怎么得、怎么换算和提现，点“我知道了”关闭。
 */
public class d extends Dialog {

    public static d b(Context context) {
        return new d(context);
    }

    private d(Context context) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.dialog_gold_rule);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_gold_rule_confirm).setOnClickListener(v -> dismiss());
    }
}
