/*
 * Holds one section header's title text, which can only be set here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.item;

/**
 * 赚钱首页的分区标题行（“新人福利”/“日常福利”）。
 */
public class ReadTimeInfo {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
