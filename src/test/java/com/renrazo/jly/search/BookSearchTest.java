/*
 * Checks BookSearchActivity: hot search terms, a keyword searched in both the book tab and the
 * drama tab, search history kept per user and cleared, and an empty keyword that is not searched.
 * open starts the screen and waits for the hot terms, so each test begins with the suggestions
 * loaded. The helpers find a tab's fragment by class, unwrap its RefreshRecycleView list and its
 * BaseRecycleViewAdapter items, and read flow-layout tags as TextViews. Searches complete
 * asynchronously, so results are polled with Screens.waitFor.
 */
package com.renrazo.jly.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.BookSearchActivity;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.fragment.BookSearchResultFragment;
import com.renrazo.jly.book.fragment.DramaSearchResultFragment;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;
import com.bytedance.sdk.djx.model.DJXDrama;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The search screen as the home search bar opens it: hot terms, keyword search in two tabs, history. */
@RunWith(AppTestRunner.class)
public class BookSearchTest {

    @Before
    public void server() throws Exception {
        // Started before each test so the screen's first requests find the server up.
        BackendServer.shared();
    }

    @After
    public void logout() {
        // Runs after every test so a login never carries over.
        TestUsers.logout();
    }

    private static BookSearchActivity open() {
        BookSearchActivity a = Screens.start(BookSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookSearchActivity.class));
        ViewGroup hot = a.findViewById(R.id.fl_hot_search);
        // Waiting for the hot terms also waits for the first load, so tests can click a tag right
        // after open.
        assertTrue("hot terms shown", Screens.waitFor(() -> hot.getChildCount() > 0));
        return a;
    }

    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child of the flow layout is cast to TextView, so a child of any other type
            // throws ClassCastException.
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static RecyclerView results(View page) {
        // The fragment's list sits inside a RefreshRecycleView, and the inner RecyclerView holds
        // the adapter.
        return ((RefreshRecycleView) page.findViewById(R.id.refresh_recycle_view)).getRecyclerView();
    }

    private static List<?> items(RecyclerView list) {
        return ((BaseRecycleViewAdapter) list.getAdapter()).getItems();
    }

    private static View tab(BookSearchActivity a, Class<?> fragment) {
        // Takes the first attached fragment of the given class; get throws NoSuchElementException
        // if none is attached.
        return a.getSupportFragmentManager().getFragments().stream()
                .filter(fragment::isInstance).findFirst().get().getView();
    }

    private static TextView tag(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView t = (TextView) group.getChildAt(i);
            if (t.getText().toString().equals(text)) {
                return t;
            }
        }
        // The failure message lists the tags that were present.
        throw new AssertionError("no tag " + text + " in " + texts(group));
    }

    @Test
    public void hotTermFindsBooksAndDramasKeepsHistoryAndOpensTheReader() throws Exception {
        TestUsers.login("13916000029");
        BookSearchActivity a = open();
        assertEquals("热搜书籍", ((TextView) a.findViewById(R.id.book_list_1).findViewById(R.id.tv_title)).getText().toString());

        tag(a.findViewById(R.id.fl_hot_search), "悬疑").performClick();
        RecyclerView books = results(tab(a, BookSearchResultFragment.class));
        // Waits for both the two results in the adapter and at least one bound child view.
        assertTrue("book results", Screens.waitFor(() -> books.getAdapter().getItemCount() == 2 && books.getChildCount() > 0));
        // A forced 720 by 1280 measure and layout makes the list bind child views, which the
        // titles below are read from.
        books.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        books.layout(0, 0, 720, 1280);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < books.getChildCount(); i++) {
            titles.add(((TextView) books.getChildAt(i).findViewById(R.id.search_item_title)).getText().toString());
        }
        assertTrue(titles.toString(), titles.contains("雨夜来客") && titles.contains("镜中小镇"));
        // The clicked hot term becomes the only history entry.
        assertEquals(List.of("悬疑"), texts(a.findViewById(R.id.fl_search_history)));

        // the second tab: the drama SDK's search
        ((ViewPager) a.findViewById(R.id.view_pager_search)).setCurrentItem(1);
        RecyclerView dramas = results(tab(a, DramaSearchResultFragment.class));
        // Drama results are checked through the adapter's item list, which holds four items once
        // the search returns.
        assertTrue("drama results", Screens.waitFor(() -> items(dramas).size() == 4));
        assertTrue(items(dramas).get(0) instanceof DJXDrama);

        // a book result opens the reader with that book
        ((ViewPager) a.findViewById(R.id.view_pager_search)).setCurrentItem(0);
        books.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), next.getComponent().getClassName());
        BookBean opened = next.getParcelableExtra("extra_book");
        // Child 0 is where the first title came from, so the opened book must carry that title.
        assertEquals(titles.get(0), opened.getTitle());

        // the history is the user's own: a guest sees none, the user sees it again
        TestUsers.logout();
        BookSearchActivity guest = open();
        // After logout the history section is hidden for the guest.
        assertEquals(View.GONE, guest.findViewById(R.id.ll_history_view).getVisibility());
        TestUsers.login("13916000029");
        BookSearchActivity again = open();
        assertEquals(List.of("悬疑"), texts(again.findViewById(R.id.fl_search_history)));

        again.findViewById(R.id.iv_search_history_clear).performClick();
        Dialog confirm = Screens.latestDialog();
        // The confirmation is clicked by its button text, found anywhere in the dialog's view
        // tree.
        clickText(confirm.getWindow().getDecorView(), "确定");
        // Lets the clear run before the history section is checked.
        Screens.settle();
        assertEquals(View.GONE, again.findViewById(R.id.ll_history_view).getVisibility());
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.fl_search_history)).getChildCount());
    }

    @Test
    public void emptyKeywordIsNotSearched() {
        BookSearchActivity a = open();
        // The search button is clicked with the keyword box left empty.
        a.findViewById(R.id.tv_search_button).performClick();
        Screens.settle();
        // The suggestions stay up, no results show, no history entry is added and the book list
        // stays empty.
        assertEquals(View.VISIBLE, a.findViewById(R.id.scroll_search_suggest).getVisibility());
        assertTrue(a.findViewById(R.id.ll_search_result).getVisibility() != View.VISIBLE);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.fl_search_history)).getChildCount());
        assertEquals(0, results(tab(a, BookSearchResultFragment.class)).getAdapter().getItemCount());
    }

    /**
     * Depth-first search for a shown TextView with exactly this text; it clicks the first match,
     * stops there and returns true, or returns false when nothing matches.
     */
    static boolean clickText(View root, String text) {
        // isShown skips TextViews that are hidden themselves or under a hidden parent.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
