/*
 * Sends a new avatar URL for the user and applies the response. updateUserInfo shows the loading
 * dialog and calls UserModel.changeAvatar. On code 200, onUserInfoSaved saves the returned account
 * as the app config and posts the user-info-change event. Any other code shows the server message
 * as a toast. The dialog is closed only through onUserInfoComplete, which both the completion and
 * the error handlers call.
 */
package com.renrazo.jly.mine.presenter.setting;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.mine.activity.setting.MineSettingUserInfoActivity;
import com.renrazo.jly.model.UserModel;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

public class MineSettingUserInfoPresenter extends BasePresenter<MineSettingUserInfoActivity> {

    private UserModel userModel;

    public MineSettingUserInfoPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

        userModel = UserModel.newInstance();
    }

    /**
     * Static and free of view calls, so it never closes the dialog. That is left to
     * onUserInfoComplete.
     */
    private static void onUserInfoSaved(HttpResultBean<UserAccount> bean) throws Exception {
        if (bean.getCode() == 200) {
            UserAccount account = bean.getResult();
            MyApplication.getInstance().saveConfig(account);
            EventBus.getInstance().post("RXBUS_LOGIN_USER_INFO_CHANGE", "");
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    private static void onUserInfoError(Throwable e1) throws Exception {
        CrashReport.postCatchedException(e1);
    }


    private void onUserInfoComplete() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo(String picUrl) {
        view.showLoadingDialog();
        userModel.changeAvatar(picUrl)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.<HttpResultBean<UserAccount>>create(false))
                .as(g.c(this))
                .c(bean -> onUserInfoSaved(bean),
                        e1 -> {
                            onUserInfoError(e1);
                            // Called here as well as in the completion handler, so the loading
                            // dialog also closes on failure.
                            onUserInfoComplete();
                        },
                        () -> onUserInfoComplete()
                );
    }
}
