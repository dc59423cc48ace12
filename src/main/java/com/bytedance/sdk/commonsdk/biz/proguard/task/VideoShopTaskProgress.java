/*
 * Plain data holder for the single record of this type in TaskCenterInfo. Its ten fields each have
 * one getter and one setter and no other logic.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

public class VideoShopTaskProgress {
    /**
     * Times, sizes and amounts are Strings kept exactly as set. Nothing here parses or validates
     * them, so callers must handle null and non-numeric text.
     */
    private String createTime;
    private String golds;
    private String goldsOnce;
    private String id;
    /**
     * The two int flags default to 0 when never set.
     */
    private int isBouns;
    private int isBounsOnce;
    private String taskId;
    private String taskSize;
    private String taskTime;
    private String uid;

    public String getCreateTime() {
        return createTime;
    }

    public String getGolds() {
        return golds;
    }

    public String getGoldsOnce() {
        return goldsOnce;
    }

    public String getId() {
        return id;
    }

    public int getIsBouns() {
        return isBouns;
    }

    public int getIsBounsOnce() {
        return isBounsOnce;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskSize() {
        return taskSize;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public String getUid() {
        return uid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGolds(String golds) {
        this.golds = golds;
    }

    public void setGoldsOnce(String goldsOnce) {
        this.goldsOnce = goldsOnce;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBouns(int isBouns) {
        this.isBouns = isBouns;
    }

    public void setIsBounsOnce(int isBounsOnce) {
        this.isBounsOnce = isBounsOnce;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskSize(String taskSize) {
        this.taskSize = taskSize;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
