/*
 * Describes which channel page to open: a channel id, a title, a tag name and a pageType. pageType
 * is compared against the static codes 1 to 4 declared here, which are plain static ints that any
 * code can reassign.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

public class ChannelPageTag {
    public static int Top_More = 1; //热门推荐的更多
    public static int New_More = 2;
    public static int Complete_More = 3;
    public static int New_Top_More = 4;//新书的更多


    private String channelId;
    private String title;
    private String tagName;
    private int pageType;

    public String getChannelId() {
        return channelId;
    }

    public int getPageType() {
        return pageType;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
