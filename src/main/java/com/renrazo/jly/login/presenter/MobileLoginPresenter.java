/*
 * Requests an SMS login code for a phone number once the user has passed a captcha, and reports
 * the outcome to MobileLoginActivity. requestSmsCode shows the loading dialog and sends the number
 * and captcha result through LoginModel.checkMobileAndSendSms. It hands three private handlers to
 * the chain. The response bean goes to the view's onSmsCodeRequested, an error closes the dialog
 * and shows its message, and completion closes the dialog.
 */
package com.renrazo.jly.login.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.login.view.MobileLoginActivity;
import com.renrazo.jly.model.LoginModel;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;
import com.rxjava.rxlife.g;

public class MobileLoginPresenter extends BasePresenter<MobileLoginActivity> {

    /**
     * Static, so every instance of this presenter shares the one LoginModel fetched when the class
     * loads.
     */
    private static final LoginModel loginModel = LoginModel.getInstance();

    public MobileLoginPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void requestSmsCode(String mobile, CaptchaVO captchaVO) {
        // The loading dialog is closed by onLoginComplete, the third callback below. The
        // error callback shows a toast and also closes it.
        view.showLoadingDialog();
        loginModel.checkMobileAndSendSms(mobile, captchaVO)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .c(this::onLoginResult, this::onLoginError, this::onLoginComplete);
    }

    /**
     * Passes the bean on without checking it. The view's onSmsCodeRequested checks for code 200
     * before moving to the code-entry screen, and shows the server message otherwise.
     */
    private void onLoginResult(HttpResultBean httpResultBean) throws Exception {
        view.onSmsCodeRequested(httpResultBean);
    }

    private void onLoginError(Throwable throwable) throws Exception {
        view.dismissLoadingDialog();
        view.showToast(throwable.getMessage());
    }

    private void onLoginComplete() throws Exception {
        view.dismissLoadingDialog();
    }
}
