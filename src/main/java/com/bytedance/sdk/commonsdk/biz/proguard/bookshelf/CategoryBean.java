package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.renrazo.jly.utils.AppUtil;

/**
 * A category tag of a channel ("1" 男生, "2" 女生, "4" 出版), as getUserChannelCategoryCommand and
 * getUserChannelTagCommand send it. tagTypeName names the group the tag belongs to (shown as
 * "按…分类"); the home lists add a local "全部" entry with id "all".
 */
public class CategoryBean {
    private String id;
    /**
     * 频道id
     */
    private String channelId;
    /**
     * 分类名称, 也是按分类查书时的 tagName
     */
    private String name;
    /**
     * 分类的展示样式
     */
    private int type;
    private String cover;
    /**
     * 分类所属分组的名称
     */
    private String tagTypeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The stored cover passed through AppUtil.toAbsoluteImageUrl, like the book beans' covers.
     */
    public String getCover() {
        return AppUtil.toAbsoluteImageUrl(cover);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTagTypeName() {
        return tagTypeName;
    }

    public void setTagTypeName(String tagTypeName) {
        this.tagTypeName = tagTypeName;
    }
}
