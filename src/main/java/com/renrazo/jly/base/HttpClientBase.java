/*
 * Prepares one OkHttp builder per instance with 10-second timeouts and three interceptors in a
 * fixed order: request signing and headers, logging (built with loggable false) and the backend
 * host rewrite. createRetrofit adds TLS backed by the platform's default trust manager, builds a
 * client from that shared builder and wraps it in Retrofit with scalar and Gson converters and an
 * RxJava2 call adapter. Each call reconfigures the same builder and produces a separate client.
 */
package com.renrazo.jly.base;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SignUtils;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.renrazo.jly.utils.AppUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class HttpClientBase {

    private LoggingInterceptor loggingConfig;

    /**
     * The one setting that points the app at another server: when the system property jly.backend
     * holds a base URL (e.g. the backend stand-in on this machine), every host the code names is
     * served from there, path and query unchanged. Unset, requests go to the hosts as written.
     */
    public static final Interceptor BACKEND_HOSTS = chain -> {
        Request request = chain.request();
        // A value that is not a valid http or https URL also parses to null and leaves the request
        // unchanged. Example: a request on https port 443 with the property set to an http URL on
        // port 8080 is sent over http to that URL's host on port 8080.
        HttpUrl backend = HttpUrl.parse(System.getProperty("jly.backend", ""));
        if (backend == null) {
            return chain.proceed(request);
        }
        // Only scheme, host and port come from the property. The request's own path and query are
        // kept, and any path in the property value is ignored.
        HttpUrl url = request.url().newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    };

    protected OkHttpClient.Builder clientBuilder;//公用参数
    Interceptor headerInterceptor = chain -> {
        Request original = chain.request();

        // 获取 token
        String freshToken = UserInfoManager.getInstance().getAccessToken();
        String version = AppUtil.getAppVersionName(BaseApplication.getContext());

        String timestamp = String.valueOf(SignUtils.currentTimestamp());
        String nonce = SignUtils.randomNonce();

        // 构建参与签名的数据
        JSONObject signParams = new JSONObject();
        String jsonBody = AppUtil.readRequestBody(original);
        if (!TextUtils.isEmpty(jsonBody)) {
            // OrderedField keeps the body's key order. The two values below are then put after
            // those keys, or overwrite them if the body already has the same names. With an empty
            // body, the signature covers only the timestamp and nonce.
            signParams = JSON.parseObject(jsonBody, Feature.OrderedField);
        }
        // The same timestamp and nonce go into the signed map and into the headers. The URL and
        // query are not part of the signature.
        signParams.put("X-TIMESTAMP", timestamp);
        signParams.put("X-NONCE", nonce);

        // 生成签名
        String sign = SignUtils.buildSign(signParams, "YOUR_SIGN_SECRET");

        // 添加 Header 并返回请求
        Request.Builder builder = original.newBuilder()
                .addHeader("X-TIMESTAMP", timestamp)
                .addHeader("X-NONCE", nonce)
                .addHeader("X-Sign", sign)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("X-Access-Token", freshToken)
                .addHeader("X-Access-App", "app")
                .addHeader("appId", "2")
                .addHeader("version", version)
                .addHeader("X-Access-Source", "1");

        // addHeader appends, so a header of the same name already on the request is kept alongside
        // the new one.
        return chain.proceed(builder.build());
    };


    /**
     * Built once per instance from the platform's default TrustManagerFactory and reused by every
     * createRetrofit call.
     */
    public final X509TrustManager trustManager = createSystemTrustManager();

    public HttpClientBase() {
        // 初始化 LoggingConfig
        loggingConfig = new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)           // 控制日志详细程度：BASIC、HEADERS、BODY
                .log(Log.INFO)           // 设置日志打印等级（此处为 INFO）
                .request("Request")         // 请求前缀标签
                .response("Response")        // 响应前缀标签
                .build();

        // The header interceptor runs first, so it signs the original body. BACKEND_HOSTS runs
        // last, so the rewrite happens just before the network, and the logger sees the URL before
        // the rewrite.
        clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(loggingConfig)
                .addInterceptor(BACKEND_HOSTS);
    }

    // 使用系统默认的证书校验
    private static X509TrustManager createSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default certificate store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    protected Retrofit createRetrofit(String baseurl) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
            // If the TLS setup throws, the error is reported and the builder keeps its previous
            // socket factory.
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        // Scalars comes before Gson, so String and primitive bodies are treated as plain text
        // while other types go to Gson.
        return new Retrofit.Builder()
                .baseUrl(baseurl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build())
                .build();
    }
}
