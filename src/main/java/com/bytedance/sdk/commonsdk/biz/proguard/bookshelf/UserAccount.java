/*
 * Holds a signed-in user's account record: token, linked payment and platform accounts, coin
 * balances, sign-in state, referral links and profile details. Every field is a String with a
 * plain getter and setter, so numbers and flags arrive as text and nothing is parsed, checked or
 * derived here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

public class UserAccount {
    /**
     * Stored and returned as given, like the other fields; this class attaches no expiry or
     * refresh logic to it.
     */
    private String accessToken;
    /**
     * 支付宝账号
     */
    private String aliAccount;

    private String aliNickname;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 当前金币
     */
    private String golds;
    /**
     * 今日金币
     */
    private String goldsToday;
    /**
     * 累计金币
     */
    private String goldsTotal;
    /**
     * ios账号
     */
    private String iosAccount;

    /**
     * Sits beside parentSerialNo and parentUid; this class stores them separately and does not
     * check that they differ.
     */
    private String serialNo;

    private String iosNickname;
    /**
     * 是否是新用户
     */
    private String isNewUser;
    /**
     * 今天是否签到
     */
    private String isTodaySigin;
    /**
     * 是否是vip
     */
    private String isVip;
    /**
     * 登录方式
     */
    private String loginType;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 父类拉新唯一标识
     */
    private String parentSerialNo;

    private String parentUid;
    /**
     * 连续签到天数
     */
    private String siginDays;

    /**
     * Every field of UserProfile has a String twin of the same name here, including this one, so
     * data can move between the two classes by matching names.
     */
    private String uid;

    private String userLove;
    /**
     * 用户昵称
     */
    private String userNickname;
    /**
     * 在线阅读时间
     */
    private String userReaderTime;

    private String wxAccount;

    private String wxNickname;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public String getAliNickname() {
        return aliNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Balance figures come back as text, so parse them before comparing; string order differs from
     * numeric order, and "9" sorts after "10".
     */
    public String getGolds() {
        return golds;
    }

    public String getGoldsToday() {
        return goldsToday;
    }

    public String getGoldsTotal() {
        return goldsTotal;
    }

    public String getIosAccount() {
        return iosAccount;
    }

    public String getIosNickname() {
        return iosNickname;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    /**
     * The sign-in flag is a string, not a boolean, so test its value with equals rather than
     * relying on null or emptiness.
     */
    public String getIsTodaySigin() {
        return isTodaySigin;
    }

    /**
     * Uses the same text form as the other flags; null means the field was never set.
     */
    public String getIsVip() {
        return isVip;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getParentSerialNo() {
        return parentSerialNo;
    }

    public String getParentUid() {
        return parentUid;
    }

    public String getSerialNo() {
        return serialNo;
    }

    /**
     * The streak count is text, so incrementing it means parsing it, adding one and storing a new
     * string.
     */
    public String getSiginDays() {
        return siginDays;
    }

    public String getUid() {
        return uid;
    }

    public String getUserLove() {
        return userLove;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserReaderTime() {
        return userReaderTime;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    /**
     * Setters overwrite with no validation, so null or empty strings are accepted and later
     * returned unchanged.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public void setAliNickname(String aliNickname) {
        this.aliNickname = aliNickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGolds(String golds) {
        this.golds = golds;
    }

    public void setGoldsToday(String goldsToday) {
        this.goldsToday = goldsToday;
    }

    public void setGoldsTotal(String goldsTotal) {
        this.goldsTotal = goldsTotal;
    }

    public void setIosAccount(String iosAccount) {
        this.iosAccount = iosAccount;
    }

    public void setIosNickname(String iosNickname) {
        this.iosNickname = iosNickname;
    }

    /**
     * Accepts any text; nothing here restricts the flag to fixed values.
     */
    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setIsTodaySigin(String isTodaySigin) {
        this.isTodaySigin = isTodaySigin;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /**
     * Stored verbatim with no format check or masking.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setParentSerialNo(String parentSerialNo) {
        this.parentSerialNo = parentSerialNo;
    }

    public void setParentUid(String parentUid) {
        this.parentUid = parentUid;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSiginDays(String siginDays) {
        this.siginDays = siginDays;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserLove(String userLove) {
        this.userLove = userLove;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserReaderTime(String userReaderTime) {
        this.userReaderTime = userReaderTime;
    }

    /**
     * wxAccount and wxNickname are independent; setting one leaves the other as it was.
     */
    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }
}
