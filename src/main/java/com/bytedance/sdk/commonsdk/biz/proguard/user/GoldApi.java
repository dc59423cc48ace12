/*
 * Wraps the gold endpoints. Each public method builds a fresh Retrofit client through
 * createRetrofit, creates a GoldService proxy and returns its Observable without subscribing.
 * Methods with parameters send a map as the request body, and the rest post with no body. Nothing
 * is cached between calls, and no schedulers are applied here, so threading is left to the caller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.user;

import com.bytedance.sdk.commonsdk.biz.proguard.e3.b;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.g;
import com.renrazo.jly.base.HttpClientBase;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description 金币：金币明细、提现配置、提现、用金币解锁听书和免广告阅读
 */
public class GoldApi extends HttpClientBase {

    /**
     * Returns a new GoldApi on every call.
     */
    public static GoldApi newInstance() {
        // The class holds no state, so separate instances behave the same.
        return new GoldApi();
    }

    /**
     * 分页获取金币明细
     *
     * @param type 0 全部，2 兑换记录，3 提现记录
     */
    public Observable<HttpResultBean<PageBean<List<g>>>> getGoldRecordPage(int current, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);
        // The page size is fixed at 10 records. current selects the page.
        params.put("size", 10);
        params.put("type", type);
        // A new Retrofit client and service proxy are created on every call. The request runs only
        // when the returned Observable is subscribed.
        return createRetrofit("https://api.novelreader.example").create(GoldService.class).getUserGoldsRecordPage(params);
    }

    // 获取现金提现和兑换VIP的配置
    public Observable<HttpResultBean<b>> getCashOutConfig() {
        // POST with no body. The reply's data is typed as b.
        return createRetrofit("https://api.novelreader.example").create(GoldService.class).getCashChangeConfig();
    }

    /**
     * 现金提现
     *
     * @param id        提现档位ID
     * @param moneyType 1 微信，2 支付宝
     */
    public Observable<HttpResultBean<String>> cashOut(String id, int moneyType) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The payout channel is sent as an int. The tier id is passed through as given.
        params.put("moneyType", moneyType);
        return createRetrofit("https://api.novelreader.example").create(GoldService.class).cashDraw(params);
    }

    // 用金币解锁听书章节
    public Observable<HttpResultBean<String>> unlockListenChapter() {
        // POST with no body. The reply's data is a String.
        return createRetrofit("https://api.novelreader.example").create(GoldService.class).unlockListenChapter();
    }

    // 用金币解锁听书
    public Observable<HttpResultBean<String>> unlockListenBook() {
        return createRetrofit("https://api.novelreader.example").create(GoldService.class).unlockListenBook();
    }

    // 用金币兑换免广告阅读
    public Observable<HttpResultBean<String>> getNoAdBooks() {
        // POST with no body. The method name differs from its comment, but it calls the
        // getNoAdBooks endpoint.
        return createRetrofit("https://api.novelreader.example").create(GoldService.class).getNoAdBooks();
    }

    /**
     * @description 金币api
     */
    interface GoldService {

        /**
         * @param body current 页码 size 每页数量 type 记录类型
         */
        @POST("/api/user/gold/getUserGoldsRecordPage")
        Observable<HttpResultBean<PageBean<List<g>>>> getUserGoldsRecordPage(@Body Map<String, Object> body);

        /**
         * The request carries no body.
         */
        @POST("/api/user/gold/getCashChangeConfig")
        Observable<HttpResultBean<b>> getCashChangeConfig();

        /**
         * @param body id 提现档位ID moneyType 1 微信 2 支付宝
         */
        @POST("/api/user/gold/cashDraw")
        Observable<HttpResultBean<String>> cashDraw(@Body Map<String, Object> body);

        @POST("/api/user/gold/unlockListenChapter")
        Observable<HttpResultBean<String>> unlockListenChapter();

        @POST("/api/user/gold/unlockListenBook")
        Observable<HttpResultBean<String>> unlockListenBook();

        @POST("/api/user/gold/getNoAdBooks")
        Observable<HttpResultBean<String>> getNoAdBooks();
    }
}
