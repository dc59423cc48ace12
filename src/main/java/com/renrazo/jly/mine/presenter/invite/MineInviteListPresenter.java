/*
 * Loads pages of the user's invite records for the invite-list screen. loadInvites requests one
 * page and, on code 200, passes the PageBean and the isRefresh flag to showInviteRecords. The
 * error handler and the handler passed last both call onLoadComplete, which stops the screen's
 * refresh indicator.
 */
package com.renrazo.jly.mine.presenter.invite;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.mine.activity.invite.MineInviteListActivity;
import com.renrazo.jly.model.UserModel;
import com.rxjava.rxlife.g;

/**
 * 我的邀请页面 主持人
 */
public class MineInviteListPresenter extends BasePresenter<MineInviteListActivity> {

    private UserModel inviteApi;

    public MineInviteListPresenter(LifecycleOwner owner) {
        super(owner);
        inviteApi = UserModel.newInstance();
    }

    /**
     * pageNo goes straight to the model; isRefresh plays no part in the request and is only
     * forwarded with the result.
     */
    public void loadInvites(int pageNo, Boolean isRefresh) {
        inviteApi.fetchInviteUserPage(pageNo)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(
                        result -> onPageLoaded(isRefresh, result), // onSuccess
                        throwable -> {
                            // The error itself is dropped and only the refresh is ended, so a
                            // failed load shows no message.
                            ignoreError(throwable);
                            onLoadComplete();
                        },
                        this::onLoadComplete
                );
    }

    private void onLoadComplete() throws Exception {
        view.finishRefresh();
    }

    private void onPageLoaded(Boolean isRefresh, HttpResultBean result) throws Exception {
        // A non-200 code leaves the list unchanged.
        if (result.getCode() == 200) {
            view.showInviteRecords((PageBean) result.getResult(), isRefresh);
        }
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }
}
