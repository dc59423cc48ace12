package com.bytedance.sdk.commonsdk.biz.proguard.N3;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.renrazo.jly.mine.activity.setting.MineChangeMobileActivity;

/**
 * After the current and new numbers pass the change check, asks MineChangeMobileActivity for the
 * SMS code sent to the new number held here (with the activity) since construction.
 */
public final class m implements ResultCallback<String> {
    public final MineChangeMobileActivity activity;
    public final String mobile;

    public m(MineChangeMobileActivity mineChangeMobileActivity, String newMobile) {
        this.activity = mineChangeMobileActivity;
        this.mobile = newMobile;
    }

    @Override
    public void onSuccess(String result) {
        MineChangeMobileActivity.requestChangeMobile(this.activity, this.mobile, result);
    }

    @Override
    public void onError(String message) {
        CallbackUtils.reportError(this, message);
    }
}
