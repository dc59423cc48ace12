package com.bytedance.sdk.commonsdk.biz.proguard.user;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.task.NoAdTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DateUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.StringBooleanUtils;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.utils.AppUtil;

import java.util.Date;

/**
 * The logged-in account as the app sees it, read from the UserAccount that MyApplication caches
 * (getConfig / saveConfig / clearConfig). A guest has no account, uid "0" and an empty token.
 */
public class UserInfoManager {

    /** 游客 uid，本地数据按 uid 存放 */
    public static final String GUEST_UID = "0";

    /** 阅读喜好（频道）："1"、"2"，"3" 为不限 */
    private static final String USER_LOVE_KEY = "USER_LOVE";
    private static final String DEFAULT_CHANNEL = "3";

    private static volatile UserInfoManager instance;

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null for a guest.
     */
    public UserAccount getUserInfo() {
        return MyApplication.getInstance().getConfig();
    }

    public boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    public String getUid() {
        UserAccount account = getUserInfo();
        return account == null ? GUEST_UID : account.getUid();
    }

    /**
     * Sent as X-Access-Token on every request, so a guest gets "" rather than null.
     */
    public String getAccessToken() {
        UserAccount account = getUserInfo();
        if (account == null || account.getAccessToken() == null) {
            return "";
        }
        return account.getAccessToken();
    }

    public String getAvatarUrl() {
        UserAccount account = getUserInfo();
        return account == null ? "" : AppUtil.toAbsoluteImageUrl(account.getAvatar());
    }

    public boolean isVip() {
        UserAccount account = getUserInfo();
        return account != null && StringBooleanUtils.toBoolean(account.getIsVip());
    }

    public boolean isNewUser() {
        UserAccount account = getUserInfo();
        return account != null && StringBooleanUtils.toBoolean(account.getIsNewUser());
    }

    public boolean isSignedInToday() {
        UserAccount account = getUserInfo();
        return account != null && StringBooleanUtils.toBoolean(account.getIsTodaySigin());
    }

    /**
     * Entering an inviter's serial number is offered to new users.
     */
    public boolean canBeInvited() {
        return isNewUser();
    }

    public boolean isMobileBound() {
        UserAccount account = getUserInfo();
        return account != null && !TextUtils.isEmpty(account.getMobile());
    }

    public boolean isWechatBound() {
        UserAccount account = getUserInfo();
        return account != null && !TextUtils.isEmpty(account.getWxAccount());
    }

    public boolean isAliPayBound() {
        UserAccount account = getUserInfo();
        return account != null && !TextUtils.isEmpty(account.getAliAccount());
    }

    /**
     * Ads show for everyone but VIPs, except during the 30 minutes after a watched ad-free video
     * (NoAdTaskProgress end time still ahead).
     */
    public boolean isAdEnabled() {
        if (isVip()) {
            return false;
        }
        NoAdTaskProgress noAd = TaskBeanCache.getInstance().getNoAdTaskProgressBean();
        if (noAd != null && !TextUtils.isEmpty(noAd.getEndTime())) {
            String now = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
            return now.compareTo(noAd.getEndTime()) >= 0;
        }
        return true;
    }

    /**
     * The "watch a video, no ads" task is offered to non-VIP users.
     */
    public boolean isAdFreeTaskEnabled() {
        return !isVip();
    }

    /**
     * The reading preference: the account's when logged in and set, otherwise the one stored on
     * this device, "3" (no preference) when none was chosen.
     */
    public String getChannel() {
        UserAccount account = getUserInfo();
        if (account != null && !TextUtils.isEmpty(account.getUserLove())) {
            return account.getUserLove();
        }
        return SharedPrefsCache.of(BaseApplication.getContext()).getStringOrDefault(USER_LOVE_KEY, DEFAULT_CHANNEL);
    }

    /**
     * Stored on this device, and in the cached account when logged in.
     */
    public void setChannel(String love) {
        SharedPrefsCache.of(BaseApplication.getContext()).putString(USER_LOVE_KEY, love);
        UserAccount account = getUserInfo();
        if (account != null) {
            account.setUserLove(love);
            MyApplication.getInstance().saveConfig(account);
        }
    }

    /**
     * True once a reading preference has been chosen, which hides the "set your preference"
     * entries.
     */
    public boolean isLoveSettingHidden() {
        UserAccount account = getUserInfo();
        if (account != null && !TextUtils.isEmpty(account.getUserLove())) {
            return true;
        }
        return !TextUtils.isEmpty(SharedPrefsCache.of(BaseApplication.getContext()).getString(USER_LOVE_KEY));
    }
}
