package com.renrazo.jly;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.model.LoginModel;

import backend.BackendServer;

/** Accounts for tests: signed up by SMS code through the app's LoginModel, and kept where the app keeps them. */
public final class TestUsers {

    private TestUsers() {
    }

    public static UserAccount login(String mobile) throws Exception {
        BackendServer server = BackendServer.shared();
        LoginModel.getInstance().checkMobileAndSendSms(mobile, null).blockingFirst();
        HttpResultBean<UserAccount> answer = LoginModel.getInstance()
                .smsLogin(mobile, server.sentSmsCode(mobile), "test-device", "robolectric", "android", "1.0.0").blockingFirst();
        MyApplication.getInstance().saveConfig(answer.getResult());
        return answer.getResult();
    }

    public static void logout() {
        MyApplication.getInstance().clearConfig();
    }
}
