/*
 * Holds the four display texts of a task row and its button listener, each set by the screen and
 * read through getters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.item;

import android.view.View;

/**
 * 赚钱首页的普通任务行：标题、角标、说明、右侧按钮文字和按钮点击监听。
 */
public class TaskItemInfo {
    private String title;
    /**
     * Text for the small badge, not an image.
     */
    private String iconText;
    private String tipText;
    private String rightBtnTitle;
    private OnTaskBtnClickListener listener;

    /**
     * Gets the clicked View itself, so a handler can use it, for instance to reach its context or
     * position.
     */
    public interface OnTaskBtnClickListener {
        void onTaskBtnClick(View view);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getRightBtnTitle() {
        return rightBtnTitle;
    }

    public void setRightBtnTitle(String rightBtnTitle) {
        this.rightBtnTitle = rightBtnTitle;
    }

    public OnTaskBtnClickListener getListener() {
        return listener;
    }

    public void setListener(OnTaskBtnClickListener listener) {
        this.listener = listener;
    }
}
