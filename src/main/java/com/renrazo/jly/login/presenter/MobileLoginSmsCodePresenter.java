/*
 * Drives the SMS code-entry screen: resending a code and logging in with the code that was
 * entered. resendSmsCode mirrors the first login step but reports to MobileLoginSmsCodeActivity.
 * verifySmsCode calls LoginModel.smsLogin, and fetchUserInfoIfNeeded saves the returned account on
 * code 200. For a new user it swaps the login response for the one from
 * BonusModel.doNewUserLoginBounds. onVerifyResult then either announces a successful login and
 * leaves the screen, or marks the code as wrong.
 */
package com.renrazo.jly.login.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.login.view.MobileLoginSmsCodeActivity;
import com.renrazo.jly.model.BonusModel;
import com.renrazo.jly.model.LoginModel;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class MobileLoginSmsCodePresenter extends BasePresenter<MobileLoginSmsCodeActivity> {

    private static final LoginModel loginModel = LoginModel.getInstance();

    /**
     * The BonusModel here is used only by fetchUserInfoIfNeeded, and only when the login belongs
     * to a new user.
     */
    private BonusModel userModel = BonusModel.getInstance();

    public MobileLoginSmsCodePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void resendSmsCode(String mobile, CaptchaVO captchaVO) {
        // onSmsRequestComplete and onSmsRequestError close this dialog.
        view.showLoadingDialog();
        loginModel.checkMobileAndSendSms(mobile, captchaVO)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .c(this::onSmsRequestResult, this::onSmsRequestError, this::onSmsRequestComplete);
    }

    /**
     * On code 200 the view restarts its 60-second resend countdown; any other code shows the
     * server message.
     */
    private void onSmsRequestResult(HttpResultBean httpResultBean) throws Exception {
        view.onSmsRequested(httpResultBean);
    }

    private void onSmsRequestError(Throwable throwable) throws Exception {
        view.dismissLoadingDialog();
        view.showSendError(throwable.getMessage());
    }

    private void onSmsRequestComplete() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * The loading dialog opened here is closed by onVerifyError or onVerifyComplete.
     */
    public void verifySmsCode(String phone, String verifyCode) {
        view.showLoadingDialog();
        // Only the phone number and code are filled in; the four remaining arguments are sent as
        // empty strings.
        loginModel.smsLogin(phone, verifyCode, "", "", "", "")
                .flatMap(this::fetchUserInfoIfNeeded)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .c(this::onVerifyResult, this::onVerifyError, this::onVerifyComplete);
    }

    /**
     * Only a code-200 login is acted on. The result is cast to UserAccount and saved via
     * saveConfig before the new-user check runs. Any other code is passed through unchanged so
     * that onVerifyResult can deal with it.
     */
    private ObservableSource<? extends HttpResultBean> fetchUserInfoIfNeeded(HttpResultBean httpResultBean) throws Exception {
        if (httpResultBean.getCode() == 200) {
            com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount result = (com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount) httpResultBean.getResult();
            MyApplication.getInstance().saveConfig(result);
            //判断是不是新用户
            if (!UserInfoManager.getInstance().isNewUser()) {
                return Observable.just(httpResultBean);
            }
            // For a new user, everything downstream receives the bonus call's bean instead of the
            // login bean. The code check in onVerifyResult therefore applies to the bonus
            // response.
            return userModel.doNewUserLoginBounds();
        }
        return Observable.just(httpResultBean);
    }

    /**
     * Three cases. Code 200 posts "RXBUS_LOGIN_SUCCESS" and then leaves the screen. A non-200 bean
     * whose result is a String also leaves the screen, but without the event. Any other non-200
     * bean shows the inline error and clears the input.
     */
    private void onVerifyResult(HttpResultBean httpResultBean) throws Exception {
        if (httpResultBean.getCode() == 200) {
            com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().post("RXBUS_LOGIN_SUCCESS", "");
            view.goBack();
        } else {
            if (httpResultBean.getResult() instanceof String) {
                view.goBack();
            } else {
                view.onVerifyFailed();
            }

        }
    }

    private void onVerifyError(Throwable throwable) throws Exception {
        view.dismissLoadingDialog();
        view.showVerifyError(throwable.getMessage());
    }

    private void onVerifyComplete() throws Exception {
        view.dismissLoadingDialog();
    }
}
