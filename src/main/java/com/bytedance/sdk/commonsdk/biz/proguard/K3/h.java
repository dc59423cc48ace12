/*
 * Lets a text span open the VIP privilege agreement in SimpleH5Activity. The screen's heading and
 * the page to load both travel as string extras on the intent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.K3;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;

/**
 * 会员页文字链接“特权服务协议”：打开VIP特权服务协议页。无状态，共用一个实例 a；
 * 从应用 Context 启动页面，所以带 FLAG_ACTIVITY_NEW_TASK。
 */
public final class h implements SpanUtils.SpanClickCallback {
    public static final h a = new h();

    private h() {
    }

    @Override
    public void onClick2() {
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(context, SimpleH5Activity.class);
        // The keys "title" and "url" must match the keys SimpleH5Activity reads, or the page opens
        // without a heading or content.
        intent.putExtra("title", "特权服务协议");
        intent.putExtra("url", "https://m.novel-reader.example/h5/vipAgreement.html");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
