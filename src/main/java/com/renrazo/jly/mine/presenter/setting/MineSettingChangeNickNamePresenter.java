/*
 * Submits a new nickname for the current user and applies the server's answer. changeNickName
 * shows the loading dialog and sends the name through UserModel. The response goes to
 * onNickNameSaved and a failure goes to onNickNameError, which closes the dialog and reports to
 * Bugly. On success, the saved config and the posted change event are how the rest of the app sees
 * the new name, since this presenter keeps no copy.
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
import com.renrazo.jly.mine.activity.setting.MineSettingChangeNickNameActivity;
import com.renrazo.jly.model.UserModel;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

public class MineSettingChangeNickNamePresenter extends BasePresenter<MineSettingChangeNickNameActivity> {

    private UserModel userModel;

    public MineSettingChangeNickNamePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

        userModel = UserModel.newInstance();
    }

    /**
     * Saves the returned account as the app config, then posts the user-info-change event so
     * listeners elsewhere reload. The screen is finished only on code 200; another code closes the
     * dialog and shows the server's message.
     */
    private void onNickNameSaved(HttpResultBean<UserAccount> bean) throws Exception {
        if (bean.getCode() == 200) {
            UserAccount account = bean.getResult();
            // 更新app资料
            MyApplication.getInstance().saveConfig(account);
            // The event key must stay the same string that subscribers listen for. Otherwise
            // screens showing the nickname are not told to reload.
            EventBus.getInstance().post("RXBUS_LOGIN_USER_INFO_CHANGE", "");

            view.dismissLoadingDialog();
            view.finish();
        } else {
            view.dismissLoadingDialog();
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * The subscription in changeNickName passes no completion handler, so both handlers must close
     * the loading dialog themselves.
     */
    private void onNickNameError(Throwable e1) throws Exception {
        view.dismissLoadingDialog();

        CrashReport.postCatchedException(e1);
    }

    public void changeNickName(String nickName) {
        view.showLoadingDialog();

        // The name is sent as given, with no local length or emptiness check.
        userModel.changeNickName(nickName)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.<HttpResultBean<UserAccount>>create(true))
                .as(g.c(this))
                .b(bean -> onNickNameSaved(bean), e1 -> onNickNameError(e1));
    }
}
