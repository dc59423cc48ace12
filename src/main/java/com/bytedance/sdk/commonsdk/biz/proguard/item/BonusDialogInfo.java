/*
 * Carries just the click listener for the seven-day new-user row; the row hands the clicked
 * NewUserTaskProgress to it. The listener is null until setOnItemClickListener runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.item;

import com.bytedance.sdk.commonsdk.biz.proguard.task.NewUserTaskProgress;

/**
 * 赚钱首页的新人七日福利行。每天的数据由行本身从任务缓存读取，这里只带点击监听。
 */
public class BonusDialogInfo {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(NewUserTaskProgress item);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
