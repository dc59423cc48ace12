/*
 * Dispatches a callback by the login state held by UserInfoManager: onLoggedIn when the user is
 * logged in, onLoggedOut otherwise, and nothing for a null callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;

public class LoginGuard {
    public interface LoggedInCallback {
        void onLoggedIn();

        void onLoggedOut();
    }

    public static void runIfLoggedIn(LoggedInCallback callback) {

        if (!UserInfoManager.getInstance().isLoggedIn()) {
            if (callback != null) {
                callback.onLoggedOut();
            }
        } else {
            if (callback != null) {
                callback.onLoggedIn();
            }
        }
    }
}
