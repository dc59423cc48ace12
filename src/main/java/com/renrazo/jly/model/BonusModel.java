/*
 * Wraps the welfare-task endpoints. Each public method calls createRetrofit with the same base
 * URL, makes a BonusApi proxy from it and returns the Observable for one POST. Methods that take a
 * taskId send a one-entry map as the request body; the others post with no body. The class
 * declares no fields and no method calls another, so this code imposes no order between calls.
 */
package com.renrazo.jly.model;

import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskCenterInfo;
import com.renrazo.jly.base.HttpClientBase;
import com.renrazo.jly.base.HttpResultBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description 福利
 */
public class BonusModel extends HttpClientBase {

    /**
     * Returns a new object on every call rather than a shared one; the class declares no fields of
     * its own.
     */
    public static BonusModel getInstance() {
        return new BonusModel();
    }

    // 获取用户的福利信息
    public Observable<HttpResultBean<TaskCenterInfo>> getUserBounds() {
        // createRetrofit and create run again on every invocation, here and in every method below;
        // the payload is TaskCenterInfo wrapped in HttpResultBean.
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).getUserBounds();
    }

    // 领取新手登录福利
    public Observable<HttpResultBean<String>> claimNewUserLoginBounds(String taskId) {
        // The body map holds one entry, taskId mapped to the given string; a null taskId is still
        // stored, since HashMap accepts null values.
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        // The claim goes to newUserLoginBounds, while doNewUserLoginBounds below goes to
        // userDoNewUserLoginBounds, so the paths do not follow the Java names.
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).newUserLoginBounds(params);
    }

    // 领取书籍分享任务福利
    public Observable<HttpResultBean<String>> shareBookBonus() {
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).shareBookBonus();
    }

    // 领取签到福利
    public Observable<HttpResultBean<String>> signTaskBonus() {
        // signTaskBonus and signTaskBonusOnce post empty bodies to two separate paths, so any
        // once-only limit is not enforced on this side.
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).signTaskBonus();
    }

    // 领取签到福利-仅一次
    public Observable<HttpResultBean<String>> signTaskBonusOnce() {
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).signTaskBonusOnce();
    }

    // 执行新手登录福利
    public Observable<HttpResultBean<String>> doNewUserLoginBounds() {
        // Paired with claimNewUserLoginBounds: this posts an empty body, while the claim sends a
        // taskId.
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).doNewUserLoginBounds();
    }

    // 执行任务-广告商品任务福利
    public Observable<HttpResultBean<String>> doTaskShopVideoBonus() {
        // Posts with no body to userDoTaskShopVideoBouns; doTaskVideoBonus below follows the same
        // shape for userDoTaskVideoBouns.
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).doTaskShopVideoBonus();
    }

    // 执行任务-广告任务福利
    public Observable<HttpResultBean<String>> doTaskVideoBonus() {
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).doTaskVideoBonus();
    }

    // 领取阅读时长福利
    public Observable<HttpResultBean<String>> claimReaderBounds(String taskId) {
        // Same one-key body as the new-user claim; the three reader-duration claims differ only in
        // the interface method, hitting userReaderBounds, userReaderBoundsMore and
        // userReaderBoundsOnce.
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).claimReaderBounds(params);
    }

    // 领取阅读时长更多福利
    public Observable<HttpResultBean<String>> claimReaderBoundsMore(String taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).claimReaderBoundsMore(params);
    }

    // 领取阅读时长-仅一次
    public Observable<HttpResultBean<String>> claimReaderBoundsOnce(String taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).claimReaderBoundsOnce(params);
    }

    // 领取广告商品任务福利
    public Observable<HttpResultBean<String>> videoShopTaskBonus() {
        // The shop-video and video claims each have a base and a More variant mapped to separate
        // paths, and none of the four takes arguments.
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).videoShopTaskBonus();
    }

    // 领取更多广告商品任务福利
    public Observable<HttpResultBean<String>> videoShopTaskBonusMore() {
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).videoShopTaskBonusMore();
    }

    // 领取视频任务福利
    public Observable<HttpResultBean<String>> videoTaskBonus() {
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).videoTaskBonus();
    }

    // 领取更多视频任务福利
    public Observable<HttpResultBean<String>> videoTaskBonusMore() {
        return createRetrofit("https://api.novelreader.example").create(BonusApi.class).videoTaskBonusMore();
    }


    /**
     * @description 福利api访问类
     */
    interface BonusApi {

        /**
         * Every path shares the /api/user/bouns/ prefix and is resolved against the base URL
         * passed to createRetrofit; several paths add a user prefix or differ in spelling from
         * their Java method, so a path cannot be read off the method name.
         */
        @POST("/api/user/bouns/getUserBounds")
        Observable<HttpResultBean<TaskCenterInfo>> getUserBounds();

        @POST("/api/user/bouns/signTaskBonus")
        Observable<HttpResultBean<String>> signTaskBonus();

        @POST("/api/user/bouns/signTaskBonusOnce")
        Observable<HttpResultBean<String>> signTaskBonusOnce();

        @POST("/api/user/bouns/userReaderBounds")
        Observable<HttpResultBean<String>> claimReaderBounds(@Body Map<String, Object> params);

        @POST("/api/user/bouns/userReaderBoundsMore")
        Observable<HttpResultBean<String>> claimReaderBoundsMore(@Body Map<String, Object> params);

        @POST("/api/user/bouns/userReaderBoundsOnce")
        Observable<HttpResultBean<String>> claimReaderBoundsOnce(@Body Map<String, Object> params);

        @POST("/api/user/bouns/userDoTaskShopVideoBouns")
        Observable<HttpResultBean<String>> doTaskShopVideoBonus();

        @POST("/api/user/bouns/videoShopTaskBonus")
        Observable<HttpResultBean<String>> videoShopTaskBonus();

        @POST("/api/user/bouns/videoShopTaskBonusMore")
        Observable<HttpResultBean<String>> videoShopTaskBonusMore();

        @POST("/api/user/bouns/userDoTaskVideoBouns")
        Observable<HttpResultBean<String>> doTaskVideoBonus();

        @POST("/api/user/bouns/videoTaskBonus")
        Observable<HttpResultBean<String>> videoTaskBonus();

        @POST("/api/user/bouns/videoTaskBonusMore")
        Observable<HttpResultBean<String>> videoTaskBonusMore();

        @POST("/api/user/bouns/newUserLoginBounds")
        Observable<HttpResultBean<String>> newUserLoginBounds(@Body Map<String, Object> params);

        @POST("/api/user/bouns/userDoNewUserLoginBounds")
        Observable<HttpResultBean<String>> doNewUserLoginBounds();

        @POST("/api/user/bouns/shareBookBonus")
        Observable<HttpResultBean<String>> shareBookBonus();
    }
}
