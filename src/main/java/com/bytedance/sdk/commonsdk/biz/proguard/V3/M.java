/*
 * Client for the gold-to-VIP exchange. It sends the chosen tier id as the request body of a POST
 * and returns the server's wrapped string result as an Observable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.V3;

import com.renrazo.jly.base.HttpClientBase;
import com.renrazo.jly.base.HttpResultBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description 金币兑换VIP
 */
public class M extends HttpClientBase {

    /**
     * Returns a new instance on every call.
     */
    public static M b() {
        return new M();
    }

    /**
     * 用金币兑换VIP
     *
     * @param id 兑换档位ID
     */
    public Observable<HttpResultBean<String>> e(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // A Retrofit client and an ExchangeApi proxy are built on each call. The request only runs
        // once the returned Observable is subscribed.
        return createRetrofit("https://api.novelreader.example").create(ExchangeApi.class).vipChange(params);
    }

    /**
     * @description 兑换api
     */
    interface ExchangeApi {

        /**
         * @param body id 兑换档位ID
         */
        @POST("/api/user/gold/vipChange")
        Observable<HttpResultBean<String>> vipChange(@Body Map<String, Object> body);
    }
}
