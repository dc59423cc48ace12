/*
 * Holds one coin-to-VIP tier: the id to submit, coins needed, discount, number of days and old
 * price, each kept as a string and read through getters only.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.e3;

/**
 * 金币兑换VIP档位。
 */
public class h {
    /**
     * 档位ID，兑换时提交
     */
    private String id;
    /**
     * 所需金币
     */
    private String golds;
    /**
     * 折扣
     */
    private String discount;
    /**
     * VIP天数
     */
    private String days;
    /**
     * 原价（元）
     */
    private String oldPrice;

    public String getId() {
        return id;
    }

    public String getGolds() {
        return golds;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDays() {
        return days;
    }

    public String getOldPrice() {
        return oldPrice;
    }
}
