/*
 * Runs account cancellation. sendSmsCode asks UserModel to check the number and send a
 * cancellation code with the captcha result, and starts a 60-second countdown on code 200. logoff
 * submits that code. On code 200 its handler clears the stored config, posts a logout event and
 * restarts MainActivity in a fresh task.
 */
package com.renrazo.jly.mine.presenter.setting;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.bytedance.sdk.commonsdk.biz.proguard.sms.SmsTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.mine.activity.setting.MineLogoffMobileActivity;
import com.renrazo.jly.model.LoginModel;
import com.renrazo.jly.model.UserModel;
import com.renrazo.jly.money.helper.CashOutPresentHelper;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;
import com.rxjava.rxlife.g;

/**
 * 账号注销页面 主持人
 */
public class MineLogoffMobilePresenter extends BasePresenter<MineLogoffMobileActivity> {

    private SmsTimer smsTimer = SmsTimer.getInstance();
    private UserModel mineApi;

    public MineLogoffMobilePresenter(LifecycleOwner owner) {
        super(owner);
        CashOutPresentHelper.create();
        LoginModel.getInstance();
        mineApi = UserModel.newInstance();
    }

    public void sendSmsCode(String mobile, CaptchaVO captchaVerifyParam) { // 发送短信
        view.showLoadingDialog();
        // Uses the cancellation SMS request on UserModel, not the login model used by the bind and
        // change screens.
        mineApi.checkCancelSms(mobile, captchaVerifyParam)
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
        view.dismissLoadingDialog();
        if (httpResultBean.getCode() == 200) {
            ToastUtils.showToast("短信发送成功");
            startCountdown();
        }
    }

    public void startCountdown() { // 启动倒计时
        smsTimer.start(this, 60, view.getGetVeriCode());
    }

    public void logoff(String code) { // 注销请求
        view.showLoadingDialog();
        // Only the code is sent; no number or account goes with it.
        mineApi.cancelUser(code)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .b(
                        this::onLogoffResult, // onSuccess
                        this::onNetworkError
                );
    }

    private void onNetworkError(Throwable throwable) throws Exception {
        // Any failure gets this toast, and the loading dialog is closed so the screen can be used
        // again.
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
        view.dismissLoadingDialog();
    }

    private void onLogoffResult(HttpResultBean httpResultBean) throws Exception {
        // Dismissed first; a non-200 code only hides the dialog and shows nothing.
        view.dismissLoadingDialog();
        if (httpResultBean.getCode() == 200) {
            // The config is cleared before the logout event is posted and before the restart.
            MyApplication.getInstance().clearConfig();
            ToastUtils.showToast("注销成功");
            EventBus.getInstance().post("RXBUS_LOGOUT_SUCCESS", "");
            Intent intent = new Intent(view, MainActivity.class);
            // With NEW_TASK and CLEAR_TASK, this screen and everything beneath it are removed, so
            // back navigation cannot return to the account screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 清空任务栈并跳转至首页
            view.startActivity(intent);
        }
    }

}
