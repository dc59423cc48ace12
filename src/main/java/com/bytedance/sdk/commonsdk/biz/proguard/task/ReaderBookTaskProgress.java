/*
 * Plain data holder for one record in TaskCenterInfo's list of this type. Each field has exactly
 * one getter and one setter and no other logic, so values pass through unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

public class ReaderBookTaskProgress {

    /**
     * Fields such as days, golds and minutes are Strings that are never parsed or checked here. A
     * caller doing arithmetic must parse them and handle null or non-numeric text.
     */
    private String days;
    private String golds;
    private String goldsMore;
    private String goldsOnce;
    /**
     * The three int flags default to 0 when never set, unlike the String fields, which default to
     * null.
     */
    private int isBouns;
    private int isBounsMore;
    private int isBounsOnce;
    private String minutes;
    private String taskId;
    private String taskTime;
    private String uid;

    public String getDays() {
        return days;
    }

    public String getGolds() {
        return golds;
    }

    public String getGoldsMore() {
        return goldsMore;
    }

    public String getGoldsOnce() {
        return goldsOnce;
    }

    public int getIsBouns() {
        return isBouns;
    }

    public int getIsBounsMore() {
        return isBounsMore;
    }

    public int getIsBounsOnce() {
        return isBounsOnce;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public String getUid() {
        return uid;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setGolds(String golds) {
        this.golds = golds;
    }

    public void setGoldsMore(String goldsMore) {
        this.goldsMore = goldsMore;
    }

    public void setGoldsOnce(String goldsOnce) {
        this.goldsOnce = goldsOnce;
    }

    public void setIsBouns(int isBouns) {
        this.isBouns = isBouns;
    }

    public void setIsBounsMore(int isBounsMore) {
        this.isBounsMore = isBounsMore;
    }

    public void setIsBounsOnce(int isBounsOnce) {
        this.isBounsOnce = isBounsOnce;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
