/*
 * Feeds the invite-friends screen from two independent UserModel requests. loadFriendList turns
 * the latest inviters into congratulation lines for the marquee, and loadInviteInfo passes the
 * invite statistics to the screen. Both act only on code 200 and ignore other codes, and both send
 * errors to the crash reporter without telling the user.
 */
package com.renrazo.jly.mine.presenter.invite;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.InviteStats;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserProfile;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.mine.activity.invite.MineInviteFriendActivity;
import com.renrazo.jly.model.UserModel;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友页面 主持人
 */
public class MineInviteFriendPresenter extends BasePresenter<MineInviteFriendActivity> {

    private UserModel inviteApi;

    public MineInviteFriendPresenter(LifecycleOwner owner) {
        super(owner);
        inviteApi = UserModel.newInstance();
    }

    public void loadFriendList() { // 加载最新邀请好友列表
        inviteApi.fetchLastInviteUsers()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .b(
                        httpResultBean -> { // onSuccess
                            if (httpResultBean.getCode() == 200) {
                                List<String> messages = new ArrayList<>();
                                // The result is cast to a list of UserProfile; an empty list still
                                // reaches showMarquee, as an empty message list.
                                List<UserProfile> result = (List<UserProfile>) httpResultBean.getResult();
                                for (UserProfile userVO : result) {
                                    // Each nickname fills the %s slot; a user named A gives 祝贺 A
                                    // 刚刚邀请1位好友获得10000金币. The friend count and coin amount are
                                    // fixed in the text and not read from the data.
                                    String message = String.format("祝贺 %s 刚刚邀请1位好友获得10000金币", userVO.getUserNickname());
                                    messages.add(message);
                                }
                                ((MineInviteFriendActivity) view).showMarquee(messages);
                            }
                        },
                        MineInviteFriendPresenter::reportError2
                );
    }

    /**
     * Only logs the failure to the crash reporter; the marquee is left as it was.
     */
    private static void reportError2(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    public void loadInviteInfo() { // 加载邀请信息
        inviteApi.fetchInviteUserInfo()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .b(
                        this::onInfoLoaded,
                        MineInviteFriendPresenter::reportError
                );
    }

    private void onInfoLoaded(HttpResultBean httpResultBean) throws Exception {
        // A non-200 response is dropped, so the screen keeps whatever stats it already shows.
        if (httpResultBean.getCode() == 200) {
            view.showInviteStats((InviteStats) httpResultBean.getResult());
        }
    }

    private static void reportError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }
}
