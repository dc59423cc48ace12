/*
 * Holds one cash withdrawal tier; all three values stay strings, so any arithmetic on coins or
 * amounts needs parsing by the caller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.e3;

/**
 * 现金提现档位。金额与金币数都是字符串。
 */
public class c {
    /**
     * 档位ID，提现时提交
     */
    private String id;
    /**
     * 所需金币
     */
    private String golds;
    /**
     * 提现金额（元）
     */
    private String rmb;

    public String getId() {
        return id;
    }

    public String getGolds() {
        return golds;
    }

    public String getRmb() {
        return rmb;
    }
}
