package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import com.renrazo.jly.MyApplication;

public class LoginGuard {
    public interface LoggedInCallback {
        void onLoggedIn();

        void onLoggedOut();
    }

    public static void runIfLoggedIn(LoggedInCallback callback) {

        if (MyApplication.isDebug()) {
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
