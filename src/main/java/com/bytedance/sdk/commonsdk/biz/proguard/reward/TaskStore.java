/*
 * Keeps the money page's task rows and the cached account in step with the task-center data held
 * in TaskBeanCache. Each row update leaves its row untouched when the info or its progress object
 * is missing, so rows keep their earlier text until data arrives. saveReward adds a reward to the
 * account's gold counters, saves the account and posts a gold-change event. startAdFree records
 * the ad-free start time and tells the page how many chances are left. All state lives in
 * TaskBeanCache and the application config, and the singleton holds none.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.bytedance.sdk.commonsdk.biz.proguard.item.TaskItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.NoAdTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskCenterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.task.VideoShopTaskProgress;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.money.view.MoneyFragment;

import java.util.Date;

/**
 * 赚钱页任务状态：按任务中心信息（TaskBeanCache）更新“逛一逛”“看小视频”两行，记入领到的金币，
 * 开始免广告时段。
 */
public class TaskStore {

    private static TaskStore instance;

    private TaskStore() {
    }

    /**
     * Lazy singleton, created under the class lock.
     */
    public static synchronized TaskStore getInstance() {
        if (instance == null) {
            instance = new TaskStore();
        }
        return instance;
    }

    public void bindTaskItems(TaskItemInfo browseItem, TaskItemInfo videoItem) {
        updateBrowseItem(browseItem);
        updateVideoItem(videoItem);
    }

    /**
     * 逛一逛：已逛次数/总次数，有奖励可领时按钮为“可领取”，否则“去逛逛”。任务信息还没加载到时保持原样。
     */
    public void updateBrowseItem(TaskItemInfo browseItem) {
        TaskCenterInfo info = TaskBeanCache.getInstance().getUserTaskBounsBean();
        if (info == null || info.getVideoShopTaskProgressVO() == null) {
            return;
        }
        VideoShopTaskProgress progress = info.getVideoShopTaskProgressVO();
        // The progress strings are joined as they are. For example, taskId "3" and taskSize "5"
        // end the text with "3/5次".
        browseItem.setTipText("滑动浏览30~60秒，赚大量金币 " + progress.getTaskId() + "/" + progress.getTaskSize() + "次");
        // Only isBouns == 1 means claimable. Any other value, 0 included, shows the go-browse
        // label.
        browseItem.setRightBtnTitle(progress.getIsBouns() == 1 ? "可领取" : "去逛逛");
    }

    /**
     * 看小视频：已看次数/总次数，有奖励可领时按钮为“可领取”，否则“去观看”。任务信息还没加载到时保持原样。
     */
    public void updateVideoItem(TaskItemInfo videoItem) {
        TaskCenterInfo info = TaskBeanCache.getInstance().getUserTaskBounsBean();
        if (info == null || info.getVideoTaskProgressVO() == null) {
            return;
        }
        TaskRecord record = info.getVideoTaskProgressVO();
        videoItem.setTipText("观看小视频获得丰厚奖励" + record.getTaskId() + "/" + record.getTaskSize() + "次");
        videoItem.setRightBtnTitle(record.getIsBouns() == 1 ? "可领取" : "去观看");
    }

    /**
     * 把领到的金币（接口返回的金币数）记入缓存的帐号：余额、今日金币、累计金币，再通知金币变化。
     */
    public void saveReward(String golds) {
        UserAccount account = MyApplication.getInstance().getConfig();
        if (account != null) {
            // Parsed before any counter changes, so a non-numeric or empty reward throws
            // NumberFormatException and leaves the account untouched.
            int reward = Integer.parseInt(golds);
            // An empty counter stays empty rather than being set to the reward. Example: balance
            // "120" plus reward "50" is stored as "170".
            if (!TextUtils.isEmpty(account.getGolds())) {
                account.setGolds("" + (Integer.parseInt(account.getGolds()) + reward));
            }
            if (!TextUtils.isEmpty(account.getGoldsToday())) {
                account.setGoldsToday("" + (Integer.parseInt(account.getGoldsToday()) + reward));
            }
            if (!TextUtils.isEmpty(account.getGoldsTotal())) {
                account.setGoldsTotal("" + (Integer.parseInt(account.getGoldsTotal()) + reward));
            }
            // Saved once, after all three counters are updated.
            MyApplication.getInstance().saveConfig(account);
        }
        // Posted even when no account is cached, so listeners refresh either way.
        EventBus.getInstance().post("RXBUS_LOGIN_USER_GOLD_CHANGE", "");
    }

    /**
     * 看完免广告视频：从现在起30分钟免广告，计入今天的次数（每天10次），并提示剩余次数。
     */
    public void startAdFree(MoneyFragment view) {
        NoAdTaskProgress noAdTaskProgress = TaskBeanCache.getInstance().getNoAdTaskProgressBean();
        // The ad-free window is measured from this moment.
        noAdTaskProgress.rememberStartTime(new Date());
        // This literal 10 must match ReaderTipProvider.NO_AD_TIMES_PER_DAY. Example: a count of 4
        // reports 6 chances left.
        int remaining = 10 - noAdTaskProgress.getTaskCount();
        view.showTip("恭喜您获得免广告特权", "现在起30分钟内，您可享受阅读免广告,今日还有" + remaining + "次机会。");
    }
}
