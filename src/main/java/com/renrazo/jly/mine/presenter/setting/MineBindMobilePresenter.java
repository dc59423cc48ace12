/*
 * Runs the bind-mobile flow. sendSmsCode asks the login model to check the number and send a code
 * with the captcha result; on code 200 it starts a 60-second countdown on the send button.
 * bindMobileWithCode submits the number and code through UserModel.bindMobile, whose callback
 * either closes the screen after posting a user-info change, shows a failure dialog, or opens the
 * rebind dialog. Confirming that dialog runs bindMobile, the direct bind request, which saves the
 * returned account on success. verifyCode checks a number alone and calls its ResultCallback with
 * null on code 200.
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
import com.renrazo.jly.mine.activity.setting.MineBindMobileActivity;
import com.renrazo.jly.model.LoginModel;
import com.renrazo.jly.model.UserModel;
import com.renrazo.jly.money.helper.CashOutPresentHelper;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;
import com.rxjava.rxlife.g;

/**
 * 绑定手机页面 主持人
 */
public class MineBindMobilePresenter extends BasePresenter<MineBindMobileActivity> {

    private final LoginModel smsApi;
    private final UserModel mineApi;
    /**
     * Shared timer from getInstance, started only through startCountdown.
     */
    private final SmsTimer smsTimer = SmsTimer.getInstance();
    private final CashOutPresentHelper cashOutHelper = CashOutPresentHelper.create();

    public MineBindMobilePresenter(LifecycleOwner owner) {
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

    private void onSendCodeResult(HttpResultBean httpResultBean) throws Exception { // 短信发送成功
        // The dialog is closed before the code check, so it goes away whether or not the send
        // succeeded.
        view.dismissLoadingDialog();
        if (httpResultBean.getCode() == 200) {
            ToastUtils.showToast("短信发送成功");
            startCountdown();
        }
    }

    private void onSendCodeError(Throwable throwable) throws Exception {
        view.dismissLoadingDialog();
    }

    public void startCountdown() { // 启动倒计时
        // 60 is the countdown length given to the timer, together with this presenter and the send
        // button the screen exposes.
        smsTimer.start(this, 60, view.getSendCodeButton());
    }

    public void bindMobileWithCode(String mobile, String code) {
        view.showLoadingDialog();
        // The model takes this presenter and reports through the callback below instead of
        // returning a stream; the callback chooses between closing, the error dialog and the
        // rebind dialog.
        mineApi.bindMobile(this, mobile, code, new UserModel.ActionCallback() {
            @Override
            public void complete() {
                view.dismissLoadingDialog();
            }

            @Override
            public void onCheckResult(BindCheckResult data) {
                // The helper shows the rebind dialog using the screen's progress dialog;
                // confirming retries through bindMobile with the same number and code.
                cashOutHelper.showRebindDialog(CashOutPresentHelper.BindAccountType.mobile, data, view.getProgressDialog(),
                        () -> retryBind(mobile, code));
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
                    // The empty lambda gives the confirm button no extra action; the second button
                    // gets an empty label and a null action.
                    dialog.show("绑定手机失败", message, "我知道了", () -> {
                    }, "", null);
                }
            }

            private void retryBind(String mobile, String code) {
                // Forwards the captured number and code to the presenter's bindMobile, the request
                // without the conflict check.
                bindMobile(mobile, code);
            }
        });

    }

    /**
     * Reached only through retryBind after the rebind dialog; it shows its own loading dialog,
     * which onBindResult or onNetworkError closes.
     */
    private void bindMobile(String mobile, String code) { // 绑定手机号
        view.showLoadingDialog();
        mineApi.bindLoginMobile(mobile, code)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .b(
                        this::onBindResult, // onSuccess
                        this::onNetworkError
                );
    }

    private void onBindResult(HttpResultBean httpResultBean) throws Exception {
        view.dismissLoadingDialog();
        if (httpResultBean.getCode() == 200) {
            UserAccount userAccount = (UserAccount) httpResultBean.getResult();
            // The account returned by the server is saved before the change event is posted.
            MyApplication.getInstance().saveConfig(userAccount);
            ToastUtils.showToast("绑定成功");
            EventBus.getInstance().post("RXBUS_LOGIN_USER_INFO_CHANGE", "");
            view.finish();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(view);
            dialog.show("绑定手机号", httpResultBean.getMessage(), "我知道了", () -> {
            }, "", null);
        }
    }

    private void onNetworkError(Throwable throwable) throws Exception {
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
        view.dismissLoadingDialog();
    }

    public void verifyCode(String mobile, ResultCallback<String> resultCallback) { // 调用API校验手机号
        // Only the mobile number is sent to checkBindLoginMobile. On code 200 the callback gets
        // onSuccess(null); other codes and errors only dismiss the loading dialog and never reach
        // the callback.
        mineApi.checkBindLoginMobile(mobile)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .b(
                        httpResultBean -> {
                            onVerifyCodeResult(resultCallback, httpResultBean);
                        }, // onSuccess
                        this::onVerifyCodeError
                );
    }

    private void onVerifyCodeResult(ResultCallback<String> resultCallback, HttpResultBean httpResultBean) throws Exception {
        view.dismissLoadingDialog();
        if (httpResultBean.getCode() == 200) {
            resultCallback.onSuccess(null);
        }
    }

    private void onVerifyCodeError(Throwable throwable) throws Exception {
        view.dismissLoadingDialog();
    }

}
