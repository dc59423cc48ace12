/*
 * Creates the inviter's account by logging in and out, then logs in as the invitee and submits the
 * inviter's serial number from MineInputSerialNoActivity. The inviter's screens are checked after
 * switching back. Accounts change by a logout followed by a login, and screen content is matched
 * against all visible texts collected by Views.texts.
 */
package com.renrazo.jly.money;

import static com.renrazo.jly.money.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.mine.activity.MineInputSerialNoActivity;
import com.renrazo.jly.mine.activity.invite.MineInviteFriendActivity;
import com.renrazo.jly.mine.activity.invite.MineInviteListActivity;
import com.renrazo.jly.model.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Entering an inviter's code, the inviter's figures and invitees. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InviteTest {

    @After
    public void logout() {
        TestUsers.logout();
    }

    @Test
    public void anInviteeEntersTheCodeAndTheInviterSeesThem() throws Exception {
        // The UserAccount returned by login supplies the serial number that the invitee enters as
        // the code.
        UserAccount inviter = TestUsers.login("13919000031");
        TestUsers.logout();
        UserAccount invitee = TestUsers.login("13919000032");
        MineInputSerialNoActivity input = Screens.start(MineInputSerialNoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineInputSerialNoActivity.class));
        ((EditText) input.findViewById(R.id.serial_no_edit)).setText(inviter.getSerialNo());
        input.findViewById(R.id.submit_button).performClick();
        assertTrue(Screens.waitFor(input::isFinishing));
        // After submitting, the inviter's serial is stored as the parent in the local user info as
        // well.
        assertEquals(inviter.getSerialNo(), UserInfoManager.getInstance().getUserInfo().getParentSerialNo());
        TestUsers.logout();

        TestUsers.login("13919000031");
        MineInviteFriendActivity friends = Screens.start(MineInviteFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineInviteFriendActivity.class));
        // texts matches whole strings anywhere on the page, so the waits look for the figures "1"
        // and "100" and the inviter's own serial.
        assertTrue(Screens.waitFor(() -> texts(friends).contains("1")));
        assertTrue(texts(friends).contains("100"));
        assertTrue(texts(friends).contains(inviter.getSerialNo()));
        // The broadcast line names the invitee, which shows the inviter's page reflects the new
        // binding.
        assertTrue(Screens.waitFor(() -> texts(friends).contains("祝贺 " + invitee.getUserNickname() + " 刚刚邀请1位好友获得10000金币")));
        friends.findViewById(R.id.ll_my_invite).performClick();
        Activity list = Screens.follow(friends);
        assertEquals(MineInviteListActivity.class, list.getClass());
        // List rows are matched by contains, since a row's text may hold more than the nickname.
        assertTrue(Screens.waitFor(() -> texts(list).stream().anyMatch(t -> t.contains(invitee.getUserNickname()))));
    }

    /** An empty code sends no inviter and binds nothing; the screen stays; a code can be entered once only. */
    @Test
    public void anEmptyCodeIsNotSentAndACodeIsTakenOnce() throws Exception {
        UserAccount inviter = TestUsers.login("13919000033");
        TestUsers.logout();
        TestUsers.login("13919000034");
        MineInputSerialNoActivity input = Screens.start(MineInputSerialNoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineInputSerialNoActivity.class));
        // Submitting the empty field neither finishes the page nor sets a parent on the server, as
        // the settle and the two checks after it show.
        input.findViewById(R.id.submit_button).performClick();
        Screens.settle();
        assertFalse(input.isFinishing());
        assertNull(UserModel.newInstance().getUserInfo().blockingFirst().getResult().getParentSerialNo());

        ((EditText) input.findViewById(R.id.serial_no_edit)).setText(inviter.getSerialNo());
        input.findViewById(R.id.submit_button).performClick();
        assertTrue(Screens.waitFor(input::isFinishing));
        // A second binding through the API must be refused with a code other than 200, since a
        // code can be entered only once.
        assertTrue(UserModel.newInstance().changeInviteCode(inviter.getSerialNo()).blockingFirst().getCode() != 200);
    }
}
