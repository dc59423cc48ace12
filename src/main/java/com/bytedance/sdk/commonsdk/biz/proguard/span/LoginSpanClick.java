package com.bytedance.sdk.commonsdk.biz.proguard.span;

import com.bytedance.sdk.commonsdk.biz.proguard.item.PushSettingInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.money.adapter.holder.home.SignInfoViewHolder;

/**
 * Click on the "立即登录>" part of the sign-in row: handed to the row's title click.
 */
public final class LoginSpanClick implements SpanUtils.SpanClickCallback {

    private final PushSettingInfo info;

    public LoginSpanClick(PushSettingInfo info) {
        this.info = info;
    }

    @Override
    public void onClick2() {
        SignInfoViewHolder.dispatchTitleClick(info);
    }
}
