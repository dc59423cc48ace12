/*
 * Fetches a user's past feedback page by page and submits new feedback. Each method builds a body
 * map and posts it through a FeedbackApi proxy made by createRetrofit with the shared base URL.
 * The two methods are independent and keep no state between calls.
 */
package com.renrazo.jly.model;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HelpRecord;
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
 * @description 意见反馈模块model
 */
public class FeedbackModel extends HttpClientBase {

    public static FeedbackModel getInstance() {
        return new FeedbackModel();
    }

    // 获取意见反馈的历史数据
    public Observable<HttpResultBean<PageBean<List<HelpRecord>>>> getHelpBackPage(int index) {
        // The page size is fixed at 10 and index is put under current unchanged, e.g. index 3
        // gives {current=3, size=10}; the index is not shifted or checked here.
        Map<String, Object> params = new HashMap<>();
        params.put("current", index);
        params.put("size", 10);
        return createRetrofit("https://api.novelreader.example").create(FeedbackApi.class).getUserHelpBackPage(params);
    }

    /**
     *  提交意见反馈
     */
    public Observable<HttpResultBean<String>> submitHelpBack(String content, String images) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // images is sent only when non-null and non-empty, so both null and "" leave the key out;
        // content is always put, even when null.
        if (!TextUtils.isEmpty(images)) {
            params.put("images", images);
        }
        return createRetrofit("https://api.novelreader.example").create(FeedbackApi.class).submitHelpBack(params);
    }

    /**
     * @description 意见反馈api
     */
    interface FeedbackApi {

        /**
         * @description 获取意见反馈的历史数据
         */
        @POST("/api/user/help/getUserHelpBackPage")
        Observable<HttpResultBean<PageBean<List<HelpRecord>>>> getUserHelpBackPage(@Body Map<String, Object> params);

        /**
         * @description 提交意见反馈
         */
        @POST("/api/user/help/submit/user/helpBack")
        Observable<HttpResultBean<String>> submitHelpBack(@Body Map<String, Object> params);
    }
}
