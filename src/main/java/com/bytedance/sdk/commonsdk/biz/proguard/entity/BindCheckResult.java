/*
 * Holds the check data for binding: the other account's nickname, coin balance, VIP days and
 * bindWxNickname, plus the logged-in account's balance, all as strings read through getters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.entity;

/**
 * 绑定检查结果（/api/user/bindWxCheck、/api/user/bindLoginMobileCheck 返回 1000 时的数据）：
 * 已绑定的另一个帐号的昵称、余额、VIP剩余天数，以及当前登录帐号的余额。
 */
public class BindCheckResult {
    /**
     * 已绑定帐号的昵称
     */
    private String bindUserNickname;
    /**
     * 已绑定帐号的金币余额
     */
    private String bindUserGolds;
    /**
     * 已绑定帐号的VIP剩余天数
     */
    private String bindUserVIPDays;
    /**
     * 已绑定帐号的微信昵称
     */
    private String bindWxNickname;
    /**
     * 当前登录帐号的金币余额
     */
    private String currentLoginUserGolds;

    public String getBindUserNickname() {
        return bindUserNickname;
    }

    public String getBindUserGolds() {
        return bindUserGolds;
    }

    public String getBindUserVIPDays() {
        return bindUserVIPDays;
    }

    public String getBindWxNickname() {
        return bindWxNickname;
    }

    /**
     * The only value about the current account; the other four describe the account already bound.
     */
    public String getCurrentLoginUserGolds() {
        return currentLoginUserGolds;
    }
}
