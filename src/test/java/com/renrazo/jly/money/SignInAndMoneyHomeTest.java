package com.renrazo.jly.money;

import static com.renrazo.jly.money.Views.dialogShows;
import static com.renrazo.jly.money.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.money.activity.MoneyHomeActivity;
import com.renrazo.jly.money.activity.SignInInfoDetailActivity;
import com.renrazo.jly.money.activity.SignInRuleActivity;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** The money page as a screen of its own, and the sign-in calendar and its rules. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInAndMoneyHomeTest {

    @After
    public void logout() {
        TestUsers.logout();
    }

    @Test
    public void moneyHomeActivityHostsTheTaskCenter() throws Exception {
        TestUsers.login("13919000011");
        MoneyHomeActivity home = Screens.start(MoneyHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoneyHomeActivity.class));
        assertTrue("the day's sign-in claimed here too", Screens.waitFor(() -> dialogShows("每日签到")));
        Views.tapDialog("开心收下");
        assertTrue(texts(home).contains("查看/提现"));
        assertTrue(texts(home).contains("阅读赚金币"));
        home.findViewById(R.id.back_button).performClick();
        assertTrue(home.isFinishing());
    }

    /** From the sign-in row's 查看详情: the calendar computed from the account's sign-in days, then the rules. */
    @Test
    public void signInCalendarAndRules() throws Exception {
        MainActivity main = MoneyTabTest.openMoneyTab("13919000012");
        assertTrue(Screens.waitFor(() -> dialogShows("每日签到")));
        Views.tapDialog("开心收下");
        // the sign-in row counts the days of the account as last loaded: pulled down, it shows today's
        ((RefreshRecycleView) main.findViewById(R.id.refresh_recycle_view)).autoRefresh();
        assertTrue(Screens.waitFor(() -> texts(main).contains("您已连续签到1天")));
        Views.tapLink(main.getWindow().getDecorView(), "查看详情>");
        Activity calendar = Screens.follow(main);
        assertTrue(calendar instanceof SignInInfoDetailActivity);
        assertTrue(texts(calendar).contains("再签1天，可获得100金币奖励!"));
        assertEquals("day 1 signed", 1, Collections.frequency(texts(calendar), "已签"));
        assertTrue(texts(calendar).contains("第2天"));

        ((MyToolBar) calendar.findViewById(R.id.module_money_signin_detail_toolbar)).getRightButton().performClick();
        Activity rules = Screens.follow(calendar);
        assertEquals(SignInRuleActivity.class, rules.getClass());
        assertTrue(texts(rules).contains("签到规则"));
    }

    /** Someone who has not signed in yet (e.g. from the Mine tab before the money page) sees no day signed. */
    @Test
    public void theCalendarBeforeTheFirstSignIn() throws Exception {
        TestUsers.login("13919000013");
        Activity calendar = Screens.start(SignInInfoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignInInfoDetailActivity.class));
        assertFalse(texts(calendar).contains("已签"));
        assertTrue(texts(calendar).toString(), texts(calendar).containsAll(List.of("已连续签到0天", "第1天", "第14天")));
    }
}
