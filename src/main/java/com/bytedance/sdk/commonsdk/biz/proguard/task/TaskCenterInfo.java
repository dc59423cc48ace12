/*
 * Groups task-center state into one object: two lists of progress records, a single
 * VideoShopTaskProgress, a BookShareConfig, a TaskRecord and two String fields. It holds no logic.
 * Each field has a plain getter and setter and stays null until its setter is called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import java.util.List;

/**
 * @Description 任务中心信息
 */
public class TaskCenterInfo {
    private BookShareConfig bookShareConfigVO;
    /**
     * isTodaySigin and siginDays stay Strings; nothing here converts them to a boolean or a
     * number.
     */
    private String isTodaySigin;
    /**
     * The lists are stored and returned as given, not copied, so changes made through a getter's
     * result show up in this object.
     */
    private List<NewUserTaskProgress > newUserTaskProgressVOS;
    private List<ReaderBookTaskProgress> readerBookTaskProgressVOS;
    private String siginDays;
    private VideoShopTaskProgress videoShopTaskProgressVO;
    private TaskRecord videoTaskProgressVO;

    public BookShareConfig getBookShareConfigVO() {
        return bookShareConfigVO;
    }

    public String getIsTodaySigin() {
        return isTodaySigin;
    }

    public List<NewUserTaskProgress> getNewUserTaskProgressVOS() {
        return newUserTaskProgressVOS;
    }

    public List<ReaderBookTaskProgress> getReaderBookTaskProgressVOS() {
        return readerBookTaskProgressVOS;
    }

    public String getSiginDays() {
        return siginDays;
    }

    public VideoShopTaskProgress getVideoShopTaskProgressVO() {
        return videoShopTaskProgressVO;
    }

    public TaskRecord getVideoTaskProgressVO() {
        return videoTaskProgressVO;
    }

    public void setBookShareConfigVO(BookShareConfig bookShareConfigVO) {
        this.bookShareConfigVO = bookShareConfigVO;
    }

    public void setIsTodaySigin(String isTodaySigin) {
        this.isTodaySigin = isTodaySigin;
    }

    public void setNewUserTaskProgressVOS(List<NewUserTaskProgress> newUserTaskProgressVOS) {
        this.newUserTaskProgressVOS = newUserTaskProgressVOS;
    }

    public void setReaderBookTaskProgressVOS(List<ReaderBookTaskProgress> readerBookTaskProgressVOS) {
        this.readerBookTaskProgressVOS = readerBookTaskProgressVOS;
    }

    public void setSiginDays(String siginDays) {
        this.siginDays = siginDays;
    }

    public void setVideoShopTaskProgressVO(VideoShopTaskProgress videoShopTaskProgressVO) {
        this.videoShopTaskProgressVO = videoShopTaskProgressVO;
    }

    public void setVideoTaskProgressVO(TaskRecord videoTaskProgressVO) {
        this.videoTaskProgressVO = videoTaskProgressVO;
    }

}
