/*
 * Chooses the reader's bottom-bar tip from two inputs: whether ads are enabled for the current
 * user, and today's count of ad-free videos from the cached no-ad task progress. getTip builds a
 * new immutable Tip on every call and caches nothing between calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache;
import com.bytedance.sdk.commonsdk.biz.proguard.task.NoAdTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;

/**
 * 阅读器底栏（电池、进度之间）的提示文字：看小视频免广告。
 * 类型 1、5 的提示可点击，点击经 PageLoader.onPageTipClick 交给阅读页的免广告按钮
 * （看完视频 30 分钟免广告，每天 10 次）；其余类型只显示。
 */
public class ReaderTipProvider {

    /** 不显示提示：会员或免广告时段内，没有广告可免 */
    public static final int TYPE_NONE = 0;
    /** 今天还没看过免广告视频 */
    public static final int TYPE_NO_AD = 1;
    /** 今日免广告次数已用完 */
    public static final int TYPE_NO_AD_USED_UP = 2;
    /** 今天已看过，还有剩余次数 */
    public static final int TYPE_NO_AD_AGAIN = 5;

    /** 每天可免广告的次数，与阅读页免广告按钮的上限相同 */
    private static final int NO_AD_TIMES_PER_DAY = 10;

    private static ReaderTipProvider instance;

    private ReaderTipProvider() {
    }

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls still
     * share one object.
     */
    public static synchronized ReaderTipProvider getInstance() {
        if (instance == null) {
            instance = new ReaderTipProvider();
        }
        return instance;
    }

    /**
     * 按当前用户和免广告状态给出提示；TYPE_NONE 的文字为空串，用来清掉上一页的提示。
     */
    public Tip getTip() {
        if (!UserInfoManager.getInstance().isAdEnabled()) {
            return new Tip(TYPE_NONE, "");
        }
        // The progress bean is dereferenced without a null check, so the cache must already hold
        // it when ad users reach this line.
        NoAdTaskProgress progress = TaskBeanCache.getInstance().getNoAdTaskProgressBean();
        // Example: a count of 3 gives remaining 7 and the "again" tip with 7. A count of 10 or
        // more gives 0 or less and the used-up tip.
        int remaining = NO_AD_TIMES_PER_DAY - progress.getTaskCount();
        if (remaining <= 0) {
            return new Tip(TYPE_NO_AD_USED_UP, "今日免广告已达10次");
        }
        // Checked after the used-up test. With a limit of 10 a zero count always leaves 10
        // remaining, so this order only matters if the limit changes.
        if (progress.getTaskCount() == 0) {
            return new Tip(TYPE_NO_AD, "观看小视频，立享30分钟无广告阅读");
        }
        return new Tip(TYPE_NO_AD_AGAIN, "看小视频免广告,今日还有" + remaining + "次机会");
    }

    public static class Tip {
        private final int type;
        private final String text;

        public Tip(int type, String text) {
            this.type = type;
            this.text = text;
        }

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }
    }
}
