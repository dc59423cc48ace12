/*
 * Lets a styled text span open the help and feedback screen when it is tapped. The callback takes
 * no arguments and gets its context from BaseApplication, so the one instance works from any
 * screen.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.K3;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.mine.activity.help.MineHelpActivity;

/**
 * 会员页文字链接“帮助与反馈”：打开帮助与反馈页。无状态，共用一个实例 a；
 * 从应用 Context 启动页面，所以带 FLAG_ACTIVITY_NEW_TASK。
 */
public final class g implements SpanUtils.SpanClickCallback {
    public static final g a = new g();

    private g() {
    }

    @Override
    public void onClick2() {
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(context, MineHelpActivity.class);
        // On Android, starting an activity from a context that is not an activity throws unless
        // this flag is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
