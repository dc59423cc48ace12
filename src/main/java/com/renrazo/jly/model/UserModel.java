/*
 * Wraps the user-account endpoints of one backend in RxJava Observables and runs three multi-step
 * flows that report through ActionCallback. The simple methods build a request body map, leave out
 * empty arguments, and return the Observable from a UserApi proxy made on each call. bindMobile
 * and changeMobile first call a check endpoint. Only on code 200 do they flatMap into the real
 * bind or change request. bindWx adds an earlier step: it trades an auth code for a token through
 * LoginModel and stores openid and access_token in instance fields before the check runs. Final
 * responses go to static handlers that save a returned UserAccount through MyApplication, show a
 * toast and notify the callback.
 */
package com.renrazo.jly.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.InviteStats;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserProfile;
import com.bytedance.sdk.commonsdk.biz.proguard.entity.BindCheckResult;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.HttpClientBase;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;
import com.rxjava.rxlife.BaseScope;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * An instance carries state only from bindWx. Two bindWx flows running on one instance write the
 * same openId and accessToken fields, so a later token response can overwrite the credentials
 * before the earlier flow's bind request reads them.
 */
public class UserModel extends HttpClientBase {
    /**
     * Taken from LoginModel.getInstance(). Only bindWx uses it, for the getWxToken step.
     */
    private LoginModel smsModel;

    /**
     * Set from the openid key of the token response in onWxAuthResult and read back in
     * onBindWxCheckResult. It stays empty until a bindWx flow gets code 200 from getWxToken.
     */
    private String openId;
    /**
     * Set from the access_token key in onWxAuthResult alongside openId. Both are read together
     * when the bind request is built.
     */
    private String accessToken;

    public static UserModel newInstance() {
        return new UserModel();
    }

    public UserModel() {
        smsModel = LoginModel.getInstance();
        // With these empty defaults, calling bindWxAccount(getAccessToken(), getOpenId()) before
        // any Wx auth sends a body with neither key, because empty values are skipped.
        openId = "";
        accessToken = "";
    }


    /**
     * Each call builds a client for the base URL through createRetrofit and creates a new UserApi
     * proxy. This endpoint is a POST with no body, and Retrofit's Observable sends nothing until
     * it is subscribed.
     */
    public Observable<HttpResultBean<InviteStats>> fetchInviteUserInfo() {
        return createRetrofit("https://api.reader.example").create(UserApi.class).getInviteUserInfo();
    }

    public Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> getUserInfo() {
        return createRetrofit("https://api.reader.example").create(UserApi.class).getUserInfo();
    }

    public Observable<HttpResultBean<List<UserProfile>>> fetchLastInviteUsers() {
        return createRetrofit("https://api.reader.example").create(UserApi.class).getUserLastInviteUserList();
    }


    /**
     * The page size is fixed at 10. For page 3 the body is {current: 3, size: 10}.
     */
    public Observable<HttpResultBean<PageBean<List<UserProfile>>>> fetchInviteUserPage(int page) {
        Map<String, Object> body = new HashMap<>();
        body.put("current", page);
        body.put("size", 10);
        return createRetrofit("https://api.reader.example").create(UserApi.class).getUserInviteUserPage(body);
    }

    /**
     * Second step of bindMobile. It receives the bindLoginMobileCheck response and decides whether
     * the bind request is sent.
     */
    private ObservableSource<? extends HttpResultBean> onMobileCheckResult(String mobile, String smsCode, HttpResultBean<BindCheckResult> result) throws Exception {
        Integer code = result.getCode();
        // Any code other than 200, including 1000, is passed downstream unchanged for onBindResult
        // to report. Code 1000 then goes to onCheckResult and every other code goes to
        // onResult(false, message).
        if (code != 200 && code != 1000) {
            return Observable.just(result);
        }
        if (code == 1000) {
            return Observable.just(result);
        }
        // Only code 200 reaches here. The bind request with the same mobile and smsCode replaces
        // the check response in the stream, so onBindResult sees the bind response, whose result
        // is a UserAccount.
        return bindLoginMobile(mobile, smsCode);
    }

    /**
     * Handles whichever response reaches the end of bindMobile, either the bind response or the
     * passed-through check response. Code 200 with a UserAccount saves it, toasts and calls
     * onResult(true, null). Code 200 with any other result does nothing. Code 1000 with a
     * BindCheckResult calls onCheckResult, and code 500 calls onResult(false, message).
     */
    private static void onBindResult(final ActionCallback callback, HttpResultBean<Object> result) throws Exception {
        if (result.getCode() == 200) {
            Object data = result.getResult();
            if (data instanceof com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount) {
                com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount userAccount = (com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount) data;
                // The account is saved before the toast and before the callback is told of
                // success.
                MyApplication.getInstance().saveConfig(userAccount);
                ToastUtils.showToast("恭喜您，绑定手机号成功");
                if (callback != null) {
                    callback.onResult(Boolean.TRUE, null);
                }
            }
        } else if (result.getCode() == 1000) {
            Object data = result.getResult();
            if (data instanceof BindCheckResult) {
                BindCheckResult checkResult = (BindCheckResult) data;
                if (callback != null) {
                    callback.onCheckResult(checkResult);
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(Boolean.FALSE, result.getMessage());
            }
        }
    }

    /**
     * Every error is reported with the same fixed network-failure text. The throwable is not
     * inspected.
     */
    private static void onBindError(final ActionCallback callback, Throwable e) throws Exception {
        if (callback != null) {
            callback.onResult(Boolean.FALSE, "网络异常，请检查网络联连后重试");
        }
    }

    /**
     * The completion lambda calls this. onBindError does not call complete(), so a callback that
     * ends its loading state in complete() must also end it in onResult(false, ...).
     */
    private static void onBindComplete(final ActionCallback callback) throws Exception {
        if (callback != null) {
            callback.complete();
        }
    }

    /**
     * Works like onBindResult but has no 1000 branch. Any non-200 code, including one passed
     * through from the change check, goes to onResult(false, message), so the change flow never
     * calls onCheckResult.
     */
    private static void onChangeMobileResult(final ActionCallback callback, HttpResultBean<Object> result) throws Exception {
        if (result.getCode() == 200) {
            Object data = result.getResult();
            if (data instanceof com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount) {
                com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount userAccount = (com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount) data;
                MyApplication.getInstance().saveConfig(userAccount);
                ToastUtils.showToast("更换手机号成功");
                if (callback != null) {
                    callback.onResult(Boolean.TRUE, null);
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(Boolean.FALSE, result.getMessage());
            }
        }
    }

    private static void onChangeMobileError(final ActionCallback callback, Throwable e) throws Exception {
        if (callback != null) {
            callback.onResult(Boolean.FALSE, "网络异常，请检查网络联连后重试");
        }
    }

    private static void onChangeMobileComplete(final ActionCallback callback) throws Exception {
        if (callback != null) {
            callback.complete();
        }
    }

    /**
     * Only a 200 from changeLoginMobileCheck moves on to changeLoginMobile, and the check's String
     * result is discarded. Any other response is passed on unchanged for onChangeMobileResult to
     * report.
     */
    private ObservableSource<? extends HttpResultBean> onChangeMobileCheckResult(String currentMobile, String mobile, String smsCode, HttpResultBean<String> result) throws Exception {
        if (result.getCode() != 200) {
            return Observable.just(result);
        }
        return changeLoginMobile(currentMobile, mobile, smsCode);
    }

    /**
     * First step after getWxToken in bindWx. Unlike the other check steps it returns a typed
     * stream, because the next step needs the BindCheckResult.
     */
    private ObservableSource<HttpResultBean<BindCheckResult>> onWxAuthResult(HttpResultBean<String> result)
            throws Exception {
        // A failed token exchange becomes an error signal carrying the server message instead of a
        // result, so it leaves the normal result path of the chain.
        if (result.getCode() != 200) {
            return Observable.error(new Exception(result.getMessage()));
        }
        // The token result is a JSON string. Its openid and access_token values are kept in fields
        // because onBindWxCheckResult needs them after the check, which returns only a
        // BindCheckResult.
        JSONObject jsonObject = JSON.parseObject(result.getResult());
        this.openId = jsonObject.getString("openid");
        this.accessToken = jsonObject.getString("access_token");
        return checkBindWx(this.accessToken, this.openId);
    }

    /**
     * Uses the same gate as onMobileCheckResult: only a 200 from bindWxCheck proceeds. It binds
     * with the credentials saved by onWxAuthResult, so that method must have run first on this
     * instance.
     */
    private ObservableSource<? extends HttpResultBean> onBindWxCheckResult(HttpResultBean<BindCheckResult> result) throws Exception {
        Integer code = result.getCode();
        if (code != 200 && code != 1000) {
            return Observable.just(result);
        }
        if (code == 1000) {
            return Observable.just(result);
        }
        return bindWxAccount(this.accessToken, this.openId);
    }

    /**
     * Makes the same three-way split as onBindResult with a different success toast. Code 200 with
     * a UserAccount succeeds, code 1000 with a BindCheckResult goes to onCheckResult, and any
     * other code fails with the server message.
     */
    private static void onBindWxResult(final ActionCallback callback, HttpResultBean<Object> result) throws Exception {
        if (result.getCode() == 200) {
            Object data = result.getResult();
            if (data instanceof com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount) {
                com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount userAccount = (com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount) data;
                MyApplication.getInstance().saveConfig(userAccount);
                ToastUtils.showToast("绑定成功");
                if (callback != null) {
                    callback.onResult(Boolean.TRUE, null);
                }
            }
        } else if (result.getCode() == 1000) {
            Object data = result.getResult();
            if (data instanceof BindCheckResult) {
                BindCheckResult checkResult = (BindCheckResult) data;
                if (callback != null) {
                    callback.onCheckResult(checkResult);
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(Boolean.FALSE, result.getMessage());
            }
        }
    }

    /**
     * Ignores the throwable, including the server message wrapped by onWxAuthResult, and reports
     * the fixed network-failure text.
     */
    private static void onBindWxError(final ActionCallback callback, Throwable e) throws Exception {
        if (callback != null) {
            callback.onResult(Boolean.FALSE, "网络异常，请检查网络联连后重试");
        }
    }

    /**
     * Reached only from the completion lambda of bindWx.
     */
    private static void onBindWxComplete(final ActionCallback callback) throws Exception {
        if (callback != null) {
            callback.complete();
        }
    }

    /**
     * Neither argument is required. A null or empty token or id is left out of the body rather
     * than sent.
     */
    public Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> bindAliAccount(String accessToken, String openId) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(accessToken)) {
            body.put("accessToken", accessToken);
        }
        if (!TextUtils.isEmpty(openId)) {
            body.put("openId", openId);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).bindAliAccount(body);
    }


    /**
     * @param accessToken 微信授权获取到的accessToken
     * @param openId      微信授权获取到的openId
     */
    public Observable<HttpResultBean<BindCheckResult>> checkBindWx(String accessToken, String openId) {
        // Called by onWxAuthResult with freshly parsed values. TextUtils.isEmpty is true for null
        // as well as empty, so a key missing from the token JSON simply drops out of the body.
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(accessToken)) {
            body.put("accessToken", accessToken);
        }
        if (!TextUtils.isEmpty(openId)) {
            body.put("openId", openId);
        }
        // The response code drives onBindWxCheckResult: 200 binds, 1000 carries a BindCheckResult
        // to the callback, and anything else fails.
        return createRetrofit("https://api.reader.example").create(UserApi.class).bindWxCheck(body);
    }

    /**
     * @param accessToken 微信授权获取到的accessToken
     * @param openId      微信授权获取到的openId
     */
    public Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> bindWxAccount(String accessToken, String openId) {
        // Reached from onBindWxCheckResult only after bindWxCheck returned 200, with the same
        // token and id.
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(accessToken)) {
            body.put("accessToken", accessToken);
        }
        if (!TextUtils.isEmpty(openId)) {
            body.put("openId", openId);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).bindWxAccount(body);
    }


    /**
     * Each captcha field is copied only when captchaVO and that field are non-null, checked field
     * by field, so a null captchaVO sends only mobile. Mobile is also skipped when it is empty,
     * not just when it is null.
     */
    public Observable<HttpResultBean<String>> checkCancelSms(String mobile, CaptchaVO captchaVO) {
        Map<String, Object> body = new HashMap<>();
        if (captchaVO != null && captchaVO.getCaptchaType() != null) {
            body.put("captchaType", captchaVO.getCaptchaType());
        }
        if (captchaVO != null && captchaVO.getCaptchaVerification() != null) {
            body.put("captchaVerification", captchaVO.getCaptchaVerification());
        }
        if (captchaVO != null && captchaVO.getPointJson() != null) {
            body.put("pointJson", captchaVO.getPointJson());
        }
        if (captchaVO != null && captchaVO.getResult() != null) {
            body.put("result", captchaVO.getResult());
        }
        if (captchaVO != null && captchaVO.getToken() != null) {
            body.put("token", captchaVO.getToken());
        }
        if (!TextUtils.isEmpty(mobile)) {
            body.put("mobile", mobile);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).checkCancelUserSendSms(body);
    }

    /**
     * An empty or null smsCode produces an empty body.
     */
    public Observable<HttpResultBean<String>> cancelUser(String smsCode) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(smsCode)) {
            body.put("smsCode", smsCode);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).cancelUser(body);
    }

    /**
     * Returns the server's updated UserAccount. Unlike the bind and change flows, nothing here
     * saves it, so the caller must do so.
     */
    public Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> changeAvatar(String avatar) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(avatar)) {
            body.put("avatar", avatar);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).changeUserAvatar(body);
    }


    /**
     * Check step for changeMobile. Only its code is used by onChangeMobileCheckResult.
     */
    public Observable<HttpResultBean<String>> checkChangeLoginMobile(String currentMobile, String mobile) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(currentMobile)) {
            body.put("currentMobile", currentMobile);
        }
        if (!TextUtils.isEmpty(mobile)) {
            body.put("mobile", mobile);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).changeLoginMobileCheck(body);
    }


    /**
     * Check step for bindMobile. Its BindCheckResult is what onCheckResult receives on code 1000.
     */
    public Observable<HttpResultBean<BindCheckResult>> checkBindLoginMobile(String mobile) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(mobile)) {
            body.put("mobile", mobile);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).bindLoginMobileCheck(body);
    }

    /**
     * Sent by onMobileCheckResult only after the check returned 200, and can also be called
     * directly without the check.
     */
    public Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> bindLoginMobile(String mobile, String smsCode) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(mobile)) {
            body.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(smsCode)) {
            body.put("smsCode", smsCode);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).bindLoginMobile(body);
    }


    /**
     * Sent by onChangeMobileCheckResult with the same currentMobile and mobile that passed the
     * check, plus smsCode.
     */
    public Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> changeLoginMobile(String currentMobile, String mobile, String smsCode) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(currentMobile)) {
            body.put("currentMobile", currentMobile);
        }
        if (!TextUtils.isEmpty(mobile)) {
            body.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(smsCode)) {
            body.put("smsCode", smsCode);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).changeLoginMobile(body);
    }

    /**
     * The userLove value is sent as given; an empty one sends an empty body.
     */
    public Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> changeLove(String userLove) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(userLove)) {
            body.put("userLove", userLove);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).changeUserLove(body);
    }

    public Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> changeNickName(String nickName) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(nickName)) {
            body.put("nickName", nickName);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).changeNickName(body);
    }


    /**
     * The invite code is sent under the key parentSerialNo, matching the UserApi doc for this
     * endpoint.
     */
    public Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> changeInviteCode(String inviteCode) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(inviteCode)) {
            body.put("parentSerialNo", inviteCode);
        }
        return createRetrofit("https://api.reader.example").create(UserApi.class).changeUserInviteCode(body);
    }


    /**
     * 绑定手机号
     */
    public void bindMobile(BaseScope scope, String mobile, String smsCode, final ActionCallback callback) {
        // The check must pass before the bind is sent, and the flatMap swaps in the bind stream
        // only on 200. The stream can then hold either a bind response or a check response, so the
        // handlers take HttpResultBean<Object> and test the result with instanceof. The three
        // lambdas route to onBindResult, onBindError and onBindComplete.
        checkBindLoginMobile(mobile)
                .flatMap(result -> onMobileCheckResult(mobile, smsCode, result))
                .compose(ResponseTransformer::transform)
                .compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer.create(Boolean.FALSE))
                .as(g.c(scope))
                .c(result -> onBindResult(callback, result), e -> UserModel.onBindError(callback, e), () -> onBindComplete(callback));
    }


    /**
     * 更换手机号
     */
    public void changeMobile(BaseScope scope, String currentMobile, String mobile, String smsCode, final ActionCallback callback) {
        // Two requests run in order, changeLoginMobileCheck and then changeLoginMobile on 200. The
        // lambdas route to onChangeMobileResult, onChangeMobileError and onChangeMobileComplete.
        checkChangeLoginMobile(currentMobile, mobile)
                .flatMap(result -> onChangeMobileCheckResult(currentMobile, mobile, smsCode, result))
                .compose(ResponseTransformer::transform)
                .compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer.create(Boolean.FALSE))
                .as(g.c(scope))
                .c(result -> onChangeMobileResult(callback, result), e -> UserModel.onChangeMobileError(callback, e), () -> onChangeMobileComplete(callback));
    }

    /**
     * 绑定微信
     */
    public void bindWx(BaseScope scope, String code, final ActionCallback callback) {
        // Three requests run in order: getWxToken(code), bindWxCheck with the parsed credentials,
        // and bindWxAccount only on 200. The credentials pass between the later steps through the
        // openId and accessToken fields, not through the stream.
        smsModel.getWxToken(code)
                .flatMap(this::onWxAuthResult)
                .flatMap(result -> onBindWxCheckResult(result))
                .compose(ResponseTransformer::transform)
                .compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer.create(Boolean.FALSE))
                .as(g.c(scope))
                .c(result -> onBindWxResult(callback, result), e -> UserModel.onBindWxError(callback, e), () -> onBindWxComplete(callback));
    }


    /**
     * Returns the openid from the last token response this instance parsed, or an empty string if
     * there was none. Nothing clears it after binding.
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * Same lifetime as getOpenId: it holds the last parsed access_token or stays empty.
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Each method is a POST to a path relative to the base URL given to createRetrofit. Methods
     * that take a map send it as the request body, and the three parameterless ones send no body.
     */
    public interface UserApi {

        /**
         * 检查能否绑定微信
         *
         * @param body accessToken 微信授权返回的accessToken
         *             openId 微信授权返回的openid
         */
        @POST("/api/user/bindWxCheck")
        Observable<HttpResultBean<BindCheckResult>> bindWxCheck(@Body Map<String, Object> body);

        /**
         * 绑定微信
         *
         * @param body accessToken 微信授权返回的accessToken
         *             openId 微信授权返回的openid
         */
        @POST("/api/user/bindWxAccount")
        Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> bindWxAccount(@Body Map<String, Object> body);

        /**
         * 绑定支付宝
         *
         * @param body accessToken
         *             openId
         */
        @POST("/api/user/bindAliAccount")
        Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> bindAliAccount(@Body Map<String, Object> body);


        /**
         * 检查发送短信
         *
         * @param body captchaType captchaVerification pointJson result token
         *             mobile 手机号
         */
        @POST("/api/user/checkCancelUserSendSms")
        Observable<HttpResultBean<String>> checkCancelUserSendSms(@Body Map<String, Object> body);


        /**
         * 注销账号
         *
         * @param body smsCode 短信验证码
         */
        @POST("/api/user/cancelUser")
        Observable<HttpResultBean<String>> cancelUser(@Body Map<String, Object> body);


        /**
         * 更换头像
         *
         * @param body avatar 图片地址
         */
        @POST("/api/user/changeUserAvatar")
        Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> changeUserAvatar(@Body Map<String, Object> body);


        /**
         * 检查更换手机号
         *
         * @param body currentMobile 当前手机号
         *             mobile 手机号
         */
        @POST("/api/user/changeLoginMobileCheck")
        Observable<HttpResultBean<String>> changeLoginMobileCheck(@Body Map<String, Object> body);


        /**
         * 检查手机号
         *
         * @param body mobile 手机号
         */
        @POST("/api/user/bindLoginMobileCheck")
        Observable<HttpResultBean<BindCheckResult>> bindLoginMobileCheck(@Body Map<String, Object> body);


        /**
         * 绑定手机号
         *
         * @param body mobile 手机号
         *             smsCode 短信验证码
         */
        @POST("/api/user/bindLoginMobile")
        Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> bindLoginMobile(@Body Map<String, Object> body);


        /**
         * 更换手机号
         *
         * @param body currentMobile 当前手机号
         *             mobile 手机号
         *             smsCode 短信验证码
         */
        @POST("/api/user/changeLoginMobile")
        Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> changeLoginMobile(@Body Map<String, Object> body);


        /**
         * 更换喜欢
         *
         * @param body userLove
         */
        @POST("/api/user/changeUserLove")
        Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> changeUserLove(@Body Map<String, Object> body);

        /**
         * 更换用户昵称
         *
         * @param body nickName 昵称
         */
        @POST("/api/user/changeNickName")
        Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> changeNickName(@Body Map<String, Object> body);

        /**
         * 更换用户邀请码
         *
         * @param body parentSerialNo 邀请码
         */
        @POST("/api/user/changeUserInviteCode")
        Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> changeUserInviteCode(@Body Map<String, Object> body);

        /**
         * 获取本人邀请信息
         */
        @POST("/api/user/getInviteUserInfo")
        Observable<HttpResultBean<InviteStats>> getInviteUserInfo();

        /**
         * POST without a body that returns the current account. getUserInfo passes it on without
         * saving it.
         */
        @POST("/api/user/getUserInfo")
        Observable<HttpResultBean<com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount>> getUserInfo();


        /**
         * 获取本人最近邀请列表
         */
        @POST("/api/user/getUserLastInviteUserList")
        Observable<HttpResultBean<List<UserProfile>>> getUserLastInviteUserList();


        /**
         * 分页获取本人邀请列表
         *
         * @param body current 页码
         *             size 每页数量
         */
        @POST("/api/user/getUserInviteUserPage")
        Observable<HttpResultBean<PageBean<List<UserProfile>>>> getUserInviteUserPage(@Body Map<String, Object> body);

    }


    /**
     * Outcome listener for bindMobile, changeMobile and bindWx. Every handler checks it for null,
     * so passing null still runs the flow with its side effects of saved config and toast.
     */
    public interface ActionCallback {


        /**
         * Called only on code 1000 with a BindCheckResult, and only in the bindMobile and bindWx
         * flows.
         */
        void onCheckResult(BindCheckResult bindCheckResult);

        /**
         * true success
         * false error
         */
        void onResult(Boolean valid, String tips);


        /**
         * Called from the completion lambda of each flow and never from its error handler.
         */
        void complete();
    }
}
