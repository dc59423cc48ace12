/*
 * Holds the book-share task settings. It has no setters, and its fields are only read through the
 * getters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

/**
 * 分享书籍任务的配置（任务中心信息里的 bookShareConfigVO）：要分享的书和分享文案。
 */
public class BookShareConfig {
    private String bookId;
    private String bookTitle;
    /**
     * 分享说明
     */
    private String shareDesc;

    public String getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }
}
