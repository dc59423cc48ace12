/*
 * Plain data holder for one record in TaskCenterInfo's list of this type. Its String fields and
 * one int flag each have a getter and a setter and no other logic.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

public class NewUserTaskProgress {
    private String golds;
    /**
     * The int flag defaults to 0 when never set, while the String fields default to null.
     */
    private int isBouns;
    private String taskId;
    private String taskTime;
    private String uid ;

    public String getGolds() {
        return golds;
    }

    public int getIsBouns() {
        return isBouns;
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

    public void setGolds(String golds) {
        this.golds = golds;
    }

    public void setIsBouns(int isBouns) {
        this.isBouns = isBouns;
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
