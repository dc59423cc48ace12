/*
 * Holds one coin history record as received: a description, creation time, unsigned amount and
 * direction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.e3;

/**
 * 金币明细记录。transType 为 1 表示收入，其余为支出。
 */
public class g {
    /**
     * 记录说明
     */
    private String content;
    private String createTime;
    /**
     * 变动的金币数（不带符号）
     */
    private String goldsChange;
    /**
     * Only 1 means income; 0, 2 or any other value counts as spending.
     */
    private int transType;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoldsChange() {
        return goldsChange;
    }

    public int getTransType() {
        return transType;
    }
}
