/*
 * Drives the money tab of MainActivity end to end: each test logs a user in, opens tab 2,
 * dismisses the daily sign-in dialog that the page raises on opening, then taps task rows and
 * checks the dialogs, row labels and gold records that follow. The helpers at the bottom find a
 * row in the RefreshRecycleView by scrolling it, reach the reading-task buttons by fixed ids, and
 * read gold records by starting MyGoldActivity and collecting its visible texts. Results arrive
 * asynchronously, so checks poll through Screens.waitFor rather than asserting at once. The @After
 * logout clears the session after every test.
 */
package com.renrazo.jly.money;

import static com.renrazo.jly.money.Views.dialogShows;
import static com.renrazo.jly.money.Views.scrollTo;
import static com.renrazo.jly.money.Views.tap;
import static com.renrazo.jly.money.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.login.view.WeChatLoginActivity;
import com.renrazo.jly.model.BonusModel;
import com.renrazo.jly.model.BookRepository2;
import com.renrazo.jly.money.activity.MyGoldActivity;
import com.renrazo.jly.money.view.home.ReadTaskItemBtn;
import com.renrazo.jly.reader.ReaderTest;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;
import com.renrazo.jly.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** The task center of the 赚钱 tab, against the backend stand-in and the reward-ad stand-in. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoneyTabTest {

    /**
     * Runs after each test, failed ones included, so a login never carries into the next test;
     * aGuestIsAskedToLogIn still logs out itself before it starts.
     */
    @After
    public void logout() {
        TestUsers.logout();
    }

    /** The day's sign-in (claimed by the page), a minute read, its reward claimed, both in the gold records. */
    @Test
    public void signInReadAMinuteClaimTheRewardAndSeeBothInTheGoldRecords() throws Exception {
        // Each test logs in with a different mobile number, so the sign-in state and the
        // gold-record counts it asserts are not shared with another test in this class.
        MainActivity main = openMoneyTab("13919000001");
        // Opening the tab claims the sign-in by itself. dialogShows searches every showing dialog,
        // newest first, so another notice stacked on top does not hide this one.
        assertTrue("the day's sign-in reward", Screens.waitFor(() -> dialogShows("每日签到")));
        Views.tapDialog("开心收下");

        // Returns only once the first reading task's once-button reads 可领取, so the claim below
        // finds a claimable row.
        readAMinuteAndPull(main);
        // Index 0 selects read_task1_btn. Its bonus text view is the button that claims the base
        // reward.
        readTask(main, 0).getBounsTextView().performClick();
        assertTrue("the reading reward", Screens.waitFor(() -> dialogShows("阅读奖励")));
        assertTrue(dialogShows("+30金币"));
        Views.tapDialog("开心收下");
        // After the claim, the same button shows the claimed amount, which matches the +30 shown
        // in the dialog.
        assertEquals("已领30", readTask(main, 0).getBounsTextView().getText().toString());

        // The records are checked on the screen this button opens, not through goldRecords, so the
        // button's own target is verified as well.
        tap(main, "查看/提现");
        Activity gold = Screens.follow(main);
        assertTrue(gold instanceof MyGoldActivity);
        // containsAll only needs each text to appear somewhere on the screen. It does not tie the
        // +30 to the reading record.
        assertTrue("both in the gold records", Screens.waitFor(() -> texts(gold).containsAll(List.of("签到奖励", "阅读1分钟奖励", "+30"))));
    }

    /** The page claims the day's sign-in once: a pull later claims nothing, and a second claim is refused by the server. */
    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        MainActivity main = openMoneyTab("13919000002");
        assertTrue(Screens.waitFor(() -> dialogShows("每日签到")));
        Views.tapDialog("开心收下");

        ((RefreshRecycleView) main.findViewById(R.id.refresh_recycle_view)).autoRefresh();
        // settle lets the refresh finish before the absence check. A waitFor on a dialog that
        // should not appear would succeed at once.
        Screens.settle();
        assertFalse("no second sign-in reward", dialogShows("每日签到"));
        assertTrue(texts(main).contains("您已连续签到1天"));
        // Calls the sign-in endpoint directly. Any code other than 200 counts as refused, so the
        // test does not depend on which error code the server returns.
        assertNotEquals(200, BonusModel.getInstance().signTaskBonus().blockingFirst().getCode());
        // frequency counts exact text matches, so a single 签到奖励 record shows that the direct call
        // above added no second one.
        assertEquals(1, Collections.frequency(goldRecords(main), "签到奖励"));
    }

    /** After the base reading reward, the reward dialog's video pays the "more" bonus and the row's 再领 (a video too) the "once" bonus. */
    @Test
    public void theReadingRewardIsDoubledThroughRewardVideos() throws Exception {
        MainActivity main = openMoneyTab("13919000003");
        assertTrue(Screens.waitFor(() -> dialogShows("每日签到")));
        Views.tapDialog("开心收下");
        readAMinuteAndPull(main);
        readTask(main, 0).getBounsTextView().performClick();
        assertTrue(Screens.waitFor(() -> dialogShows("阅读奖励")));

        // The dialog's video button pays the "more" bonus. The check waits on the gold records
        // because the row shows nothing for that bonus.
        Views.tapDialog("看视频再领金币");
        assertTrue("the more bonus", Screens.waitFor(() -> goldRecords(main).contains("阅读奖励加倍")));
        ReadTaskItemBtn task = readTask(main, 0);
        // With the base reward claimed, the once-button offers the same 30 again.
        assertEquals("再领30", task.getBounsOnceTextView().getText().toString());
        task.getBounsOnceTextView().performClick();
        // readTask is called inside the lambda, so each poll reads the view currently bound to the
        // row, not the view held in task.
        assertTrue("the once bonus", Screens.waitFor(() -> "已领取".equals(readTask(main, 0).getBounsOnceTextView().getText().toString())));
        // The once bonus is recorded under a different text from the "more" bonus, so each of the
        // two payments is checked separately.
        assertTrue(goldRecords(main).contains("阅读奖励翻倍"));
    }

    /** 看小视频 and 逛一逛: a reward video counts one watch, the row turns 可领取, the claim pays and shows the reward. */
    @Test
    public void watchAndBrowseTasksPayAfterAVideo() throws Exception {
        MainActivity main = openMoneyTab("13919000004");
        assertTrue(Screens.waitFor(() -> dialogShows("每日签到")));
        Views.tapDialog("开心收下");
        // Rows are looked up through the inner RecyclerView. scrollTo walks it one position at a
        // time until the title appears.
        RecyclerView list = ((RefreshRecycleView) main.findViewById(R.id.refresh_recycle_view)).getRecyclerView();

        // rowButton is called again for each check, because scrolling can rebind a row to a
        // different view.
        assertEquals("去观看", rowButton(list, "看小视频赚金币").getText().toString());
        rowButton(list, "看小视频赚金币").performClick();
        // scrollTo returns null until the subtitle shows 1/3, which keeps the wait polling until
        // the watch is counted.
        assertTrue("a watch counted", Screens.waitFor(() -> scrollTo(list, "观看小视频获得丰厚奖励1/3次") != null));
        // Once a watch is counted, the same button changes from 去观看 to 可领取.
        assertEquals("可领取", rowButton(list, "看小视频赚金币").getText().toString());
        rowButton(list, "看小视频赚金币").performClick();
        assertTrue(Screens.waitFor(() -> dialogShows("小视频")));
        Views.tapDialog("开心收下");

        assertEquals("去逛逛", rowButton(list, "逛一逛赚金币").getText().toString());
        rowButton(list, "逛一逛赚金币").performClick();
        // The browse row follows the same steps as the watch row: a video, the 1/3 count, then
        // 可领取.
        assertTrue("a browse counted", Screens.waitFor(() -> scrollTo(list, "滑动浏览30~60秒，赚大量金币 1/3次") != null));
        assertEquals("可领取", rowButton(list, "逛一逛赚金币").getText().toString());
        rowButton(list, "逛一逛赚金币").performClick();
        assertTrue(Screens.waitFor(() -> dialogShows("逛一逛")));
        // The test expects both claims under the single text 看视频奖励, so two records cover both the
        // watch and the browse payments.
        assertEquals(2, Collections.frequency(goldRecords(main), "看视频奖励"));
    }

    /** 免广告 plays a video and grants half an hour without ads; sharing the offered book pays the share bonus once. */
    @Test
    public void adFreeAndShareABook() throws Exception {
        MainActivity main = openMoneyTab("13919000005");
        assertTrue(Screens.waitFor(() -> dialogShows("每日签到")));
        Views.tapDialog("开心收下");
        RecyclerView list = ((RefreshRecycleView) main.findViewById(R.id.refresh_recycle_view)).getRecyclerView();

        // 免广告 is a row button like the others, but its dialog is dismissed with 知道了 rather than
        // 开心收下.
        rowButton(list, "看小视频免广告").performClick();
        assertTrue(Screens.waitFor(() -> dialogShows("恭喜您获得免广告特权")));
        Views.tapDialog("知道了");

        // scrollTo brings the share row into view first. share_go_tv is then found from the whole
        // activity, which needs that row to be attached to the list.
        assertNotNull("the share row", scrollTo(list, "分享给好友，领80金币"));
        main.findViewById(R.id.share_go_tv).performClick();
        // The one-slot array lets the lambda store the started activity, since a lambda can only
        // capture effectively final locals.
        Activity[] wechat = new Activity[1];
        // followApp takes the intents the application asked to start, skips those without a
        // component, and starts the first one that names an activity class.
        assertTrue("shared through WeChat", Screens.waitFor(() -> (wechat[0] = Views.followApp()) != null));
        assertEquals(WXEntryActivity.class, wechat[0].getClass());
        assertTrue("the share bonus", Screens.waitFor(() -> goldRecords(main).contains("分享书籍奖励")));
    }

    /** The offered book, already read on this device, is shared from what the device holds. */
    @Test
    public void aBookAlreadyReadIsSharedToo() throws Exception {
        // saveBookAsync returns before the write completes, so the test waits for getBookById
        // before it opens the tab.
        BookManager.getInstance().saveBookAsync(ReaderTest.book("10008"));
        assertTrue(Screens.waitFor(() -> BookManager.getInstance().getBookById("10008") != null));
        MainActivity main = openMoneyTab("13919000006");
        assertTrue(Screens.waitFor(() -> dialogShows("每日签到")));
        Views.tapDialog("开心收下");
        RecyclerView list = ((RefreshRecycleView) main.findViewById(R.id.refresh_recycle_view)).getRecyclerView();
        // The share row names the stored book by its title.
        assertNotNull(scrollTo(list, "分享《铁骑长歌》"));
        main.findViewById(R.id.share_go_tv).performClick();
        assertTrue("shared through WeChat", Screens.waitFor(() -> Views.followApp() instanceof WXEntryActivity));
        // Deletes the stored book by key, so later tests that open the money tab do not find it on
        // the device.
        BookManager.getInstance().getDaoSession().getBookBeanDao().deleteByKey("10008");
    }

    /** A guest sees no figures; the gold button and the tasks that need an account open the login screen. */
    @Test
    public void aGuestIsAskedToLogIn() throws Exception {
        // Logging out first makes the tab open as a guest, whatever ran before.
        TestUsers.logout();
        // MainActivity is started directly rather than through openMoneyTab, which would log in.
        MainActivity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Index 2 is the money tab, the same index that openMoneyTab switches to.
        main.switchTab(2);
        assertTrue(Screens.waitFor(() -> texts(main).contains("登录查看")));
        assertTrue(texts(main).contains("登录签到领金币"));
        tap(main, "登录查看");
        // getNextStartedActivity removes the intent from the queue, so the second check below sees
        // only the intent from the row tap.
        assertEquals(WeChatLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = ((RefreshRecycleView) main.findViewById(R.id.refresh_recycle_view)).getRecyclerView();
        rowButton(list, "逛一逛赚金币").performClick();
        assertEquals(WeChatLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Logs in, starts MainActivity and switches to tab 2. SignInAndMoneyHomeTest calls it as well.
     */
    static MainActivity openMoneyTab(String mobile) throws Exception {
        TestUsers.login(mobile);
        MainActivity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.switchTab(2);
        return main;
    }

    /** A minute read (the reader's own call at each whole minute), then the page pulled down. */
    private static void readAMinuteAndPull(MainActivity main) {
        // blockingFirst waits for the reply to the reader's per-minute time report. A 200 reply
        // means one minute of reading is recorded before the pull.
        assertEquals(200, BookRepository2.newInstance().syncReaderTime().blockingFirst().getCode());
        ((RefreshRecycleView) main.findViewById(R.id.refresh_recycle_view)).autoRefresh();
        assertTrue("the one-minute task claimable", Screens.waitFor(() -> "可领取".equals(readTask(main, 0).getBounsOnceTextView().getText().toString())));
    }

    /** The right-hand button of the task row titled title. */
    static TextView rowButton(RecyclerView list, String title) {
        // scrollTo returns the title's text view, or null if no row shows the title after every
        // position has been tried.
        View v = scrollTo(list, title);
        assertNotNull("no row " + title, v);
        // Climbs from the title up to the row root, the view whose parent is the list itself.
        // Searching from the row root means pos_tv cannot match another row's button.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.pos_tv);
    }

    static ReadTaskItemBtn readTask(Activity screen, int index) {
        RecyclerView list = ((RefreshRecycleView) screen.findViewById(R.id.refresh_recycle_view)).getRecyclerView();
        // Each of the six reading-task buttons has its own id. index picks one of them, so it must
        // be 0 to 5 or the array access throws.
        int[] ids = {R.id.read_task1_btn, R.id.read_task2_btn, R.id.read_task3_btn, R.id.read_task4_btn, R.id.read_task5_btn, R.id.read_task6_btn};
        // Scrolls one position at a time and lets a frame pass after each, stopping when the
        // button is laid out or every position has been tried. The result can still be null.
        for (int i = 0; i < list.getAdapter().getItemCount() && list.findViewById(ids[index]) == null; i++) {
            list.scrollToPosition(i);
            Views.frame();
        }
        return list.findViewById(ids[index]);
    }

    /** The record texts of the user's gold records, as the gold screen shows them. */
    static List<String> goldRecords(Activity from) {
        // Each call starts a new gold screen and finishes it after reading, so every call sees the
        // records as loaded at that moment.
        Activity gold = Screens.start(MyGoldActivity.class, new Intent(from, MyGoldActivity.class));
        // Waits for the screen's 30-day note, then settle lets the record list fill before its
        // texts are collected.
        Screens.waitFor(() -> texts(gold).contains("金币明细仅展示最近30天的记录"));
        Screens.settle();
        List<String> out = texts(gold);
        gold.finish();
        return out;
    }
}
