/*
 * Runs the change-mobile flow. sendSmsCode requests a code with the captcha result and starts a
 * 60-second countdown on code 200. verifyOldMobile checks the current number with its code and
 * calls the ResultCallback with null on code 200. changeMobileWithCode submits the old number, new
 * number and code through UserModel.changeMobile; its callback closes the screen after a user-info
 * broadcast, shows a failure dialog, or opens the rebind dialog. Confirming the rebind dialog
 * calls changeMobile, which saves the returned account on success.
 */
package com.renrazo.jly.mine.presenter.setting;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.entity.BindCheckResult;
import com.bytedance.sdk.commonsdk.biz.proguard.sms.SmsTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.mine.activity.setting.MineChangeMobileActivity;
import com.renrazo.jly.model.LoginModel;
import com.renrazo.jly.model.UserModel;
import com.renrazo.jly.money.helper.CashOutPresentHelper;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;
import com.rxjava.rxlife.g;

/**
 * 更换手机号页面 主持人
 */
public class MineChangeMobilePresenter extends BasePresenter<MineChangeMobileActivity> {

    /**
     * Shared timer from getInstance, started only through startCountdown.
     */
    private final SmsTimer smsTimer = SmsTimer.getInstance();
    private final CashOutPresentHelper cashOutHelper = CashOutPresentHelper.create();
    private final LoginModel smsApi;
    private final UserModel mineApi;

    public MineChangeMobilePresenter(LifecycleOwner owner) {
        super(owner);
        smsApi = LoginModel.getInstance();
        mineApi = UserModel.newInstance();
    }

    public void sendSmsCode(String mobile, CaptchaVO captchaVerifyParam) {
        view.showLoadingDialog();
        smsApi.checkMobileAndSendSms(mobile, captchaVerifyParam)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .b(
                        this::onSendCodeResult, // onSuccess
                        this::onSendCodeError
                );
    }

    private void onSendCodeError(Throwable throwable) throws Exception {
        view.dismissLoadingDialog();
    }

    private void onSendCodeResult(HttpResultBean httpResultBean) throws Exception { // 短信发送成功
        // The dialog is closed before the code check, so it goes away whether or not the send
        // succeeded.
        view.dismissLoadingDialog();
        if (httpResultBean.getCode() == 200) {
            ToastUtils.showToast("短信发送成功");
            startCountdown();
        }
    }

    public void startCountdown() {
        // Counts down 60 on the code button the screen exposes.
        smsTimer.start(this, 60, view.getGetVeriCode());
    }

    public void verifyOldMobile(String loginMobile, String code, ResultCallback<String> resultCallback) { // 调用API验证验证码
        // On code 200 resultCallback receives null as its value; non-200 responses and errors only
        // dismiss the loading dialog, so the caller is never called back.
        mineApi.checkChangeLoginMobile(loginMobile, code)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .b(
                        result -> {
                            onVerifyResult(resultCallback, result);
                        }, // onSuccess
                        this::onVerifyError
                );
    }

    private void onVerifyResult(ResultCallback<String> resultCallback, HttpResultBean result) throws Exception {
        view.dismissLoadingDialog();
        if (result.getCode() == 200) {
            resultCallback.onSuccess(null);
        }
    }

    private void onVerifyError(Throwable throwable) throws Exception {
        view.dismissLoadingDialog();
    }

    public void changeMobileWithCode(String loginMobile, String mobile, String code) {
        view.showLoadingDialog();
        // The model takes this presenter and reports through the callback; changeMobile below
        // serves only the confirmed rebind.
        mineApi.changeMobile(this, loginMobile, mobile, code, new UserModel.ActionCallback() {
            @Override
            public void complete() {
                view.dismissLoadingDialog();
            }

            @Override
            public void onCheckResult(BindCheckResult data) {
                // The helper shows the rebind dialog using the screen's progress dialog;
                // confirming retries with the same three values through retryChange.
                cashOutHelper.showRebindDialog(CashOutPresentHelper.BindAccountType.mobile, data, view.getProgressDialog(),
                        () -> retryChange(loginMobile, mobile, code));
            }

            @Override
            public void onResult(Boolean success, String message) {
                view.dismissLoadingDialog();
                if (success) {
                    // Posts a user-info change on this key with an empty payload, then closes the
                    // screen.
                    EventBus.getInstance().post("RXBUS_LOGIN_USER_INFO_CHANGE", "");
                    view.finish();
                } else {
                    ConfirmDialog dialog = new ConfirmDialog(view);
                    dialog.show("更换手机号失败", message, "我知道了", () -> {
                    }, "", null);
                }
            }

            private void retryChange(String loginMobile, String mobile, String code) {
                // Forwards the captured old number, new number and code unchanged.
                changeMobile(loginMobile, mobile, code);
            }
        });
    }

    /**
     * Changes the number directly, without the conflict check. It is reached only from the rebind
     * dialog. It shows its own loading dialog, which onLoadingDone closes on completion or error.
     */
    private void changeMobile(String loginMobile, String mobile, String code) {
        view.showLoadingDialog();
        mineApi.changeLoginMobile(loginMobile, mobile, code)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(
                        this::onChangeResult, // onSuccess
                        throwable -> {
                            // The error path closes the dialog first and then toasts;
                            // onLoadingDone is also the handler passed last.
                            onLoadingDone();
                            onChangeError(throwable);
                        },
                        this::onLoadingDone);
    }

    private void onLoadingDone() throws Exception {
        view.dismissLoadingDialog();
    }

    private void onChangeResult(HttpResultBean httpResultBean) throws Exception {
        // This handler does not touch the loading dialog; a non-200 code keeps the screen open and
        // shows the server message in a dialog.
        if (httpResultBean.getCode() == 200) {
            UserAccount userAccount = (UserAccount) httpResultBean.getResult();
            // The returned account is saved before the change event is posted.
            MyApplication.getInstance().saveConfig(userAccount);
            ToastUtils.showToast("修改成功");
            EventBus.getInstance().post("RXBUS_LOGIN_USER_INFO_CHANGE", "");
            view.finish();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(view);
            dialog.show("更换手机号失败", httpResultBean.getMessage(), "我知道了", () -> {
            }, "", null);
        }
    }

    private static void onChangeError(Throwable throwable) throws Exception {
        // Any error gets this same toast, and the throwable is not logged.
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
    }

}
