/*
 * Works out the user's next sign-in reward and labels the sign-in detail item views. The user's
 * sign-in day count is folded into a 20-day cycle and matched against a ten-step table of day
 * thresholds and gold amounts. The result goes to RewardCallback as the tier index, the days still
 * needed, the next tier's gold and a display message. fillSignInItems labels the views from string
 * copies of the same table and then calls showSignInReward, so its lists must stay in step with
 * the numeric lists there.
 */
package com.renrazo.jly.money.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.money.activity.SignInInfoDetailActivity;
import com.renrazo.jly.money.view.SignInDetailItem;
import com.renrazo.jly.money.view.SignInDetailLargeItem;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SignInInfoDetailPresenter extends BasePresenter<SignInInfoDetailActivity> {

    public SignInInfoDetailPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    //显示下一档签到可领取的奖励
    public void showSignInReward(RewardCallback callback) {
        UserInfoManager api = UserInfoManager.getInstance();
        UserAccount user = api.getUserInfo();
        // An empty or null day string produces no callback at all, and a non-numeric one makes
        // Integer.parseInt throw.
        if (!TextUtils.isEmpty(user.getSiginDays())) {
            if (user.getSiginDays().equals("0")) {
                //未签到
                callback.onRewardInfo(-1, -1, -1, "您还未签到无法领取");
                return;
            }
            // Folds days into a 20-day cycle: 27 days gives 7, and 40 gives 0, which is mapped to
            // 20 so that it matches the last tier instead of none.
            int signDays = Integer.parseInt(user.getSiginDays()) % 20;
            if (signDays == 0) {
                signDays = 20;
            }
            // 签到天数与金币配置
            List<Integer> signDaysConfig = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 10, 14, 20);
            List<Integer> signGoldConfig = Arrays.asList(100, 100, 100, 100, 100, 100, 200, 300, 366, 666);
            Integer nextIndex = -1;
            Integer currentIndex = -1;
            // 查找当前签到天数的索引
            for (int i = 0; i < signDaysConfig.size(); i++) {
                if (signDaysConfig.get(i) == signDays) {
                    currentIndex = i;
                }
            }
            // With no exact match, signDays lies between two thresholds, so the first larger one
            // exists because the table ends at 20. For 9 days that is 10 at index 7, so neededDays
            // is 1, gold is 300 and the callback gets index 6. For 15 days the next threshold is
            // 20, whose 666 equals the table maximum, so the mystery gift text is used instead.
            if (currentIndex == -1) {
                // 如果当前签到天数不匹配任何一个已定义的奖励级别，寻找下一个
                for (int i = 0; i < signDaysConfig.size(); i++) {
                    if (signDays < signDaysConfig.get(i)) {
                        nextIndex = i;
                        break;
                    }
                }
                // 计算下一个奖励级别所需的天数
                Integer neededDays = signDaysConfig.get(nextIndex) - signDays;

                // 获取对应的金币数量
                Integer goldCount = signGoldConfig.get(nextIndex);

                // 获取最大的金币数量，用于比较
                Integer maxGold = signGoldConfig.get(signGoldConfig.size() - 1);

                // 如果最大金币数量等于下一个级别的金币数量，修改奖励信息
                String rewardInfo = String.format(Locale.getDefault(), "再签%d天，可获得%d金币奖励!", neededDays, goldCount);
                if (Objects.equals(maxGold, goldCount)) {
                    rewardInfo = String.format(Locale.getDefault(), "再签%d天，可获得神秘金币礼包奖励!", neededDays);
                }

                // 触发回调，返回当前级别、需要的天数、金币数量和奖励信息
                callback.onRewardInfo(nextIndex - 1, neededDays, goldCount, rewardInfo);
                return;
            } else if (currentIndex != signDaysConfig.size() - 1) {
                // 当前签到天数未到达最大配置的天数
                nextIndex = currentIndex + 1;

                // 计算下一个奖励级别所需的天数
                Integer neededDays = signDaysConfig.get(nextIndex) - signDays;

                // 获取对应的金币数量
                Integer goldCount = signGoldConfig.get(nextIndex);

                // 触发回调，返回当前级别、下一个奖励所需天数和对应的金币数量
                callback.onRewardInfo(currentIndex, neededDays, goldCount, String.format(Locale.getDefault(), "再签%d天，可获得%d金币奖励!", neededDays, goldCount));
            } else {
                // 当前签到天数已达到最大配置的天数
                Integer goldCount = signGoldConfig.get(signGoldConfig.size() - 1);
                // Only 20 days, the last entry, reaches this branch; it reports index 9, -1 for
                // days and gold, and the completion text with 666. An exact match below the last
                // entry, such as 7 days at index 6, takes the branch above and reports 3 days to
                // the 10-day tier and 300 gold.
                callback.onRewardInfo(currentIndex, -1, -1, String.format(Locale.getDefault(), "恭喜您，获得%d金币，并完成本轮20天连续签到", goldCount));
            }
        }
    }

    /**
     * itemViews may hold at most ten entries, one per table row, or get(i) on the label lists
     * throws. Any entry that is not a SignInDetailItem is cast to SignInDetailLargeItem. The
     * reward callback fires only after every label is set.
     */
    public void fillSignInItems(List itemViews, RewardCallback callback) {
        List<String> signDaysStr = Arrays.asList("1天", "2天", "3天", "4天", "5天", "6天", "7天", "10天", "14天", "20天");
        List<String> signGoldStr = Arrays.asList("100", "100", "100", "100", "100", "100", "200", "300", "366", "666");
        for (int i = 0; i < itemViews.size(); i++) {
            String day = signDaysStr.get(i);
            String gold = signGoldStr.get(i);
            Object item = itemViews.get(i);
            if (item instanceof SignInDetailItem) {
                SignInDetailItem holder = (SignInDetailItem) item;
                holder.setDayString(day);
                holder.setGoldString(gold);
            } else {
                SignInDetailLargeItem holder = (SignInDetailLargeItem) item;
                holder.setDayString(day);
                holder.setGoldString(gold);
            }
        }
        showSignInReward(callback);
    }

    /**
     * currentIndex is the tier reached, or -1 when nothing applies. neededDays and goldCount
     * describe the next tier, or are -1 when there is none. desc is the finished message.
     */
    public interface RewardCallback {
        void onRewardInfo(Integer currentIndex, Integer neededDays, Integer goldCount, String desc);
    }
}
