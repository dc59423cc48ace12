/*
 * Carries one feedback record between the paged list and its detail screen. fastjson fills and
 * writes it through the public getters and setters, so renaming a field's accessors changes the
 * JSON key that field maps to.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

/**
 * One submitted feedback, as /api/user/help/getUserHelpBackPage pages them; also passed to the
 * detail screen as a fastjson string.
 */
public class HelpRecord {
    private String id;
    /**
     * 反馈内容
     */
    private String content;
    /**
     * 反馈截图
     */
    private String images;
    /**
     * Kept as the text the server sends; nothing here parses or formats it.
     */
    private String createTime;
    /**
     * 客服回复, 未回复时为空
     */
    private String replyContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
