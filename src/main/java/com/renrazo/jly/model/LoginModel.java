/*
 * Builds the login and auth requests: fetching Ali auth info, exchanging a code for an Ali or
 * WeChat token, sending an SMS code along with captcha fields, and logging in by SMS code or
 * WeChat token. Each method fills a body map where one is needed and posts it through a LoginApi
 * proxy made by createRetrofit with the shared base URL. smsLogin and wxLogin return UserAccount,
 * and the others return a String payload. Nothing is stored between calls, so any code or token
 * from one response has to be passed into the next call by the caller.
 */
package com.renrazo.jly.model;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.renrazo.jly.base.HttpClientBase;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description 登录model
 */
public class LoginModel extends HttpClientBase {

    /**
     * Returns a new object on each call; the class declares no fields.
     */
    public static LoginModel getInstance() {
        return new LoginModel();
    }

    /**
     * Posts with no body; the auth info comes back as a plain String inside HttpResultBean.
     */
    public Observable<HttpResultBean<String>> getAliAuthInfo() {
        return createRetrofit("https://api.novelreader.example").create(LoginApi.class).getAliAuthInfo();
    }

    /**
     * The code is wrapped under the single key code; getWxToken below uses the same body shape
     * against the WeChat token path.
     */
    public Observable<HttpResultBean<String>> getAliToken(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return createRetrofit("https://api.novelreader.example").create(LoginApi.class).getAliToken(params);
    }

    public Observable<HttpResultBean<String>> getWxToken(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return createRetrofit("https://api.novelreader.example").create(LoginApi.class).getWxToken(params);
    }

    /**
     * Each of the five captcha fields is added only when captchaVO is non-null and that field is
     * non-null. So a null captchaVO sends just mobile, and a captcha with only token set sends
     * {mobile, token}.
     */
    public Observable<HttpResultBean<String>> checkMobileAndSendSms(String mobile, CaptchaVO captchaVO) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        if (captchaVO != null && captchaVO.getCaptchaType() != null) {
            params.put("captchaType", captchaVO.getCaptchaType());
        }
        if (captchaVO != null && captchaVO.getCaptchaVerification() != null) {
            params.put("captchaVerification", captchaVO.getCaptchaVerification());
        }
        if (captchaVO != null && captchaVO.getPointJson() != null) {
            params.put("pointJson", captchaVO.getPointJson());
        }
        if (captchaVO != null && captchaVO.getResult() != null) {
            params.put("result", captchaVO.getResult());
        }
        if (captchaVO != null && captchaVO.getToken() != null) {
            params.put("token", captchaVO.getToken());
        }
        return createRetrofit("https://api.novelreader.example").create(LoginApi.class).checkMobileAndSendSms(params);
    }

    /**
     * loginSource is fixed at 1 here and in wxLogin. The device fields devCode, model, system and
     * version are passed through unchecked, so nulls are stored as null map values.
     */
    public Observable<HttpResultBean<UserAccount>> smsLogin(String mobile, String smsCode, String devCode, String model, String system, String version) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        params.put("loginSource", 1);
        params.put("devCode", devCode);
        params.put("model", model);
        params.put("system", system);
        params.put("version", version);
        return createRetrofit("https://api.novelreader.example").create(LoginApi.class).smsLogin(params);
    }

    /**
     * The body mirrors smsLogin, with accessToken and openId in place of mobile and smsCode, and
     * the same fixed loginSource and device fields.
     */
    public Observable<HttpResultBean<UserAccount>> wxLogin(String accessToken, String openId, String devCode, String model, String system, String version) {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("openId", openId);
        params.put("loginSource", 1);
        params.put("devCode", devCode);
        params.put("model", model);
        params.put("system", system);
        params.put("version", version);
        return createRetrofit("https://api.novelreader.example").create(LoginApi.class).wxLogin(params);
    }

    /**
     * @description 登录api
     */
    interface LoginApi {
        /**
         * @description 获取Ali auth info
         */
        @POST("/api/auth/ali/getAliAuthInfo")
        Observable<HttpResultBean<String>> getAliAuthInfo();

        /**
         * @description 获取ali token
         */
        @POST("/api/auth/ali/getAliToken")
        Observable<HttpResultBean<String>> getAliToken(@Body Map<String, Object> params);

        //code换取微信token
        @POST("/api/auth/wx/getWxToken")
        Observable<HttpResultBean<String>> getWxToken(@Body Map<String, Object> params);

        /**
         * @description 检查 mobile 和 send sms
         */
        @POST("/api/user/login/checkMobileLoginUserAndSendSms")
        Observable<HttpResultBean<String>> checkMobileAndSendSms(@Body Map<String, Object> params);

        /**
         * @description sms 登录
         */
        @POST("/api/user/login/smsLogin")
        Observable<HttpResultBean<UserAccount>> smsLogin(@Body Map<String, Object> params);

        /**
         * @description 微信登录
         */
        @POST("/api/user/login/wxLogin")
        Observable<HttpResultBean<UserAccount>> wxLogin(@Body Map<String, Object> params);
    }
}
