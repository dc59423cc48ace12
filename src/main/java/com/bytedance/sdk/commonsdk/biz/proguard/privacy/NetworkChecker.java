/*
 * Static helpers for the launch flow. One boolean preference records consent to the agreement. The
 * open methods start the next screen and then finish the calling activity, so back does not return
 * to it. enterHome is an instance method, unlike the rest, so callers need an object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.privacy;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.mine.activity.MineUserLoveSettingActivity;

/**
 * 启动流程：记录是否已同意用户协议与隐私政策，以及从启动页进入主页或书籍。
 */
public class NetworkChecker {

    private static final String AGREEMENT_KEY = "agreement_accepted";

    public static boolean hasAcceptedAgreement() {
        // Uses the application context, so it can be called without an activity; the result when
        // the key was never written comes from SharedPrefsCache.getBoolean.
        return SharedPrefsCache.of(BaseApplication.getContext()).getBoolean(AGREEMENT_KEY);
    }

    public static void saveAgreementAccepted(boolean accepted) {
        SharedPrefsCache.of(BaseApplication.getContext()).putBoolean(AGREEMENT_KEY, accepted);
    }

    /**
     * 从启动页进入主页并关闭启动页。还没选过阅读喜好时先进阅读喜好页（首次使用，可跳过），
     * 选完或跳过后由 enterHome 进入主页。
     */
    public static void openHomeActivity(Activity activity) {
        // When the reading-preference screen is hidden, the user goes straight to the main page;
        // otherwise the preference screen opens with the first-use flag set.
        if (UserInfoManager.getInstance().isLoveSettingHidden()) {
            MainActivity.startActivity(activity);
        } else {
            MineUserLoveSettingActivity.startActivity(activity, true);
        }
        // Runs after the start call, so the new screen is already queued when the launch page
        // closes.
        activity.finish();
    }

    /**
     * 从外部打开书籍：进入主页并由主页打开这本书，关闭当前页。
     */
    public static void openBookActivity(Activity activity, BookBean book) {
        MainActivity.startActivity(activity, book);
        activity.finish();
    }

    /**
     * 首次使用的阅读喜好页选完或跳过后：进入主页并关闭该页。
     */
    public void enterHome(Activity activity) {
        MainActivity.startActivity(activity);
        activity.finish();
    }
}
