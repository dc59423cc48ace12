/*
 * Lets a text span open the privacy policy in SimpleH5Activity. It differs from the privilege
 * agreement link only in the title and page extras it sends.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.K3;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;

/**
 * 会员页文字链接“隐私政策-提现/支付场景”：打开隐私政策页。无状态，共用一个实例 a；
 * 从应用 Context 启动页面，所以带 FLAG_ACTIVITY_NEW_TASK。
 */
public final class i implements SpanUtils.SpanClickCallback {
    public static final i a = new i();

    private i() {
    }

    @Override
    public void onClick2() {
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(context, SimpleH5Activity.class);
        // The same "title" and "url" extra keys as the other H5 links; SimpleH5Activity looks them
        // up by these names.
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", "https://m.novel-reader.example/h5/privacyAgreement.html");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
