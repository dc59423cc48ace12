/*
 * Carries only the sign-in row's listener: one method gets the reminder switch's new on/off state,
 * the other fires when the link text is tapped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.item;

/**
 * 赚钱首页的签到行：签到提醒开关和说明文字里的链接点击。
 */
public class PushSettingInfo {
    private SettingListener listener;

    public interface SettingListener {
        /**
         * 签到提醒开关切换
         */
        void onClickPushSwitch(boolean isPushOpen);

        /**
         * 点击说明文字里的“立即登录>”或“查看详情>”
         */
        void onClickDescTitleFunctionText();
    }

    public SettingListener getListener() {
        return listener;
    }

    public void setListener(SettingListener listener) {
        this.listener = listener;
    }
}
