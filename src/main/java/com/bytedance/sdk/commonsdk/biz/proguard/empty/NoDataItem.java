package com.bytedance.sdk.commonsdk.biz.proguard.empty;

/**
 * Placeholder row of an empty list, shown by RecycleNoDataViewHolder: a title and a message
 * (the text of its action, such as "去听书").
 */
public class NoDataItem {
    private String title = "暂无内容";
    private String message = "";

    public NoDataItem() {
    }

    public NoDataItem(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
