/*
 * Binds or changes the WeChat account from the account-safety screen. changeWechatAccount(code)
 * shows the loading dialog and passes the code to UserModel.bindWx. If the callback reports a
 * check result, the rebind dialog is shown, and its confirm action runs bindWechatAccount. That
 * method sends the access token and open id held by userModel, and on code 200 it saves the
 * returned account as the app config and refreshes the screen. Each path ends by dismissing the
 * loading dialog. Errors go to Bugly crash reporting without any message to the user.
 */
package com.renrazo.jly.mine.presenter.setting;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.entity.BindCheckResult;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.mine.activity.setting.MineSettingAccountSafeActivity;
import com.renrazo.jly.model.UserModel;
import com.renrazo.jly.money.helper.CashOutPresentHelper;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

public class MineSettingAccountSafePresenter extends BasePresenter<MineSettingAccountSafeActivity> {

    private final UserModel userModel;
    private final CashOutPresentHelper cashOutHelper;

    public MineSettingAccountSafePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

        userModel = UserModel.newInstance();
        cashOutHelper = CashOutPresentHelper.create();
    }

    private void bindWechatAccount() {
        view.showLoadingDialog();

        // Sends the token and open id that userModel already holds, not the code passed to
        // changeWechatAccount.
        userModel.bindWxAccount(userModel.getAccessToken(), userModel.getOpenId())
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.<HttpResultBean<UserAccount>>create(true))
                .as(g.c(this))
                .c(bean -> onBindSuccess(bean),
                        e1 -> { view.dismissLoadingDialog(); onBindError(e1); },
                        () -> onBindComplete()
                );
    }

    /**
     * A code other than 200 is dropped silently here, with no toast. onBindComplete still closes
     * the dialog.
     */
    private void onBindSuccess(HttpResultBean<UserAccount> bean) throws Exception {
        // 更新启动应用的用户信息
        if (bean.getCode() == 200) {
            UserAccount account = bean.getResult();
            MyApplication.getInstance().saveConfig(account);

            ToastUtils.showToast("绑定成功");
            view.refreshAccountInfo();
        }
    }

    /**
     * Static because it only reports the throwable. The user sees nothing beyond the dialog
     * closing in the error lambda.
     */
    private static void onBindError(Throwable e1) throws Exception {
        CrashReport.postCatchedException(e1);
    }

    private void onBindComplete() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * The code is handed to bindWx together with this presenter. Each of the three callback
     * methods below closes the loading dialog itself or leaves it to the rebind flow.
     */
    public void changeWechatAccount(String code) {
        view.showLoadingDialog();

        userModel.bindWx(this, code, new UserModel.ActionCallback() {
            @Override
            public void onCheckResult(BindCheckResult result) {
                // Hands the screen's progress dialog to the rebind flow and passes
                // bindWechatAccount as the action to run once the user confirms.
                cashOutHelper.showRebindDialog(CashOutPresentHelper.BindAccountType.wechat,
                        result,
                        view.getProgressDialog(),
                        () -> { bindWechatAccount(); }
                );
            }

            @Override
            public void onResult(Boolean success, String message) {
                view.dismissLoadingDialog();

                if (success) {
                    // 更改账号
                    view.refreshAccountInfo();
                } else {
                    // The failure dialog shows the server message. It has one button with an empty
                    // action, and an empty second label with a null action.
                    new ConfirmDialog(view).show("更换微信失败",
                            message,
                            "我知道了",
                            () -> { },
                            "",
                            null);
                }
            }

            @Override
            public void complete() {
                view.dismissLoadingDialog();
            }
        });
    }
}
