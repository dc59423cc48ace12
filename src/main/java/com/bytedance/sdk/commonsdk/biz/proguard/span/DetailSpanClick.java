package com.bytedance.sdk.commonsdk.biz.proguard.span;

import com.bytedance.sdk.commonsdk.biz.proguard.item.PushSettingInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.money.adapter.holder.home.SignInfoViewHolder;

/**
 * Click on the "查看详情>" part of the sign-in row: handed to the row's description click.
 */
public final class DetailSpanClick implements SpanUtils.SpanClickCallback {

    private final PushSettingInfo info;

    public DetailSpanClick(PushSettingInfo info) {
        this.info = info;
    }

    @Override
    public void onClick2() {
        SignInfoViewHolder.dispatchDescClick(info);
    }
}
