/*
 * Opens MainActivity, lets pending work settle and switches to tab index 4 through mineTab, then
 * checks that tab's guest and logged-in layouts and where its entries lead. Each login is followed
 * by posting "RXBUS_LOGIN_SUCCESS" on the EventBus and settling, so the screen already on show
 * redraws for the account. A GoldDialog shows on the first visit in each test, so the tests
 * dismiss it before clicking, and the @After hook logs out.
 */
package com.renrazo.jly.mine;

import static com.renrazo.jly.mine.MineScreens.tab;
import static com.renrazo.jly.mine.MineScreens.tapInDialog;
import static com.renrazo.jly.mine.MineScreens.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.bytedance.sdk.commonsdk.biz.proguard.popup.GoldDialog;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.login.view.WeChatLoginActivity;
import com.renrazo.jly.mine.activity.MineUserLoveSettingActivity;
import com.renrazo.jly.mine.activity.MineVipActivity;
import com.renrazo.jly.mine.activity.help.MineHelpActivity;
import com.renrazo.jly.mine.activity.setting.MineSettingActivity;
import com.renrazo.jly.model.BonusModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The 我的 tab: guest and account layouts, its entries, the day/night button, the first-visit gold dialog. */
@RunWith(AppTestRunner.class)
public class MineTabTest {

    @After
    public void logout() {
        TestUsers.logout();
    }

    /**
     * Settling before switching tabs lets the startup work finish first, so the tab's views hold
     * their loaded state when the caller reads them.
     */
    private static MainActivity mineTab() {
        MainActivity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.settle();
        tab(main, 4);
        return main;
    }

    @Test
    public void guestThenAccountWithGoldFromTheServer() throws Exception {
        MainActivity main = mineTab();
        // The first visit opens a GoldDialog; it must be dismissed before the tab's own views are
        // checked or clicked.
        Dialog gold = Screens.latestDialog();
        assertTrue(gold instanceof GoldDialog && gold.isShowing());
        gold.dismiss();
        assertEquals("豌豆书友_逍遥游客", textOf(main, R.id.tv_mine_nickname));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_golds).getVisibility());

        UserAccount user = TestUsers.login("13920000047");
        // The event makes the tab reload for the new account. Without it the nickname and gold
        // fields would keep the guest values.
        EventBus.getInstance().post("RXBUS_LOGIN_SUCCESS", "");
        Screens.settle();
        assertEquals(user.getUserNickname(), textOf(main, R.id.tv_mine_nickname));
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_login).getVisibility());
        assertEquals("0", textOf(main, R.id.tv_mine_golds));

        // gold earned elsewhere shows after a pull to refresh, from getUserInfo
        assertEquals(200, BonusModel.getInstance().signTaskBonus().blockingFirst().getCode());
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout_mine)).autoRefresh();
        assertTrue(Screens.waitFor(() -> "100".equals(textOf(main, R.id.tv_mine_golds))));
        assertEquals("100", textOf(main, R.id.tv_mine_golds_today));
        assertEquals("开通会员", textOf(main, R.id.tv_mine_vip));

        // the gold dialog came once: a new main screen's Mine tab shows none
        MainActivity again = mineTab();
        // latestDialog can still return the dismissed dialog from the first visit, so the check
        // requires a GoldDialog that is also showing.
        assertFalse(Screens.latestDialog() instanceof GoldDialog && Screens.latestDialog().isShowing());
        assertNotSame(main, again);
    }

    @Test
    public void entriesOpenTheirPagesAndLoginGatedOnesAskGuestsToLogIn() throws Exception {
        MainActivity main = mineTab();
        Screens.latestDialog().dismiss();
        // As a guest, the login entry and the VIP rights entry both lead to login, while help,
        // reading preference and settings open directly.
        assertOpens(main, R.id.tv_mine_login, WeChatLoginActivity.class);
        assertOpens(main, R.id.tv_mine_vip_rights, WeChatLoginActivity.class);
        assertOpens(main, R.id.ll_help, MineHelpActivity.class);
        assertOpens(main, R.id.ll_read_favorite, MineUserLoveSettingActivity.class);
        assertOpens(main, R.id.iv_mine_settings, MineSettingActivity.class);

        TestUsers.login("13920000048");
        EventBus.getInstance().post("RXBUS_LOGIN_SUCCESS", "");
        Screens.settle();
        // Once logged in, the same VIP rights entry opens the VIP page.
        assertOpens(main, R.id.tv_mine_vip_rights, MineVipActivity.class);
        assertOpens(main, R.id.tv_mine_vip, MineVipActivity.class);
    }

    @Test
    public void dayNightButtonSwitchesThemeAndRestartsMain() {
        MainActivity main = mineTab();
        Screens.latestDialog().dismiss();
        ReaderPrefs prefs = ReaderPrefs.getInstance(RuntimeEnvironment.getApplication());
        // The current mode is read, not assumed, because it persists in ReaderPrefs between
        // screens.
        boolean night = prefs.isNightMode();
        main.findViewById(R.id.iv_mine_night_mode).performClick();
        assertEquals(!night, prefs.isNightMode());
        // Switching the theme finishes this MainActivity and starts a new one.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // with the automatic theme on, the switch asks first and turns the automatic theme off
        prefs.setAutoTheme(true);
        // mineTab here creates a new MainActivity, so the automatic theme is applied before the
        // mode is read.
        MainActivity second = mineTab(); // the automatic theme sets the mode by the clock at the start
        boolean mode = prefs.isNightMode();
        second.findViewById(R.id.iv_mine_night_mode).performClick();
        // With the automatic theme on, the first click only asks for confirmation and leaves the
        // mode unchanged. Tapping "确定切换" flips it and turns the automatic theme off.
        assertEquals(mode, prefs.isNightMode());
        tapInDialog("确定切换");
        assertEquals(!mode, prefs.isNightMode());
        assertFalse(prefs.isAutoTheme());
    }

    /**
     * The "nothing opened" message separates a click that started no activity from one that opened
     * the wrong page.
     */
    private static void assertOpens(Activity from, int id, Class<?> page) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(page.getName(), next.getComponent().getClassName());
    }
}
