/*
 * Drives the category tab of MainActivity and the filtered book list through Robolectric against
 * BackendServer. It checks the texts a person would see and saves screenshots under
 * target/screens. Each test begins with categoryTab, and later screens are reached with
 * Screens.follow after a tap or start call. The helpers shown and titles walk the decor view tree
 * depth-first through collect, so their lists come out in view order. One test changes the
 * jly.backend system property to check the cached pages, and it must restore that property
 * afterwards.
 */
package com.renrazo.jly.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.category.activity.BookRankActivity;
import com.renrazo.jly.category.activity.CategoryBookFilterActivity;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The 分类 tab (tags per channel, rankings) and the filtered book list, against the backend stand-in. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryTabTest {

    /**
     * Directory, relative to the working directory, where Screens.snap writes each test's named
     * screenshots.
     */
    static final String SCREENS = "target/screens";

    private MainActivity categoryTab() throws Exception {
        // Called only so the shared server is running before the activity makes its first
        // requests; the returned instance is not needed here.
        BackendServer.shared();
        MainActivity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Index 3 is the category tab; the tests poll with waitFor for the loading that follows
        // the switch.
        main.switchTab(3);
        return main;
    }

    /** Each channel shows its own groups and tags; a tag opens the books of that tag. */
    @Test
    public void channelsShowTheirTagsAndATagOpensItsBooks() throws Exception {
        MainActivity main = categoryTab();
        // containsAll checks only that the texts are present, so the order of groups and tags on
        // screen is not asserted; waitFor polls until they appear or gives up.
        assertTrue("男生 tags", Screens.waitFor(() -> shown(main).containsAll(List.of("按题材分类", "玄幻", "都市", "按标签分类", "热血"))));
        // A 女生 tag must be absent while 男生 is selected, which shows the two channels keep separate
        // tag lists.
        assertFalse(shown(main).contains("古代言情"));
        Screens.snap(main, SCREENS, "category-01-boys");
        tap(main, "女生");
        assertTrue("女生 tags", Screens.waitFor(() -> shown(main).containsAll(List.of("古代言情", "甜宠"))));
        Screens.snap(main, SCREENS, "category-02-girls");

        tap(main, "宫斗");
        // follow returns the activity that the tag tap started from main.
        Activity filter = Screens.follow(main);
        assertTrue(filter instanceof CategoryBookFilterActivity);
        assertTrue("the 宫斗 books", Screens.waitFor(() -> titles(filter, R.id.item_rank_book_title).size() == 3));
        // The titles are sorted before the comparison, so only the set of 宫斗 books is asserted and
        // not the server's order.
        assertEquals(List.of("凤栖梧桐", "月下锦书", "职场逆袭记"), sorted(titles(filter, R.id.item_rank_book_title)));
        Screens.snap(filter, SCREENS, "category-03-tag-books");
    }

    /** The tags are cached per channel: without the server, a channel loaded before still shows, another shows the error page. */
    @Test
    public void tagsAndBoardLoadedBeforeShowWithoutTheServer() throws Exception {
        // This first run, with the server reachable, loads the 男生 tags and the recommendation
        // board so both are cached; 女生 is never opened here.
        MainActivity first = categoryTab();
        assertTrue(Screens.waitFor(() -> shown(first).contains("玄幻")));
        tap(first, "榜单");
        assertTrue(Screens.waitFor(() -> titles(first, R.id.search_book_title).size() > 3));
        // settle lets pending work, such as writing the cache, finish before the backend address
        // changes.
        Screens.settle();
        // The old value is kept so finally can put it back; otherwise later tests would keep
        // pointing at the unreachable address.
        String backend = System.getProperty("jly.backend");
        // Port 1 on localhost: the new MainActivity's requests fail, which the 女生 error page below
        // confirms.
        System.setProperty("jly.backend", "http://localhost:1");
        try {
            MainActivity main = categoryTab();
            assertTrue("男生 from the cache", Screens.waitFor(() -> shown(main).containsAll(List.of("玄幻", "热血"))));
            tap(main, "女生");
            assertTrue("女生 never loaded", Screens.waitFor(() -> shown(main).contains("网络不给力，请检查网络后重试")));
            assertFalse(shown(main).contains("古代言情"));
            Screens.snap(main, SCREENS, "category-04-offline");
            // the cached board shows its books, and a tapped one opens in the reader
            tap(main, "榜单");
            assertTrue("推荐榜 from the cache", Screens.waitFor(() -> titles(main, R.id.search_book_title).contains("星河剑主")));
            tap(main, "星河剑主");
            // getNextStartedActivity returns the intent that the tap launched; if nothing launched
            // it returns null, and the next line would throw.
            Intent reader = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        } finally {
            System.setProperty("jly.backend", backend);
        }
    }

    /** The system rebuilds the home screen (a turn of the device): the restored channel pages keep their tags and boards. */
    @Test
    public void tagsAndBoardsComeBackWhenTheScreenIsRebuilt() throws Exception {
        BackendServer.shared();
        // Built through a controller rather than Screens.start, so the same activity can be
        // recreated below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        controller.get().switchTab(3);
        assertTrue(Screens.waitFor(() -> shown(controller.get()).contains("玄幻")));
        tap(controller.get(), "榜单");
        assertTrue(Screens.waitFor(() -> titles(controller.get(), R.id.search_book_title).size() > 3));
        // recreate rebuilds the activity as a configuration change would; controller.get then
        // returns the new instance, so the old reference is not reused.
        controller.recreate();
        MainActivity rebuilt = controller.get();
        // The tab is switched again because the assertions read the rebuilt instance's views.
        rebuilt.switchTab(3);
        assertTrue("男生 tags", Screens.waitFor(() -> shown(rebuilt).containsAll(List.of("玄幻", "热血"))));
        assertTrue("推荐榜", Screens.waitFor(() -> titles(rebuilt, R.id.search_book_title).contains("星河剑主")));
    }

    /** The boards as the stand-in ranks them; a board switch changes the list and its description. */
    @Test
    public void rankingBoardsPerChannel() throws Exception {
        MainActivity main = categoryTab();
        tap(main, "榜单");
        assertTrue("推荐榜 of all channels", Screens.waitFor(() -> titles(main, R.id.search_book_title).size() > 3));
        // Unlike elsewhere, the order is asserted here: the first three titles must match the
        // server's 推荐榜 ranking exactly.
        assertEquals(List.of("星河剑主", "万界炼丹师", "宋朝那些人"), titles(main, R.id.search_book_title).subList(0, 3));
        assertTrue(shown(main).contains("根据实时阅读热度排行"));
        // The pull-down header's image loads asynchronously through Glide, so its drawable type is
        // polled.
        assertTrue("the pull-down header's gif", Screens.waitFor(() -> ((android.widget.ImageView) main.findViewById(R.id.img_gif)).getDrawable()
                instanceof com.bumptech.glide.load.resource.gif.GifDrawable));
        Screens.snap(main, SCREENS, "category-05-rank");
        tap(main, "完结榜");
        // The description and the first title are checked in one condition, so the wait ends only
        // after both have switched to 完结榜.
        assertTrue("完结榜", Screens.waitFor(() -> shown(main).contains("根据完结书籍热度排行")
                && titles(main, R.id.search_book_title).get(0).equals("深空回响")));
        assertFalse(titles(main, R.id.search_book_title).contains("星河剑主"));
        Screens.snap(main, SCREENS, "category-06-rank-finished");

        // Opens the standalone ranking screen directly with a title, which the assertion below
        // expects to see on screen.
        BookRankActivity.startActivity(main, "人气榜单");
        Activity rank = Screens.follow(main);
        assertTrue(Screens.waitFor(() -> shown(rank).contains("人气榜单") && titles(rank, R.id.search_book_title).size() > 3));
        assertEquals("星河剑主", titles(rank, R.id.search_book_title).get(0));
        Screens.snap(rank, SCREENS, "category-07-rank-activity");
    }

    /** 完结, a word count and an order change the stand-in's list; the rest comes page by page; a book opens in the reader. */
    @Test
    public void filtersChangeTheListPagesComeOnScrollABookOpens() throws Exception {
        MainActivity main = categoryTab();
        // Opens the filter list directly for the 男生 channel rather than through a tag tap.
        CategoryBookFilterActivity.start(main, "男生", "1", true);
        Activity filter = Screens.follow(main);
        // adapterBooks counts adapter items rather than laid-out rows, so 10 is the size of the
        // first page whatever the screen height.
        assertTrue("page 1 of 男生", Screens.waitFor(() -> adapterBooks(filter) == 10));
        Screens.snap(filter, SCREENS, "category-08-filter");
        RefreshRecycleView books = filter.findViewById(R.id.ref_category_book_filter);
        // Scrolling to the last item and then calling autoLoadMore triggers the load of the next
        // page.
        books.getRecyclerView().scrollToPosition(books.getRecyclerView().getAdapter().getItemCount() - 1);
        books.getRefreshLayout().autoLoadMore();
        // pulled up, the footer offers the next page; it claims no end
        assertEquals("上拉加载更多", ((TextView) filter.findViewById(R.id.tv_loading)).getText().toString());
        // 12 means the second page added two books to the first ten.
        assertTrue("page 2 on scroll", Screens.waitFor(() -> adapterBooks(filter) == 12));
        // Scrolling back to the top brings the filter options back on screen, because tap only
        // finds texts that are shown.
        books.getRecyclerView().scrollToPosition(0);
        Screens.settle();

        tap(filter, "完结");
        // Each filter narrows the result of the one before it, since earlier choices stay
        // selected.
        assertTrue("男生 完结", Screens.waitFor(() -> sorted(titles(filter, R.id.item_rank_book_title)).equals(List.of("大明小吏", "深空回响", "第七次日出"))));
        tap(filter, "40万字以上");
        assertTrue("完结, over 400 thousand words", Screens.waitFor(() -> sorted(titles(filter, R.id.item_rank_book_title)).equals(List.of("深空回响", "第七次日出"))));
        tap(filter, "最高评分");
        // This list is not sorted, because the order itself is what 最高评分 changes.
        assertTrue("by score", Screens.waitFor(() -> titles(filter, R.id.item_rank_book_title).equals(List.of("第七次日出", "深空回响"))));
        Screens.snap(filter, SCREENS, "category-09-filtered");

        tap(filter, "第七次日出");
        Intent reader = org.robolectric.Shadows.shadowOf(filter).getNextStartedActivity();
        assertNotNull(reader);
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
    }

    /** A filter combination without books shows the empty view, not an error. */
    @Test
    public void aFilterWithoutBooksShowsTheEmptyView() throws Exception {
        MainActivity main = categoryTab();
        // The 历史 channel has two books before any filter is applied.
        CategoryBookFilterActivity.start(main, "历史", "1", false);
        Activity history = Screens.follow(main);
        assertTrue(Screens.waitFor(() -> titles(history, R.id.item_rank_book_title).size() == 2));
        tap(history, "完结");
        assertTrue(Screens.waitFor(() -> titles(history, R.id.item_rank_book_title).equals(List.of("大明小吏"))));
        tap(history, "40万字以上");
        // An empty list together with 暂无内容, and the error text absent below, tells an empty result
        // apart from a failed load.
        assertTrue("empty view", Screens.waitFor(() -> titles(history, R.id.item_rank_book_title).isEmpty() && shown(history).contains("暂无内容")));
        assertFalse(shown(history).contains("网络不给力，请检查网络后重试"));
        Screens.snap(history, SCREENS, "category-10-empty");
    }

    // --- reading and tapping the screen

    static int adapterBooks(Activity filter) {
        RecyclerView list = ((RefreshRecycleView) filter.findViewById(R.id.ref_category_book_filter)).getRecyclerView();
        int n = 0;
        // Only BookBean items are counted, so any other item kinds in the adapter's list are left
        // out.
        for (Object item : ((com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter) list.getAdapter()).getItems()) {
            if (item instanceof com.renrazo.jly.bean.BookBean) {
                n++;
            }
        }
        return n;
    }

    static List<String> sorted(List<String> in) {
        List<String> out = new ArrayList<>(in);
        // sort(null) uses the natural String order; sorting a copy leaves the caller's list as it
        // was.
        out.sort(null);
        return out;
    }

    static void tap(Activity screen, String text) {
        // Searches the whole window, so any shown view with that text can be hit.
        Screens.tap(screen.getWindow().getDecorView(), text);
    }

    /** The texts a person sees. */
    static List<String> shown(Activity screen) {
        List<String> out = new ArrayList<>();
        // Id 0 works as "any id", so every shown TextView is collected.
        collect(screen.getWindow().getDecorView(), 0, out);
        return out;
    }

    /** The texts of the shown views with this id, top to bottom. */
    static List<String> titles(Activity screen, int id) {
        List<String> out = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!v.isShown()) {
            return;
        }
        // A TextView's own text is added before its children are visited, which gives a pre-order
        // walk: top to bottom for simple layouts.
        if (v instanceof TextView && (id == 0 || v.getId() == id)) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
