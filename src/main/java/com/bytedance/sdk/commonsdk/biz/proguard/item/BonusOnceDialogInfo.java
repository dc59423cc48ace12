/*
 * Carries just the listener for the reading reward row, whose two methods receive the same
 * ReaderBookTaskProgress: one for claiming the reward, one for watching a video to claim again. It
 * stays null until set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.item;

import com.bytedance.sdk.commonsdk.biz.proguard.task.ReaderBookTaskProgress;

/**
 * 赚钱首页的阅读时长奖励行。任务数据由行本身从任务缓存读取，这里只带两个领取按钮的点击监听。
 */
public class BonusOnceDialogInfo {
    private OnBonusItemClickListener onItemClickListener;

    public interface OnBonusItemClickListener {
        /**
         * 领取阅读奖励
         */
        void onBounsItemClick(ReaderBookTaskProgress item);

        /**
         * 看视频再领一次
         */
        void onBounsOnceItemClick(ReaderBookTaskProgress item);
    }

    public OnBonusItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnBonusItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
