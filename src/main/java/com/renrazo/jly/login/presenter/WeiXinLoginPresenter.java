/*
 * Finishes a WeChat login from the authorization code passed to loginByWeChatCode. getWxToken
 * exchanges the code, and parseWeChatToken reads openid and access_token from the JSON-string
 * result and sends them to LoginModel.wxLogin. fetchUserInfoIfNeeded then saves the account and,
 * for a new user, swaps in the BonusModel response. onLoginResult posts the login-success event
 * and leaves WeChatLoginActivity, or shows the server message. A failure at any step reaches
 * onLoginError, which shows the error message as a toast.
 */
package com.renrazo.jly.login.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.login.view.WeChatLoginActivity;
import com.renrazo.jly.model.BonusModel;
import com.renrazo.jly.model.LoginModel;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class WeiXinLoginPresenter extends BasePresenter<WeChatLoginActivity> {

    private static final LoginModel loginModel = LoginModel.getInstance();

    private BonusModel userModel = BonusModel.getInstance();

    public WeiXinLoginPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Each flatMap runs only after the previous response arrives: token exchange, then wxLogin,
     * then the optional bonus request.
     */
    public void loginByWeChatCode(String code) {
        view.showLoadingDialog();
        loginModel.getWxToken(code)
                .flatMap(WeiXinLoginPresenter::parseWeChatToken)
                .flatMap(this::fetchUserInfoIfNeeded)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .c(this::onLoginResult, this::onLoginError, this::onLoginComplete);
    }

    /**
     * Static, so it can only reach the static loginModel. On code 200 the result must be a JSON
     * string; it is cast to String and parsed with fastjson. Any other code becomes an error
     * carrying the server message, which skips wxLogin and the bonus step and ends in
     * onLoginError.
     */
    private static ObservableSource<? extends HttpResultBean> parseWeChatToken(HttpResultBean httpResultBean) throws Exception {
        if (httpResultBean.getCode() == 200) {
            JSONObject jsonObject = JSON.parseObject((String) httpResultBean.getResult());
            String openid = jsonObject.getString("openid");
            String access_token = jsonObject.getString("access_token");
            //告诉后台微信的登录信息
            return loginModel.wxLogin(access_token, openid, "", "", "", "");
        }
        return Observable.error(new Exception(httpResultBean.getMessage()));
    }

    /**
     * Same logic as in the SMS presenter. On code 200 the UserAccount is saved before the new-user
     * check, and a new user's bean is replaced by the bonus response. Non-200 beans pass through
     * unchanged.
     */
    private ObservableSource<? extends HttpResultBean> fetchUserInfoIfNeeded(HttpResultBean httpResultBean) throws Exception {
        if (httpResultBean.getCode() == 200) {
            com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount result = (com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount) httpResultBean.getResult();
            MyApplication.getInstance().saveConfig(result);
            //判断是不是新用户
            if (!UserInfoManager.getInstance().isNewUser()) {
                return Observable.just(httpResultBean);
            }
            return userModel.doNewUserLoginBounds();
        }
        return Observable.just(httpResultBean);
    }

    /**
     * A non-200 bean with a String result still leaves the screen. Other non-200 beans only show
     * the message, and the user stays on this screen.
     */
    private void onLoginResult(HttpResultBean httpResultBean) throws Exception {
        if (httpResultBean.getCode() == 200) {
            com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().post("RXBUS_LOGIN_SUCCESS", "");
            view.goBack();
        } else {
            if (httpResultBean.getResult() instanceof String) {
                view.goBack();
            } else {
                view.showToast(httpResultBean.getMessage());
            }
        }
    }

    private void onLoginError(Throwable throwable) throws Exception {
        view.showToast(throwable.getMessage());
    }

    /**
     * Closes the loading dialog that loginByWeChatCode opened.
     */
    private void onLoginComplete() throws Exception {
        view.dismissLoadingDialog();
    }
}
