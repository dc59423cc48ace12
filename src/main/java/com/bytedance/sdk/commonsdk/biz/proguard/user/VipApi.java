/*
 * Wraps the two VIP endpoints, the product list and payment-order creation. Each call builds a
 * Retrofit client for the same base URL through HttpClientBase.createRetrofit, creates a
 * VipService proxy and returns its Observable. The request runs only when a caller subscribes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.user;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ProductInfo;
import com.renrazo.jly.base.HttpClientBase;
import com.renrazo.jly.base.HttpResultBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description VIP：会员商品列表和下单
 */
public class VipApi extends HttpClientBase {

    /**
     * Returns a new VipApi on every call.
     */
    public static VipApi newInstance() {
        return new VipApi();
    }

    // 获取VIP会员商品列表
    public Observable<HttpResultBean<List<ProductInfo>>> getVipPayConfig() {
        return createRetrofit("https://api.novelreader.example").create(VipService.class).getVipPayConfig();
    }

    /**
     * 创建VIP支付订单，返回的订单数据是字符串：微信为 JSON，支付宝为订单信息
     *
     * @param activeId 商品ID
     * @param payType  1 微信，2 支付宝
     */
    public Observable<HttpResultBean<String>> createVipPayOrder(String activeId, String payType) {
        // Through @Body this map becomes the request body under the keys activeId and payType;
        // payType takes the 1/2 codes documented above.
        Map<String, Object> params = new HashMap<>();
        params.put("activeId", activeId);
        params.put("payType", payType);
        return createRetrofit("https://api.novelreader.example").create(VipService.class).createVipPayOrder(params);
    }

    /**
     * @description VIP api
     */
    interface VipService {

        @POST("/api/user/vip/getVipPayConfig")
        Observable<HttpResultBean<List<ProductInfo>>> getVipPayConfig();

        /**
         * @param body activeId 商品ID payType 支付方式
         */
        @POST("/api/user/vip/createVipPayOrder")
        Observable<HttpResultBean<String>> createVipPayOrder(@Body Map<String, Object> body);
    }
}
