/*
 * Exercises the 首页 tab's search bar and each of its sub-tabs as a person would: pick a tab, wait
 * for its content, tap a row, and check the intent that is started. Expected books are fetched
 * from the repository with the same arguments the tab is assumed to use, so the assertions follow
 * the backend's data. Two helpers check the reader intent and the player intent, and `pageFurther`
 * triggers and waits for a next page. `started` consumes one queued intent per call, so each tap
 * is checked against exactly the intent it produced.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.book.activity.BookSearchActivity;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.home.activity.HomeDramaPlayActivity;
import com.renrazo.jly.model.BookRepository;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.stream.Collectors;

/** The 首页 tab's search bar and its eight sub-tabs, against the backend stand-in. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabsTest {

    /**
     * Each test uses this to fetch the lists it expects the screens to show.
     */
    private final BookRepository server = BookRepository.create2();

    @After
    public void logout() {
        // Logs out after every test so user state does not carry into the next one.
        TestUsers.logout();
    }

    private static BookBean book(Intent reader) {
        // Fails unless the intent targets the reader, then returns its "extra_book" so callers can
        // compare ids.
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        BookBean book = reader.getParcelableExtra("extra_book");
        assertNotNull("the reader gets no book", book);
        return book;
    }

    private static void assertOpensPlayer(Intent player, BookBean listened) {
        assertEquals(ReaderBookPlayActivity.class.getName(), player.getComponent().getClassName());
        BookPlayBean book = player.getParcelableExtra("extra_play_book");
        assertNotNull("the player gets no book", book);
        assertEquals(listened.getId(), book.getId());
        // Compares the flags with equality, so any extra or missing flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT, player.getFlags());
    }

    /** Asks for the next page as a scroll to the list's end does, and waits until some list on the page grew. */
    private static void pageFurther(View page, int refreshLayoutId) {
        // Scrolls to the end first (up to 20 steps of 400 px), because paging is asked for from
        // the list's bottom.
        HomeUi.scrollTo(page, null);
        List<Integer> before = listSizes(page);
        ((RefreshLayout) page.findViewById(refreshLayoutId)).autoLoadMore();
        // Both conditions must hold: the sizes changed and their sum grew. For example, [4, 10]
        // becoming [4, 20] raises the sum from 14 to 24, while a list that is only reshuffled does
        // not pass.
        assertTrue("no further page: " + before, waitClock(() -> !listSizes(page).equals(before)
                && listSizes(page).stream().mapToInt(Integer::intValue).sum() > before.stream().mapToInt(Integer::intValue).sum()));
    }

    /** The book ranked first in the page's first ranking list. */
    private static String firstRanked(View page) {
        // Texts come in view order, so the text after the first "1" rank label is that row's
        // title. With ["榜", "1", "A", "2", "B"] the result is "A"; it is null when there is no "1"
        // or the "1" is the last text.
        List<String> t = texts(page);
        int at = t.indexOf("1");
        return at >= 0 && at + 1 < t.size() ? t.get(at + 1) : null;
    }

    @Test
    public void searchBarRollsTheServersHotTermsAndOpensSearch() throws Exception {
        MainActivity main = HomeUi.startMain();
        View bar = main.findViewById(R.id.search_bar);
        // The first hot term shown is 正在热搜《玄幻》, and the next assertion waits until it has rolled
        // to another term.
        assertTrue(texts(bar).toString(), waitClock(() -> shows(bar, "正在热搜《玄幻》")));
        assertTrue("the hot terms do not roll", waitClock(() -> !texts(bar).isEmpty() && !shows(bar, "正在热搜《玄幻》")));
        // After rolling, the bar shows one of these seven server terms.
        assertTrue(texts(bar).toString(), texts(bar).get(0).matches("正在热搜《(甜宠|重生|悬疑|历史|儿童读物|名人传记|青春校园)》"));
        main.findViewById(R.id.hot_search).performClick();
        // `started` takes this intent off the queue, so the next assertion checks only what the
        // bar's own click opened.
        assertEquals(BookSearchActivity.class.getName(), started(main).getComponent().getClassName());
        bar.performClick();
        assertEquals(BookSearchActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void recommendTabShowsTopAndGuessedBooksPagesOnAndOpensTheReader() throws Exception {
        MainActivity main = HomeUi.startMain();
        List<BookBean> top4 = server.fetchTop4Book("", "").blockingFirst().getResult();
        // Waiting for the fourth top book's title means all four top books have loaded.
        View page = subTab(main, "推荐", top4.get(3).getTitle());
        for (BookBean b : top4) {
            assertTrue(b.getTitle(), shows(page, b.getTitle()));
        }
        tap(page, top4.get(0).getTitle());
        assertEquals(top4.get(0).getId(), book(started(main)).getId());
        // The guessed list's first page holds 10 rows.
        assertTrue(listSizes(page).toString(), listSizes(page).contains(10));
        // Channel "3" is sent as empty and other channels as they are, matching the arguments the
        // guessed list is fetched with.
        String channel = UserInfoManager.getInstance().getChannel().equals("3") ? "" : UserInfoManager.getInstance().getChannel();
        List<String> first = titles(server.fetchGuessUserLovePage("", channel, 1, 10).blockingFirst().getResult().getRecords());
        // Picks a page-2 title that is neither on page 1 nor among the top four, so seeing it
        // proves page 2 arrived; `orElseThrow` fails the test when no such title exists.
        String fromSecond = titles(server.fetchGuessUserLovePage("", channel, 2, 10).blockingFirst().getResult().getRecords())
                .stream().filter(t -> !first.contains(t) && !titles(top4).contains(t)).findFirst().orElseThrow();
        pageFurther(page, R.id.refreshLayout);
        // One further page brings the guessed list to 10 + 10 = 20 rows.
        assertTrue(listSizes(page).toString(), listSizes(page).contains(20));
        HomeUi.scrollTo(page, fromSecond); // the next page comes, not the first one again
        assertTrue(texts(page).toString(), shows(page, fromSecond));
    }

    private static List<String> titles(List<BookBean> books) {
        return books.stream().map(BookBean::getTitle).collect(Collectors.toList());
    }

    @Test
    public void hotTabSwitchesRankingChannelAndOpensBooksAndListening() throws Exception {
        MainActivity main = HomeUi.startMain();
        View page = subTab(main, "热门", "推荐榜");
        List<BookBean> romance = server.fetchRecommend16Book("古代言情", "").blockingFirst().getResult();
        assertFalse(romance.isEmpty());
        tap(page, "古代言情");
        // Switching the ranking channel succeeds once the row ranked 1 shows the first book of the
        // 古代言情 list.
        assertTrue(texts(page).toString(), waitClock(() -> romance.get(0).getTitle().equals(firstRanked(page))));
        tap(page, romance.get(0).getTitle());
        assertEquals(romance.get(0).getId(), book(started(main)).getId());

        List<BookBean> listening = server.fetchListenerBook8Hot("", "").blockingFirst().getResult();
        // The listening section lies below the ranking, so the page scrolls until its 换一换 button
        // is shown.
        HomeUi.scrollTo(page, "换一换");
        assertTrue(texts(page).toString(), waitClock(() -> shows(page, "换一换") && shows(page, listening.get(0).getTitle())));
        tap(page, "换一换");
        // Even after 换一换, the top listening title stays shown, so it can still be tapped.
        assertTrue(waitClock(() -> shows(page, listening.get(0).getTitle())));
        tap(page, listening.get(0).getTitle());
        assertOpensPlayer(started(main), listening.get(0));
    }

    // the entry buttons
    @Test
    public void hotTabEntryButtonsOpenVideoDramaRankingListenAndLiterature() throws Exception {
        MainActivity main = HomeUi.startMain();
        View page = subTab(main, "热门", "推荐榜");
        // Each row pairs a button label with the activity class name its click must start.
        String[][] buttons = {
                {"视频", "com.renrazo.jly.home.activity.HomeVideoPlayActivity"},
                {"短剧", "com.renrazo.jly.home.activity.HomeDramaListActivity"},
                {"排行", "com.renrazo.jly.category.activity.BookRankActivity"},
                {"听书", "com.renrazo.jly.home.activity.ListenBookActivity"},
                {"文学", "com.renrazo.jly.home.activity.HomeLiteratureActivity"},
        };
        for (String[] b : buttons) {
            page.findViewById(idOf(b[0])).performClick();
            // Peeks to wait for the intent; `started` then consumes it, so the next button's check
            // starts from an empty queue.
            assertTrue(b[0], waitClock(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null));
            Intent next = started(main);
            assertEquals(b[0], b[1], next.getComponent().getClassName());
            // Of these buttons, the test checks a "title" extra only for 排行.
            if (b[0].equals("排行")) {
                assertEquals("排行榜", next.getStringExtra("title"));
            }
        }
    }

    /**
     * Maps a label to its button id; 文学 and any unknown label fall through to the literature
     * button.
     */
    private static int idOf(String label) {
        switch (label) {
            case "视频": return R.id.tv_btn_video;
            case "短剧": return R.id.tv_btn_list;
            case "排行": return R.id.tv_btn_rank;
            case "听书": return R.id.tv_btn_listen;
            default: return R.id.tv_btn_literature;
        }
    }

    @Test
    public void dramaTabFiltersByCategoryAndOpensTheDramaPlayer() throws Exception {
        MainActivity main = HomeUi.startMain();
        View page = subTab(main, "短剧", "古装");
        tap(page, "古装");
        // Passes once at least one meta row is shown and every meta row starts with 古装, which
        // proves the filter was applied.
        assertTrue(texts(page).toString(), waitClock(() -> texts(page).stream().filter(t -> t.matches(".* · \\d+集")).count() > 0
                && texts(page).stream().filter(t -> t.matches(".* · \\d+集")).allMatch(t -> t.startsWith("古装"))));
        String meta = texts(page).stream().filter(t -> t.matches("古装 · \\d+集")).findFirst().get();
        tap(page, meta);
        Intent play = started(main);
        assertEquals(HomeDramaPlayActivity.class.getName(), play.getComponent().getClassName());
        // The drama player is told it was opened from this list by "fromType" "2".
        assertEquals("2", play.getStringExtra("fromType"));
        assertNotNull(play.getStringExtra("drama"));
    }

    @Test
    public void listenTabShowsListeningSectionsAndOpensThePlayer() throws Exception {
        MainActivity main = HomeUi.startMain();
        List<BookBean> hot = server.fetchListenerBook8Hot("", "").blockingFirst().getResult();
        // The tab is ready once the first hot listening title is shown.
        View page = subTab(main, "听书", hot.get(0).getTitle());
        assertTrue(shows(page, "热门听书"));
        assertTrue(shows(page, "百听不厌"));
        tap(page, "换一批");
        // After 换一批, the top hot title is still shown, so the tap below can find it.
        assertTrue(waitClock(() -> shows(page, hot.get(0).getTitle())));
        tap(page, hot.get(0).getTitle());
        assertOpensPlayer(started(main), hot.get(0));
    }

    @Test
    public void boyAndGirlTabsShowTheirChannelsBooks() throws Exception {
        MainActivity main = HomeUi.startMain();
        // Channel "1" and channel "2" give each tab's expected first book.
        List<BookBean> boys = server.fetchRecommend16Book("", "1").blockingFirst().getResult();
        List<BookBean> girls = server.fetchRecommend16Book("", "2").blockingFirst().getResult();
        View boy = subTab(main, "男生", boys.get(0).getTitle());
        // Each channel tab must not show the other channel's first book.
        assertFalse(shows(boy, girls.get(0).getTitle()));
        View girl = subTab(main, "女生", girls.get(0).getTitle());
        assertFalse(shows(girl, boys.get(0).getTitle()));
        // The 女生 page's refresh layout has a different id from the 推荐 page's `refreshLayout`.
        pageFurther(girl, R.id.refresh_layout);
        tap(girl, girls.get(0).getTitle());
        assertEquals(girls.get(0).getId(), book(started(main)).getId());
    }

    @Test
    public void completeTabShowsItsListAndOpensTheReader() throws Exception {
        MainActivity main = HomeUi.startMain();
        List<BookBean> listed = server.fetchNew16BookByTag("", "").blockingFirst().getResult();
        View page = subTab(main, "完结", listed.get(0).getTitle());
        assertTrue(shows(page, "完结精选"));
        // Taps the second entry rather than the first, so a wrong index in the opened book would
        // show up.
        tap(page, listed.get(1).getTitle());
        assertEquals(listed.get(1).getId(), book(started(main)).getId());
    }

    @Test
    public void newBookTabShowsNewBooksAndOpensTheReader() throws Exception {
        MainActivity main = HomeUi.startMain();
        List<BookBean> fresh = server.fetchNewBook16Top("", "").blockingFirst().getResult();
        View page = subTab(main, "新书", fresh.get(0).getTitle());
        // The page must show its 精品新书 header together with the first new book.
        assertTrue(shows(page, "精品新书"));
        tap(page, fresh.get(0).getTitle());
        assertEquals(fresh.get(0).getId(), book(started(main)).getId());
    }
}
