/*
 * Logs in test users and opens the player to exercise the listening-time quota and the download
 * unlock. The extension dialog's VIP, reward ad and direct unlock routes are tried, the last two
 * adding time up to a 24-hour cap, after which the dialog stops opening; the download unlock
 * dialog's routes put the book on the shelf and, for the ad route, into the download queue. Player
 * settings are reset before each test and the player and its service are cleared after.
 */
package com.renrazo.jly.listen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.ReaderBookPlayDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AdTaskPlayTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.local.dao.DownloadTaskBeanDao;
import com.renrazo.jly.mine.activity.MineVipActivity;
import com.renrazo.jly.service.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

/** The listening quota: the player's no-ad / extension dialog and its unlock dialog. */
@RunWith(AppTestRunner.class)
public class ListenUnlockTest {

    /**
     * Kept per test so tearDown stops the service this test started.
     */
    private final Listening listening = new Listening();

    @Before
    public void setUp() {
        Listening.defaultPlayerSettings();
    }

    @After
    public void tearDown() {
        listening.stop();
        TestUsers.logout();
    }

    private static long leftSeconds() {
        // Reads the remaining listening time, in seconds, from the cached player task bean.
        return TaskBeanCache.getInstance().getPlayerReaderBookTaskBean().getLeavePlayTimestampSeconds();
    }

    private Dialog open(ReaderBookPlayActivity player, int button) {
        listening.tap(player, button);
        Dialog dialog = Screens.latestDialog();
        // Only a dialog that actually opened is returned, so callers can tap inside it.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void listeningTimeExtendsThroughEachRouteUpToTheCap() throws Exception {
        BackendServer.shared();
        TestUsers.login("13918000036");
        ReaderBookPlayActivity player = listening.open("10003");
        // The label prefix shows the quota has reached the screen before any route is tried.
        assertTrue(listening.waitFor(() -> ((TextView) player.findViewById(R.id.tv_time_left)).getText().toString().startsWith("听书时间还剩 ")));

        // VIP route: the VIP page
        Dialog dialog = open(player, R.id.btn_extend_time);
        assertTrue(dialog instanceof ReaderBookPlayDialog);
        Listening.tap(dialog, R.id.tv_open_vip);
        assertEquals(MineVipActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        dialog.dismiss();

        // reward ad, then direct unlock: each adds 6 hours, never past 24
        for (int route : new int[]{R.id.btn_read_book_ad, R.id.btn_read_book_unlock}) {
            // Stops early once the bean says no more time can be added, for a user already near
            // the cap.
            if (!TaskBeanCache.getInstance().getPlayerReaderBookTaskBean().canAddAdTaskLeavePlayTimestampSeconds()) {
                break;
            }
            long before = leftSeconds();
            Dialog extend = open(player, R.id.btn_extend_time);
            Listening.tap(extend, route);
            assertTrue(listening.waitFor(() -> !extend.isShowing()));
            // Each route adds 6 hours capped at 24: from 2 hours, 7200 + 21600 = 28800; from 20
            // hours, min(93600, 86400) = 86400.
            long expected = Math.min(before + 6 * 3600, 24 * 3600);
            // The 10-second margin allows for the remaining time moving between the read before
            // the tap and the read after it.
            assertTrue(before + " -> " + leftSeconds(), Math.abs(leftSeconds() - expected) < 10);
        }
        // Fills the rest of the quota through the ad route until the bean refuses more.
        while (TaskBeanCache.getInstance().getPlayerReaderBookTaskBean().canAddAdTaskLeavePlayTimestampSeconds()) {
            Dialog d = open(player, R.id.btn_extend_time);
            Listening.tap(d, R.id.btn_read_book_ad);
            assertTrue(listening.waitUntil(() -> !d.isShowing(), Duration.ofSeconds(5)));
        }
        // Ends within 5 seconds of 86400.
        assertEquals(24 * 3600, leftSeconds(), 5);
        // at 24 hours the dialog no longer opens
        Dialog last = Screens.latestDialog();
        listening.tap(player, R.id.btn_extend_time);
        assertTrue(Screens.latestDialog() == last && !last.isShowing());
    }

    @Test
    public void downloadUnlockDialogRoutes() throws Exception {
        BackendServer.shared();
        Context app = RuntimeEnvironment.getApplication();
        // the system binds the player to the download service
        DownloadService downloads = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), downloads.onBind(new Intent()));
        TestUsers.login("13918000038");
        ReaderBookPlayActivity player = listening.open("10004");
        assertFalse(UserInfoManager.getInstance().isVip());

        // VIP route
        Dialog dialog = open(player, R.id.btn_download);
        assertTrue(dialog instanceof UnlockDialog);
        // The VIP tap only starts the VIP page; the same dialog is then used for the ad route.
        Listening.tap(dialog, R.id.tv_unlock_vip);
        assertEquals(MineVipActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

        // reward ad route: the book goes on the shelf and into the download queue
        Listening.tap(dialog, R.id.tv_unlock_ad);
        assertTrue(listening.waitUntil(() -> !dialog.isShowing(), Duration.ofSeconds(5)));
        String uid = UserInfoManager.getInstance().getUid();
        assertTrue(listening.waitFor(() -> BookManager.getInstance().getActiveBookCollect("10004", uid) != null));
        assertEquals("已收藏", ((TextView) player.findViewById(R.id.tv_shelf_title)).getText().toString());
        // unique() finds the one queued task row for the book id.
        assertNotNull(BookManager.getInstance().getDaoSession().getDownloadTaskBeanDao().queryBuilder()
                .where(DownloadTaskBeanDao.Properties.BookId.eq("10004")).unique());
        // queued: the download button does nothing more
        listening.tap(player, R.id.btn_download);
        // The earlier dialog stays hidden, so the repeat tap didn't reopen it.
        assertFalse(dialog.isShowing());

        // direct unlock on another book
        ReaderBookPlayActivity other = listening.open("10005");
        // A second player screen opens on another book, so its collect row is separate from the
        // first book's.
        Dialog second = open(other, R.id.btn_download);
        // The direct unlock puts this book on the same user's shelf too.
        Listening.tap(second, R.id.tv_unlock_video);
        assertTrue(listening.waitFor(() -> !second.isShowing()));
        assertTrue(listening.waitFor(() -> BookManager.getInstance().getActiveBookCollect("10005", uid) != null));
    }
}
