/*
 * Holds the video task progress. The counts are strings and TaskStore joins them into the row text
 * unchanged. There is no setter for taskSize, so only taskId and isBouns can be changed in code.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

/**
 * 看小视频任务的进度（任务中心信息里的 videoTaskProgressVO）。taskId 是今天已看的次数，
 * taskSize 是任务总次数，isBouns 为 1 表示有奖励可领取。
 */
public class TaskRecord {
    private String taskId;
    private String taskSize;
    private int isBouns;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskSize() {
        return taskSize;
    }

    public int getIsBouns() {
        return isBouns;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setIsBouns(int isBouns) {
        this.isBouns = isBouns;
    }
}
