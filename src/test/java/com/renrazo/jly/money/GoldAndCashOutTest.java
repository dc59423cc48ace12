/*
 * Logs in a separate account in each test, grants gold on the server with grantGold, and drives
 * the gold records, cash-out and exchange-record screens. Server data arrives later, so checks
 * poll through Screens.waitFor. Screens.follow returns the activity that the last click started.
 * All tests run at the fixed 360x640dp xhdpi configuration.
 */
package com.renrazo.jly.money;

import static com.renrazo.jly.money.Views.dialogShows;
import static com.renrazo.jly.money.Views.tap;
import static com.renrazo.jly.money.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.money.activity.CashOutActivity;
import com.renrazo.jly.money.activity.ExchangeRecordActivity;
import com.renrazo.jly.money.activity.MoneyHomeActivity;
import com.renrazo.jly.money.activity.MyGoldActivity;
import com.renrazo.jly.money.view.gold.CashOutPayMethodView;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;
import com.renrazo.jly.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Gold records; cash-out, VIP exchange and payout accounts; exchange records. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoldAndCashOutTest {

    @After
    public void logout() {
        TestUsers.logout();
    }

    /** Records paged from the server (10 a page), the header's balance, the rule dialog, the way to cash-out. */
    @Test
    public void goldRecordsPagedWithBalanceRulesAndTheWayToCashOut() throws Exception {
        TestUsers.login("13919000021");
        // Twelve grants of 100 make the 1200 balance. At 10 a page, "运营奖励12" appears on the first
        // load and "运营奖励1" only after loading more, so the records run newest first.
        for (int i = 1; i <= 12; i++) {
            BackendServer.shared().grantGold("13919000021", 100, "运营奖励" + i);
        }
        MyGoldActivity gold = Screens.start(MyGoldActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyGoldActivity.class));
        assertTrue(Screens.waitFor(() -> texts(gold).contains("运营奖励12")));
        assertTrue("the balance", texts(gold).contains("1200"));
        RefreshRecycleView list = gold.findViewById(R.id.refreshView);
        list.getRefreshLayout().autoLoadMore();
        // Polls until scrolling the list finds the oldest record, which arrives with the second
        // page.
        assertTrue("page 2", Screens.waitFor(() -> Views.scrollTo(list.getRecyclerView(), "运营奖励1") != null));

        // Goes back to the top and runs a frame so the header's "金币规则" entry is laid out again
        // before the tap.
        list.getRecyclerView().scrollToPosition(0);
        Views.frame();
        tap(gold, "金币规则");
        assertTrue(dialogShows("我知道了"));
        Views.tapDialog("我知道了");
        tap(gold, "去提现");
        assertEquals(CashOutActivity.class, Screens.follow(gold).getClass());
    }

    /** WeChat and Alipay bound through their stand-ins; a cash-out and a VIP exchange take gold; both in the exchange records' tabs. */
    @Test
    public void bindPayoutAccountsCashOutExchangeAndSeeTheRecords() throws Exception {
        TestUsers.login("13919000022");
        // 20000 gold covers both spends: the 0.3 yuan cash-out costs 3000 and leaves 17000, and
        // the VIP exchange then leaves 2000, so it costs 15000.
        BackendServer.shared().grantGold("13919000022", 20000, "运营奖励");
        CashOutActivity cash = Screens.start(CashOutActivity.class, new Intent(RuntimeEnvironment.getApplication(), CashOutActivity.class));
        assertTrue("the options from the server", Screens.waitFor(() -> texts(cash).contains("需3000金币")));
        assertTrue(texts(cash).contains("5折"));

        CashOutPayMethodView wechat = cash.findViewById(R.id.wechat_view);
        assertEquals("绑定微信账号", wechat.getBindTv().getText().toString());
        wechat.getBindTv().performClick();
        // A one-element array lets the lambda store the activity it followed, for the class check
        // after the wait.
        Activity[] answer = new Activity[1];
        assertTrue(Screens.waitFor(() -> (answer[0] = Views.followApp()) != null));
        assertEquals(WXEntryActivity.class, answer[0].getClass());
        assertTrue("WeChat bound", Screens.waitFor(() -> "已绑定微信".equals(wechat.getBindTv().getText().toString())));

        CashOutPayMethodView alipay = cash.findViewById(R.id.alipay_view);
        alipay.getBindTv().performClick();
        assertTrue("Alipay bound", Screens.waitFor(() -> "已绑定支付宝".equals(alipay.getBindTv().getText().toString())));

        // The cash-out option is tapped inside the WeChat account view.
        tap(wechat, "0.3元");
        assertTrue(Screens.waitFor(() -> Views.toasted("提现成功")));
        assertTrue(Screens.waitFor(() -> texts(cash).contains("17000")));
        tap(cash.findViewById(R.id.vipView), "兑换");
        assertTrue(Screens.waitFor(() -> Views.toasted("兑换成功")));
        assertTrue(Screens.waitFor(() -> texts(cash).contains("2000")));

        ((MyToolBar) cash.findViewById(R.id.toolbar)).getRightButton().performClick();
        Activity records = Screens.follow(cash);
        assertEquals(ExchangeRecordActivity.class, records.getClass());
        assertTrue("提现 tab", Screens.waitFor(() -> texts(records).contains("提现0.3元")));
        ((ViewPager) records.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue("兑换 tab", Screens.waitFor(() -> texts(records).contains("兑换7天会员")));
    }

    /** Too little gold: the server's 1059 offers 去赚金币, which leads to the money page; an unbound payout account is asked for first. */
    @Test
    public void tooLittleGoldLeadsToTheMoneyPage() throws Exception {
        // This account gets no gold grant and has no bound payout account.
        TestUsers.login("13919000023");
        CashOutActivity cash = Screens.start(CashOutActivity.class, new Intent(RuntimeEnvironment.getApplication(), CashOutActivity.class));
        assertTrue(Screens.waitFor(() -> texts(cash).contains("需3000金币")));
        // The missing WeChat binding is reported before any amount check, and the toast is already
        // there, so it is checked without waiting.
        tap(cash.findViewById(R.id.wechat_view), "0.3元");
        assertTrue(Views.toasted("请先绑定微信再提现"));

        // The exchange is refused for too little gold. The dialog offers "去赚金币", which leads to
        // MoneyHomeActivity.
        tap(cash.findViewById(R.id.vipView), "兑换");
        assertTrue(Screens.waitFor(() -> dialogShows("去赚金币")));
        Views.tapDialog("去赚金币");
        assertEquals(MoneyHomeActivity.class, Screens.follow(cash).getClass());
    }
}
