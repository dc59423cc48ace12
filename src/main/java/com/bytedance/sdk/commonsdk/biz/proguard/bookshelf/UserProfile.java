/*
 * Holds a smaller user record: avatar, creation time, mobile, serial number, uid, nickname and
 * reading time. Each field is a String that is stored and returned unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

public class UserProfile {

    /**
     * 头像信息
     */
    private String avatar;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * serialNo and uid are kept side by side with no link between them; each setter changes only
     * its own field.
     */
    private String serialNo;

    private String uid;

    /**
     * 昵称
     */
    private String userNickname;

    /**
     * 在线阅读时间
     */
    private String userReaderTime;

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getUid() {
        return uid;
    }

    public String getUserNickname() {
        return userNickname;
    }

    /**
     * Reading time stays text, so convert it before adding to it or comparing it.
     */
    public String getUserReaderTime() {
        return userReaderTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Accepts any string, including null, with no format check.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserReaderTime(String userReaderTime) {
        this.userReaderTime = userReaderTime;
    }
}
