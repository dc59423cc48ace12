package com.bytedance.sdk.commonsdk.biz.proguard.e3;

/**
 * 支付宝授权令牌信息，由 /api/auth/ali/getAliToken 返回的 JSON 字符串经 fastjson 解析而来。
 * fastjson 通过 setter 赋值，键名 access_token/openid 也能按智能匹配对上。
 */
public class a_2 {
    private String accessToken;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
