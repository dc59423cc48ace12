/*
 * Records a user's daily progress on a timed task: the day it belongs to, the start and end times
 * of the latest run and how many runs began that day. rememberStartTime fills in start and end,
 * with the end 30 minutes after the start, counts the run and saves. save stores the object as
 * JSON in shared preferences under a per-user key and hands it to TaskBeanCache. getLocalData
 * reads the record back and replaces one from an earlier day with a fresh one, so the count
 * restarts each day.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class NoAdTaskProgress {

    //免广告时长（分钟）
    private final int NO_AD_MINUTE = 30 ;

    /**
     * The day in yyyy-MM-dd form; getLocalData compares it with today to decide whether to start
     * over.
     */
    private String taskDateString = "" ;

    //开始时间
    private String  startTime = "" ;
    //结束时间
    private String  endTime = "";

    //每天任务次数
    private int taskCount = 0 ;


    public NoAdTaskProgress(){
        // Set to today, so a freshly created record counts as current when getLocalData checks it.
        taskDateString = DateUtils.formatDate(new Date(),"yyyy-MM-dd");
    }


    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public String getTaskDateString() {
        return taskDateString;
    }


    public void rememberStartTime(Date date){
        startTime = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");

        int seconds =  NO_AD_MINUTE * 60;
        Calendar calendar= Calendar.getInstance();
        calendar.setTime(date);
        // A start at 23:45:00 gives an end of 00:15:00 on the next day, because Calendar carries
        // the overflow into the date.
        calendar.add(Calendar.SECOND, seconds);

        endTime = DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
        // Counted and saved at once, so the count survives a restart on the same day.
        taskCount += 1 ;

        save();
    }

    public void save(){
        String userId = UserInfoManager.getInstance().getUid();
        // Uses the same key format as getLocalData; the two must match or saved records are not
        // found.
        String noAdKey = "UserNoAd"+userId ;
        // fastjson serializes through the getters, so the getter names decide the stored field
        // names.
        SharedPrefsCache.of(BaseApplication.getContext()).putString(noAdKey, JSON.toJSONString(this));

        TaskBeanCache.getInstance().setNoAdTaskProgressBean(this);
    }


    public static NoAdTaskProgress getLocalData(){
        String userId = UserInfoManager.getInstance().getUid();
        String noAdKey = "UserNoAd"+userId ;
        NoAdTaskProgress noAdTaskProgress = null ;
        String noAdJson = SharedPrefsCache.of(BaseApplication.getContext())
                .getString(noAdKey);
        // An empty or missing value means nothing was saved yet, so a fresh record is created and
        // written.
        if (!TextUtils.isEmpty(noAdJson)){
            noAdTaskProgress = JSON.parseObject(noAdJson,NoAdTaskProgress.class);
            String nowDate = DateUtils.formatDate(new Date(),"yyyy-MM-dd");
            // A record from any other day is discarded. The replacement has today's date, empty
            // times and a count of 0, and it overwrites the stored JSON.
            if (!nowDate.equals(noAdTaskProgress.taskDateString)){
                noAdTaskProgress = new NoAdTaskProgress();
                noAdTaskProgress.save();
            }
        }else {
            noAdTaskProgress = new NoAdTaskProgress();
            noAdTaskProgress.save();
        }

        // The cache is updated on every load, including the paths where save already did so.
        TaskBeanCache.getInstance().setNoAdTaskProgressBean(noAdTaskProgress);

        return noAdTaskProgress;
    }



    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public void setTaskDateString(String taskDateString) {
        this.taskDateString = taskDateString;
    }

}
