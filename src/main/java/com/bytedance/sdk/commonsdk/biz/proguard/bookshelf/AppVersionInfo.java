/*
 * Holds one app version record as plain fields with a getter and setter for each, storing and
 * returning values unchanged with no validation or parsing. The version, size, time and both
 * download links are kept as text, while the app id and version type are boxed integers that stay
 * null until set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

/**
 * No constructor sets defaults, so every field is null until a setter fills it.
 */
public class AppVersionInfo {
    /**
     * app Id
     */
    private Integer appId;
    /**
     * app版本
     */
    private String appVersion;
    /**
     * app版本类型
     */
    private Integer appVersionType;
    /**
     * app版本创建时间
     */
    private String createTime;
    /**
     * 下载app备用链接
     */
    private String downloadBakUrl;
    /**
     * 下载app链接
     */
    private String downloadUrl;
    /**
     * app版本Id
     */
    private String id;
    /**
     * 包大小
     */
    private String packageSize;
    /**
     * 版本更新者
     */
    private String updateBy;
    /**
     * 版本更新记录
     */
    private String updateMessage;

    /**
     * Returns the boxed value, so it is null until setAppId is called; unboxing it into an int at
     * that point throws NullPointerException.
     */
    public Integer getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Like getAppId, this may return null, so compare it with equals or unbox it only after a null
     * check.
     */
    public Integer getAppVersionType() {
        return appVersionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * No fallback logic lives here: choosing between this backup link and getDownloadUrl is left
     * to the caller.
     */
    public String getDownloadBakUrl() {
        return downloadBakUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * The size comes back as stored text; no unit is added or parsed.
     */
    public String getPackageSize() {
        return packageSize;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionType(Integer appVersionType) {
        this.appVersionType = appVersionType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownloadBakUrl(String downloadBakUrl) {
        this.downloadBakUrl = downloadBakUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }
}
