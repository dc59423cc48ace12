/*
 * Holds one search tag record with its creation time and hot flag, all stored as given.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

public class HotTag {

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 是否热门
     */
    private Integer isHot;

    /**
     * 标签字符串
     */
    private String tags;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Boxed, so this returns null when the flag was never set.
     */
    public Integer getIsHot() {
        return isHot;
    }

    /**
     * Returned as one string; no splitting happens here.
     */
    public String getTags() {
        return tags;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
