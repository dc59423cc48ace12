/*
 * Calls the app's model classes directly, without any screen, against the server from
 * BackendServer.shared(). An SMS code is requested and read back from the server; a different code
 * is refused and the real one accepted. The accepted account is saved with saveConfig, and the
 * user-info and task calls that follow run as that user. With nothing saved, getUserInfo answers
 * code 666.
 */
package com.renrazo.jly.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskCenterInfo;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.base.HttpResultBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** The app's API classes against the backend stand-in, through the one setting that points them at it. */
@RunWith(AppTestRunner.class)
public class BackendTest {

    @After
    public void logout() {
        TestUsers.logout();
    }

    @Test
    public void smsLoginThenGoldThroughTheAppsApi() throws Exception {
        BackendServer server = BackendServer.shared();
        String mobile = "13900000011";
        assertEquals(200, LoginModel.getInstance().checkMobileAndSendSms(mobile, null).blockingFirst().getCode());
        String code = server.sentSmsCode(mobile);
        // Picks between two fixed six-digit strings so the wrong code always differs from the real
        // one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        HttpResultBean<UserAccount> refused = LoginModel.getInstance().smsLogin(mobile, wrong, "d", "m", "s", "1").blockingFirst();
        assertNotEquals(200, refused.getCode());

        HttpResultBean<UserAccount> login = LoginModel.getInstance().smsLogin(mobile, code, "d", "m", "s", "1").blockingFirst();
        assertEquals(200, login.getCode());
        // Saving the login result means the following requests run as this account.
        MyApplication.getInstance().saveConfig(login.getResult());

        // One sign-in bonus gives the 100 gold checked below and sets today's sign-in flag to "1".
        assertEquals(200, BonusModel.getInstance().signTaskBonus().blockingFirst().getCode());
        HttpResultBean<UserAccount> user = UserModel.newInstance().getUserInfo().blockingFirst();
        assertEquals(mobile, user.getResult().getMobile());
        assertEquals("100", user.getResult().getGolds());
        HttpResultBean<TaskCenterInfo> tasks = BonusModel.getInstance().getUserBounds().blockingFirst();
        assertEquals("1", tasks.getResult().getIsTodaySigin());
    }

    @Test
    public void guestIsRefusedUserData() throws Exception {
        // Called only for its effect; the returned server is not used.
        BackendServer.shared();
        assertEquals(666, UserModel.newInstance().getUserInfo().blockingFirst().getCode());
    }
}
