/*
 * Drives the pages that the home tab opens, each reached by the tap a person would make, then
 * checks what the page shows and which screen it starts next. Expected titles and ids come from
 * the repository's own fetch calls against the shared backend, so no titles are fixed in the test.
 * Tests also cover a load that fails and is retried, and the two event-bus messages the home tab
 * listens for. The "jly.backend" system property and the logged-in user are shared state, and the
 * `@After` method resets both.
 */
package com.renrazo.jly.home;

import static com.renrazo.jly.home.HomeUi.find;
import static com.renrazo.jly.home.HomeUi.listSizes;
import static com.renrazo.jly.home.HomeUi.shows;
import static com.renrazo.jly.home.HomeUi.started;
import static com.renrazo.jly.home.HomeUi.subTab;
import static com.renrazo.jly.home.HomeUi.tap;
import static com.renrazo.jly.home.HomeUi.texts;
import static com.renrazo.jly.home.HomeUi.waitClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.category.activity.CategoryBookFilterActivity;
import com.renrazo.jly.home.activity.HomeBookMorePageActivity;
import com.renrazo.jly.home.activity.HomeDramaListActivity;
import com.renrazo.jly.home.activity.HomeLiteratureActivity;
import com.renrazo.jly.home.activity.HomeVideoPlayActivity;
import com.renrazo.jly.home.activity.ListenBookActivity;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.model.BookRepository2;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import backend.BackendServer;

/** The pages the home tab opens, each reached the way a person reaches it; and a failed load retried. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomePagesTest {

    /**
     * Fetches the same lists the screens load, so every expectation is whatever the backend
     * returns at that moment.
     */
    private final BookRepository server = BookRepository.create2();

    @After
    public void logout() throws Exception {
        // Points the app back at the shared server after every test, because the failed-load test
        // aims it at a stopped one; if that test fails before restoring the property, later tests
        // would load from a dead URL.
        System.setProperty("jly.backend", BackendServer.shared().url());
        // The user-info test logs in, and this keeps that login from reaching the next test.
        TestUsers.logout();
    }

    /** Taps the 热门 tab's entry button and opens the page it asks for, as the system would. */
    private static Activity openFromHot(MainActivity main, int button) {
        // The entry buttons sit on the 热门 page, so that page must be showing its 推荐榜 lists before
        // a button can be clicked.
        View page = subTab(main, "热门", "推荐榜");
        page.findViewById(button).performClick();
        // Peeks rather than takes, so the started intent stays queued for the call that follows
        // it.
        assertTrue(waitClock(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null));
        return Screens.follow(main);
    }

    @Test
    public void morePagePagesTheListItsTagNames() throws Exception {
        MainActivity main = HomeUi.startMain();
        View tab = subTab(main, "完结", "完结精选");
        find(tab, "更多").performClick();
        // The 完结 tab's 更多 button only queues an intent; `Screens.follow` turns that intent into
        // the activity checked below.
        Activity more = Screens.follow(main);
        assertTrue(more instanceof HomeBookMorePageActivity);
        // Pages 1 and 2 are asked for with empty filters and a page size of 10, which gives the
        // counts the list should reach.
        List<BookBean> page1 = server.fetchCompleteBookMorePage("", "", 1, 10).blockingFirst().getResult().getRecords();
        List<BookBean> page2 = server.fetchCompleteBookMorePage("", "", 2, 10).blockingFirst().getResult().getRecords();
        View root = more.getWindow().getDecorView();
        assertTrue(texts(root).toString(), waitClock(() -> shows(root, "完结精选") && shows(root, page1.get(0).getTitle())));
        RefreshRecycleView list = more.findViewById(R.id.recycleView);
        // Before any load-more, the list holds exactly the first page.
        assertEquals(page1.size(), list.getRecyclerView().getAdapter().getItemCount());
        list.getRefreshLayout().autoLoadMore();
        // A single load-more appends page 2, so with two full pages the count goes from 10 to 20.
        assertTrue(waitClock(() -> list.getRecyclerView().getAdapter().getItemCount() == page1.size() + page2.size()));
        // `pageIndex` counts pages loaded, so it is 2 after the first page plus one load-more.
        assertEquals(2, list.pageIndex);
        tap(root, page1.get(0).getTitle());
        // `started` consumes the intent the row tap queued, and the book travels as the
        // "extra_book" parcelable.
        BookBean opened = started(more).getParcelableExtra("extra_book");
        assertEquals(page1.get(0).getId(), opened.getId());
    }

    @Test
    public void literaturePageShowsItsSectionsAndOpensOneInTheFilter() throws Exception {
        MainActivity main = HomeUi.startMain();
        Activity literature = openFromHot(main, R.id.tv_btn_literature);
        assertTrue(literature instanceof HomeLiteratureActivity);
        View root = literature.getWindow().getDecorView();
        // The channel "4" used here is the same value the filter screen must receive later as
        // "channelId".
        List<BookBean> classics = server.fetchRealisticBook5Recommend("文学经典", "4").blockingFirst().getResult();
        assertTrue(texts(root).toString(), waitClock(() -> shows(root, "文学作品") && shows(root, "文学经典")
                && shows(root, classics.get(0).getTitle())));
        // Each section header has its own 更多 button, and `sectionButton` picks the one beside this
        // title, not another section's.
        sectionButton(find(root, "文学经典")).performClick();
        Intent filter = started(literature);
        assertEquals(CategoryBookFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("文学经典", filter.getStringExtra("title"));
        assertEquals("4", filter.getStringExtra("channelId"));
    }

    /** The "更多" button in the header of the section whose title is given. */
    private static View sectionButton(View title) {
        // Climbs from the title toward the root and, at each level, searches the parent's whole
        // subtree for the header button. The first hit comes from the smallest enclosing group
        // that holds one, which is this title's own header. Reaching a parent that is not a
        // `ViewGroup` ends the climb and fails the test.
        assertNotNull(title);
        for (View v = title; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            View button = ((ViewGroup) v.getParent()).findViewById(R.id.tv_func_title);
            if (button != null) {
                return button;
            }
        }
        throw new AssertionError("no section button");
    }

    @Test
    public void listenPageHostsTheListenTab() throws Exception {
        MainActivity main = HomeUi.startMain();
        Activity listen = openFromHot(main, R.id.tv_btn_listen);
        assertTrue(listen instanceof ListenBookActivity);
        View root = listen.getWindow().getDecorView();
        // The first title of the hot listening list, which the hosted listen tab must show.
        String top = server.fetchListenerBook8Hot("", "").blockingFirst().getResult().get(0).getTitle();
        assertTrue(texts(root).toString(), waitClock(() -> shows(root, "听书") && shows(root, "热门听书") && shows(root, top)));
    }

    @Test
    public void dramaListPageHostsTheDramaTab() throws Exception {
        MainActivity main = HomeUi.startMain();
        Activity dramas = openFromHot(main, R.id.tv_btn_list);
        assertTrue(dramas instanceof HomeDramaListActivity);
        View root = dramas.getWindow().getDecorView();
        // A drama row's meta text has the form "name · count集", for example "X · 12集", and the
        // regex requires at least one character before the dot.
        assertTrue(texts(root).toString(), waitClock(() -> shows(root, "短剧") && shows(root, "全部")
                && texts(root).stream().anyMatch(t -> t.matches(".+ · \\d+集"))));
    }

    @Test
    public void videoPageHostsTheVideoFeed() throws Exception {
        MainActivity main = HomeUi.startMain();
        Activity video = openFromHot(main, R.id.tv_btn_video);
        assertTrue(video instanceof HomeVideoPlayActivity);
        View root = video.getWindow().getDecorView();
        // Only a prefix is checked, because the feed's text continues after 短视频.
        assertTrue(texts(root).toString(), waitClock(() -> texts(root).stream().anyMatch(t -> t.startsWith("短视频"))));
    }

    // the harmless mistake: the server cannot be reached; the tab shows the network error view, and its retry loads the lists
    @Test
    public void failedLoadShowsTheNetworkErrorViewAndRetryLoads() throws Exception {
        MainActivity main = HomeUi.startMain();
        // A server that is started and stopped at once gives a URL that no longer answers, which
        // makes the 新书 tab's load fail.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        System.setProperty("jly.backend", gone.url());
        // The sub-tab is considered ready once it shows 重新加载, the retry text of the error view.
        View page = subTab(main, "新书", "重新加载");
        // The retry view is captured while the error is still showing, before the backend is
        // restored.
        View retry = find(page, "重新加载");
        assertTrue(!shows(page, "精品新书"));
        // Restored before the click, so the retry reaches the working server.
        System.setProperty("jly.backend", BackendServer.shared().url());
        retry.performClick();
        String first = server.fetchNewBook16Top("", "").blockingFirst().getResult().get(0).getTitle();
        // Success needs the list header, its first title, and the retry text gone.
        assertTrue(texts(page).toString(), waitClock(() -> shows(page, "精品新书") && shows(page, first) && !shows(page, "重新加载")));
    }

    // both listeners of the home tab live: a user-info change reloads the sub-tab shown, and a login still merges the guest shelf
    @Test
    public void userInfoChangeReloadsTheShownSubTabAndALoginStillMergesTheGuestShelf() throws Exception {
        MainActivity main = HomeUi.startMain();
        // Saving progress while no one is logged in records the book on the guest's shelf, which
        // the login below must merge.
        BookRepository2.newInstance().saveBookProgress(server.fetchBookDesc("10008").blockingFirst().getResult(), null, null); // a guest's 加入书架
        RecyclerView lists = subTab(main, "新书", "精品新书").findViewById(R.id.recyclerView);
        // The current adapter is kept so a reload can be detected as a new adapter instance on the
        // same list.
        RecyclerView.Adapter<?> shown = lists.getAdapter();
        EventBus.getInstance().post("RXBUS_LOGIN_USER_INFO_CHANGE", ""); // as 基本信息 announces a new nickname
        assertTrue("the 新书 tab asks for its lists again", waitClock(() -> lists.getAdapter() != shown));
        TestUsers.login("13914000028");
        EventBus.getInstance().post("RXBUS_LOGIN_SUCCESS", ""); // as the login screens announce it
        // Read after `TestUsers.login`, so this is the new user's uid and not the guest's.
        String uid = UserInfoManager.getInstance().getUid();
        // Waits because the merge follows the event asynchronously; it passes once book 10008 is
        // among that uid's active collects.
        assertTrue("the guest shelf merged", waitClock(() -> BookManager.getInstance().getActiveBookCollectsByUid(uid).stream()
                .anyMatch(b -> "10008".equals(b.getBookId()))));
    }
}
