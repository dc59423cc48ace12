/*
 * Keeps one process-wide holder of task progress objects, reached through getInstance. The no-ad
 * progress is loaded from NoAdTaskProgress.getLocalData on first read, the play timer is created
 * empty on first read, and the bonus info stays null until a caller sets it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.bytedance.sdk.commonsdk.biz.proguard.task.AdTaskPlayTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.task.NoAdTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskCenterInfo;

public class TaskBeanCache {

    private static TaskBeanCache localCacheSingleton;
    private NoAdTaskProgress noAdTaskProgressBean;
    private AdTaskPlayTimer playerReaderBookTaskBean;
    private TaskCenterInfo userTaskBounsBean;

    private TaskBeanCache() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TaskBeanCache getInstance() {
        if (localCacheSingleton == null) {
            localCacheSingleton = new TaskBeanCache();
        }
        return localCacheSingleton;
    }

    public NoAdTaskProgress getNoAdTaskProgressBean() {
        // Setting this field to null makes the next read load the local data again.
        if (noAdTaskProgressBean == null){
            noAdTaskProgressBean = NoAdTaskProgress.getLocalData();
        }
        return noAdTaskProgressBean;
    }

    public AdTaskPlayTimer getPlayerReaderBookTaskBean() {
        if (playerReaderBookTaskBean == null){
            playerReaderBookTaskBean = new AdTaskPlayTimer();
        }
        return playerReaderBookTaskBean;
    }

    public TaskCenterInfo getUserTaskBounsBean() {
        return userTaskBounsBean;
    }

    public void setNoAdTaskProgressBean(NoAdTaskProgress noAdTaskProgressBean) {
        this.noAdTaskProgressBean = noAdTaskProgressBean;
    }

    public void setUserTaskBounsBean(TaskCenterInfo userTaskBounsBean) {
        this.userTaskBounsBean = userTaskBounsBean;
    }
}
