/*
 * Holds the single application instance, a lazily created API object from WXEntryActivity, a
 * UserAccount cached in memory and stored as JSON in shared preferences, and the process-wide
 * error setup. getConfig serves the cached account first and otherwise parses the stored JSON.
 * saveConfig and clearConfig keep memory and storage in step. onCreate sets the instance before
 * any other setup, registers the foreground tracker, routes Glide loads through OkHttp with the
 * backend-host interceptor, and installs the error handlers.
 */
package com.renrazo.jly;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.AppForegroundTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.renrazo.jly.base.HttpClientBase;
import com.renrazo.jly.wxapi.WXEntryActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.jsoup.internal.StringUtil;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class MyApplication extends BaseApplication {
    /**
     * Set in onCreate; null before that.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Null means not yet loaded, nothing stored, or cleared.
     */
    private static UserAccount cachedConfig;

    public static Boolean isDebug() {
        return Boolean.FALSE;
    }

    private static IWXAPI wxApi;

    public static IWXAPI getWxApi() {
        // Created on first use from instance, so it depends on onCreate having run.
        if (wxApi == null) {
            wxApi = WXEntryActivity.createApi(instance, WXEntryActivity.appId);
        }
        return wxApi;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public UserAccount getConfig() {
        if (cachedConfig != null) {
            return cachedConfig;
        }
        String content = SharedPrefsCache.of(this).getString(ThemeColors.USER_ACCOUNT);
        // A blank stored value returns null and leaves the cache empty, so the next call reads
        // storage again.
        if (StringUtil.isBlank(content)) {
            return null;
        }
        cachedConfig = JSON.parseObject(content, UserAccount.class);
        return cachedConfig;
    }

    public void saveConfig(UserAccount account) {
        // A null account is ignored; it does not clear what is stored.
        if (account != null) {
            SharedPrefsCache.of(this).putString(ThemeColors.USER_ACCOUNT, JSON.toJSONString(account));
            cachedConfig = account;
        }
    }

    public void clearConfig() {
        cachedConfig = null;
        SharedPrefsCache.of(this).remove(ThemeColors.USER_ACCOUNT);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance and getWxApi work during the rest of setup.
        instance = this;

        registerActivityLifecycleCallbacks(new AppForegroundTracker());
        // Pictures load through an OkHttp client too, so the backend setting reaches their host.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(new OkHttpClient.Builder().addInterceptor(HttpClientBase.BACKEND_HOSTS).build()));

        initErrorHandling();
    }

    private void initErrorHandling() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Reports are delayed by 10 000 ms.
        strategy.setAppReportDelay(1000 * 10);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false,strategy);
        // Errors that reach the RxJava global handler are logged and not rethrown.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("TAG", "accept: ", throwable);

            }
        });
        // Replaces the default handler. Uncaught exceptions are posted to CrashReport, and then the
        // earlier handler is called.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                CrashReport.postCatchedException(e);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                }

            }
        });
    }
}
