package com.bytedance.sdk.commonsdk.biz.proguard.login;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.login.view.WeChatLoginActivity;

/**
 * Gate for the actions that need an account: they run at once for a logged-in user, a guest is
 * sent to the login screen instead and the action is dropped.
 */
public class LoginHelper {

    public static void checkLogin(Activity activity, Runnable action) {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            action.run();
        } else {
            openLogin(activity);
        }
    }

    public static void requireLogin(Activity activity, LoginCallback callback) {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            callback.onSuccess();
        } else {
            openLogin(activity);
        }
    }

    private static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, WeChatLoginActivity.class));
    }

    public interface LoginCallback {
        void onSuccess();
    }
}
