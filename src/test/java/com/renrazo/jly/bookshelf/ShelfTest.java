/*
 * End-to-end tests of MainActivity's shelf tab and of the separate history and download screens,
 * with the backend and the app's local BookManager store behind them. Each test builds its data
 * through the app's own repositories or through TestUsers, opens screens with Robolectric, and
 * waits on the looper through Screens.waitFor. The tests then assert on the texts returned by
 * shown(), which walks only views that are on screen. Several tests check the server's shelf list
 * and the local records as well as the screen after an action. The @After logout leaves each test
 * starting as a guest, whose local records sit under uid "0".
 */
package com.renrazo.jly.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.flyco.tablayout.CommonTabLayout;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.DownloadTaskBean;
import com.renrazo.jly.book.activity.BookHistoryActivity;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.activity.ReadBookDownLoadActivity;
import com.renrazo.jly.bookshelf.view.BookShelfFragment;
import com.renrazo.jly.bookshelf.view.CollectBookFragment;
import com.renrazo.jly.bookshelf.view.CollectDramaFragment;
import com.renrazo.jly.bookshelf.view.HistoryFragment;
import com.renrazo.jly.home.activity.HomeDramaPlayActivity;
import com.renrazo.jly.login.view.WeChatLoginActivity;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.model.BookRepository2;
import com.renrazo.jly.money.activity.SignInInfoDetailActivity;
import com.renrazo.jly.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;

/** The 书架 tab (shelf, dramas, histories), the history page, the guest merge and the downloads, against the stand-ins. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShelfTest {

    /**
     * Directory that Screens.snap writes the named screenshots into, relative to the working
     * directory. Shots are taken at the screen size set in the class's Config.
     */
    static final String SCREENS = "target/screens";

    @After
    public void logout() {
        // Clears the saved account after every test, so a login in one test does not carry into
        // the next.
        TestUsers.logout();
    }

    /** A book added in the reader is on the shelf and in the reading history; grid, manage, delete here and on the server. */
    @Test
    public void aBookAddedInTheReaderIsOnTheShelfAndManageDeletesIt() throws Exception {
        TestUsers.login("13914000001");
        // Synced before the home screen opens, so the shelf header checked later has a reading
        // time to show.
        assertEquals(200, BookRepository2.newInstance().syncReaderTime().blockingFirst().getCode()); // a minute read
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible();
        MainActivity main = home.get();
        BookBean book = BookRepository.create2().fetchBookDesc("10005").blockingFirst().getResult();
        // openActivity only records the start under Robolectric. follow then builds the reader
        // from that Intent, and home is paused as it would be under another screen.
        main.openActivity(ReadBookActivity.class, book);
        home.pause();
        ActivityController<ReadBookActivity> reader = follow(main, ReadBookActivity.class);
        // Waits until the reader's chapters for "10005" are in BookManager before tapping collect.
        assertTrue("chapters loaded", Screens.waitFor(() -> !BookManager.getInstance().getChaptersByBookId("10005").isEmpty()));
        Screens.settle();
        reader.get().findViewById(R.id.rl_right_collect).performClick();
        Screens.settle();
        // The reader is destroyed and home resumed before the server is checked, so only the
        // collect tap can have put "10005" on the server's shelf.
        reader.pause().stop().destroy();
        home.resume();
        assertEquals(List.of("10005"), serverShelf());

        shelfTab(main);
        // page searches nested child fragment managers as well, since CollectBookFragment sits
        // inside the shelf tab's own fragment.
        View shelf = page(main, CollectBookFragment.class);
        assertTrue("on the shelf", Screens.waitFor(() -> shown(shelf).containsAll(List.of("问道青云", "- 书架书籍共1本 -", "今日读书1分钟"))));
        assertFalse(shelf.findViewById(R.id.layout_login).isShown());
        Screens.snap(main, SCREENS, "shelf-01-book");
        // The layout toggle turns the RecyclerView into a grid, and the toggle's label then reads
        // 列表.
        shelf.findViewById(R.id.tv_gzaolind).performClick();
        assertTrue(((RecyclerView) shelf.findViewById(R.id.rv)).getLayoutManager() instanceof GridLayoutManager);
        assertTrue(shown(shelf).contains("列表"));
        Screens.snap(main, SCREENS, "shelf-02-grid");

        // Finds a view by its text across the whole window, so it reaches the tabs above the shelf
        // page.
        tap(main, "浏览历史");
        View history = page(main, HistoryFragment.class);
        assertTrue("its reading history row", Screens.waitFor(() -> shown(history).contains("问道青云")));
        tap(main, "书架");

        // Logged in, the sign-in card opens SignInInfoDetailActivity. The guest test checks that
        // it does not.
        shelf.findViewById(R.id.layout_sign_in).performClick();
        assertEquals(SignInInfoDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The manage bar with select all, delete and cancel belongs to the parent
        // BookShelfFragment, not to the shelf page, so it is looked up separately.
        View bar = page(main, BookShelfFragment.class);
        shelf.findViewById(R.id.tv_manage).performClick();
        bar.findViewById(R.id.tv_select_all).performClick();
        assertEquals("删除（1）", ((TextView) bar.findViewById(R.id.tv_delete)).getText().toString());
        bar.findViewById(R.id.tv_delete).performClick();
        // One delete must clear the book in three places: on screen, on the server and in the
        // local store under the current uid.
        assertTrue("deleted", Screens.waitFor(() -> shown(shelf).contains("- 书架书籍共0本 -")));
        assertEquals(List.of(), serverShelf());
        assertTrue(BookManager.getInstance().getActiveBookCollectsByUid(uid()).isEmpty());
        bar.findViewById(R.id.tv_cancel).performClick();

        // Tapping the footer with an empty shelf switches MainActivity to tab 0.
        Screens.tap(shelf, "- 书架书籍共0本 -");
        assertEquals("the footer leads home", 0, ((CommonTabLayout) main.findViewById(R.id.tabLayout)).getCurrentTab());
    }

    /** Delete with nothing selected changes nothing; a guest's sign-in and the 登录 prompt lead to the login screens. */
    @Test
    public void aGuestDeletingNothingKeepsTheShelf() throws Exception {
        BackendServer.shared();
        BookBean book = BookRepository.create2().fetchBookDesc("10001").blockingFirst().getResult();
        // With no one logged in, saving progress puts the book on the shelf under uid "0".
        BookRepository2.newInstance().saveBookProgress(book, null, null); // a guest's 加入书架
        MainActivity main = main();
        shelfTab(main);
        View shelf = page(main, CollectBookFragment.class);
        assertTrue(Screens.waitFor(() -> shown(shelf).contains("星河剑主")));

        View bar = page(main, BookShelfFragment.class);
        shelf.findViewById(R.id.tv_manage).performClick();
        // Delete is tapped with nothing selected. The screen, the footer count and the single
        // local record under uid "0" all stay as they were.
        bar.findViewById(R.id.tv_delete).performClick();
        Screens.settle();
        assertTrue(shown(shelf).containsAll(List.of("星河剑主", "- 书架书籍共1本 -")));
        assertEquals(1, BookManager.getInstance().getActiveBookCollectsByUid("0").size());
        bar.findViewById(R.id.tv_cancel).performClick();

        // For a guest, only the fact that the sign-in card does not open SignInInfoDetailActivity
        // is asserted.
        shelf.findViewById(R.id.layout_sign_in).performClick();
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertFalse(SignInInfoDetailActivity.class.getName().equals(signIn.getComponent().getClassName()));
        shelf.findViewById(R.id.layout_login).performClick();
        assertEquals(WeChatLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A drama followed in the player is on the shelf's 短剧 page and opens in the player again. */
    @Test
    public void aFollowedDramaIsOnTheShelfAndOpensInThePlayer() throws Exception {
        MainActivity main = main();
        // The player is started with fromType "2". A reopening from the shelf must pass "1", which
        // is checked at the end.
        HomeDramaPlayActivity.start(main, drama(1002, "晚风与你"), "2");
        Activity player = Screens.follow(main);
        // The title view also works as the follow button. Its text changing from 追剧 to 已追剧 after
        // the click shows that the follow took effect.
        assertTrue(Screens.waitFor(() -> "追剧".contentEquals(((TextView) player.findViewById(R.id.titleView)).getText())));
        player.findViewById(R.id.titleView).performClick();
        assertTrue(Screens.waitFor(() -> "已追剧".contentEquals(((TextView) player.findViewById(R.id.titleView)).getText())));
        player.finish();

        shelfTab(main);
        tap(main, "短剧");
        View dramas = page(main, CollectDramaFragment.class);
        assertTrue(Screens.waitFor(() -> shown(dramas).containsAll(List.of("晚风与你", "当前追剧共1部"))));
        Screens.snap(main, SCREENS, "shelf-03-dramas");
        Screens.tap(dramas, "晚风与你");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDramaPlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("fromType"));
        // The drama is passed as a JSON string extra, so it is parsed back to compare its id.
        assertEquals(1002L, JSON.parseObject(open.getStringExtra("drama"), DJXDrama.class).id);
    }

    /** Each history lists its rows newest first; a row opens; manage mode deletes the selected row. */
    @Test
    public void historiesListNewestFirstOpenAndDelete() throws Exception {
        BackendServer.shared();
        BookRepository repository = BookRepository.create2();
        BookBean older = repository.fetchBookDesc("10013").blockingFirst().getResult();
        BookBean newer = repository.fetchBookDesc("10028").blockingFirst().getResult();
        // The sixty-second gap in lastRead sets the order of the rows. The saves are asynchronous,
        // which is why Screens.settle runs before the screen opens.
        older.setLastRead(System.currentTimeMillis() - 60_000);
        newer.setLastRead(System.currentTimeMillis());
        BookManager.getInstance().saveBookAsync(older); // what the reader stores on leaving a book
        BookManager.getInstance().saveBookAsync(newer);
        // Only the older book is put on the shelf, so the 收藏历史 sub-tab should list that book
        // alone.
        BookRepository2.newInstance().saveBookProgress(older, null, null); // 加入书架: the 收藏历史 row
        BookRepository2.newInstance().saveDrama(drama(1001, "城市灯火"), null, null);
        Screens.settle();

        MainActivity main = main();
        shelfTab(main);
        tap(main, "浏览历史");
        View history = page(main, HistoryFragment.class);
        assertTrue(Screens.waitFor(() -> shown(history).containsAll(List.of("宋朝那些人", "凤栖梧桐"))));
        List<String> rows = shown(history);
        // Positions in the list from shown() follow the views' depth-first order, which the test
        // takes as top to bottom.
        assertTrue("newest first", rows.indexOf("宋朝那些人") < rows.indexOf("凤栖梧桐"));
        Screens.snap(main, SCREENS, "shelf-04-history");

        Screens.tap(history, "宋朝那些人");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the newer row opens the reader with that book as the "extra_book" parcelable.
        assertEquals("10028", ((BookBean) open.getParcelableExtra("extra_book")).getId());

        View bar = page(main, BookShelfFragment.class);
        history.findViewById(R.id.tvbookShelfManagement).performClick();
        Screens.settle();
        // In manage mode a tap on a row selects it instead of opening it, and the delete label
        // counts the selection.
        Screens.tap(history, "宋朝那些人"); // selects in manage mode
        assertEquals("删除（1）", ((TextView) bar.findViewById(R.id.tv_delete)).getText().toString());
        bar.findViewById(R.id.tv_delete).performClick();
        assertTrue(Screens.waitFor(() -> !shown(history).contains("宋朝那些人") && shown(history).contains("凤栖梧桐")));
        bar.findViewById(R.id.tv_cancel).performClick();

        // These are the history fragment's own sub-tabs, so the text is searched under its view,
        // not in the whole window.
        Screens.tap(history, "短剧");
        assertTrue("drama history", Screens.waitFor(() -> shown(history).contains("城市灯火")));
        Screens.tap(history, "收藏历史");
        assertTrue("shelf history", Screens.waitFor(() -> shown(history).contains("凤栖梧桐")));
        Screens.snap(main, SCREENS, "shelf-05-collect-history");
    }

    /** The history page on its own, without the manage button. */
    @Test
    public void theHistoryPageShowsTheHistoryWithoutManage() throws Exception {
        BackendServer.shared();
        BookBean book = BookRepository.create2().fetchBookDesc("10030").blockingFirst().getResult();
        book.setLastRead(System.currentTimeMillis());
        BookManager.getInstance().saveBookAsync(book);
        Screens.settle();
        BookHistoryActivity page = Screens.start(BookHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), BookHistoryActivity.class));
        assertTrue(Screens.waitFor(() -> shown(page.getWindow().getDecorView()).containsAll(List.of("浏览历史", "每天进步一点点"))));
        // Opened on its own, the history page keeps the manage button hidden.
        assertFalse(page.findViewById(R.id.tvbookShelfManagement).isShown());
        Screens.snap(page, SCREENS, "shelf-06-history-page");
    }

    /** After a login the guest's shelf and drama progress join the account's, and the server's shelf list too. */
    @Test
    public void aLoginMergesTheGuestShelfWithTheAccountAndTheServer() throws Exception {
        String mobile = "13914000024";
        BookRepository repository = BookRepository.create2();
        // The account's shelf is prepared first, while logged in, so that after the logout the
        // guest's book and the account's book must merge.
        TestUsers.login(mobile); // on another phone: 10002 on the account's shelf
        BookRepository2.newInstance().postBookSync("10002", "3", "1").blockingFirst();
        TestUsers.logout();

        BookRepository2.newInstance().saveBookProgress(repository.fetchBookDesc("10008").blockingFirst().getResult(), null, null);
        BookRepository2.newInstance().saveDramaRecord(drama(1003, "追剧测试"), null, null);
        // The guest's drama count is taken before the login and should be the account's count
        // afterwards.
        int guestDramas = BookManager.getInstance().getActiveDramaCollectsByUid("0").size();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible();
        MainActivity main = home.get(); // the home tab listens for the login
        // Home is paused while the login happens, as it would be under the login screen.
        home.pause(); // the login screen on top
        TestUsers.login(mobile);
        // TestUsers.login does not post this event, so the test posts it, and the home tab's
        // listener runs the merge.
        EventBus.getInstance().post("RXBUS_LOGIN_SUCCESS", ""); // as the login screens announce it
        String uid = uid();
        // The merge runs asynchronously, so both the local store and the server are polled until
        // they hold both books.
        assertTrue("merged locally", Screens.waitFor(() -> bookIds(BookManager.getInstance().getActiveBookCollectsByUid(uid)).containsAll(List.of("10002", "10008"))));
        assertTrue("and on the server", Screens.waitFor(() -> serverShelf().containsAll(List.of("10002", "10008"))));
        assertEquals(guestDramas, BookManager.getInstance().getActiveDramaCollectsByUid(uid).size());
        home.resume();

        shelfTab(main);
        View shelf = page(main, CollectBookFragment.class);
        assertTrue(Screens.waitFor(() -> shown(shelf).containsAll(List.of("万界炼丹师", "铁骑长歌"))));
        Screens.snap(main, SCREENS, "shelf-07-merged");
    }

    /** The download list shows each task's progress; deleting spares the book being read. */
    @Test
    public void downloadsListProgressAndDeleteAllButTheCurrentBook() throws Exception {
        BackendServer.shared();
        BookRepository repository = BookRepository.create2();
        // setupService creates the service, and its binder from onBind queues the download tasks.
        DownloadService service = Robolectric.setupService(DownloadService.class);
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service.onBind(new Intent());
        binder.addDownloadTask(DownloadTaskBean.translateBookBean(repository.fetchBookDesc("10003").blockingFirst().getResult()));
        binder.addDownloadTask(DownloadTaskBean.translateBookBean(repository.fetchBookDesc("10004").blockingFirst().getResult()));
        // Waits until both tasks in the local database have reached STATUS_FINISH.
        assertTrue("both downloaded", Screens.waitFor(() -> BookManager.getInstance().getDaoSession().getDownloadTaskBeanDao().queryBuilder().list()
                .stream().filter(t -> t.getStatus() == DownloadTaskBean.STATUS_FINISH).count() == 2));

        // Marks "10004" as the book being read, which a delete must keep.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookDownLoadActivity.class).putExtra("curDownloadBookId", "10004");
        ReadBookDownLoadActivity page = Screens.start(ReadBookDownLoadActivity.class, intent);
        View root = page.getWindow().getDecorView();
        Screens.settle();
        assertTrue(shown(root).containsAll(List.of("重回那年夏天", "城市守夜人")));
        assertTrue(shown(root).stream().anyMatch(t -> t.startsWith("已下载至")));
        Screens.snap(page, SCREENS, "shelf-08-downloads");

        Screens.tap(root, "编缉");
        page.findViewById(R.id.tv_all_select).performClick();
        assertEquals("删除（2）", ((TextView) page.findViewById(R.id.tv_delete)).getText().toString());
        page.findViewById(R.id.tv_delete).performClick();
        Screens.settle();
        assertFalse(shown(root).contains("重回那年夏天"));
        assertTrue(shown(root).contains("城市守夜人"));
        // After both tasks are selected and deleted, only the current book's task is left in the
        // database.
        assertEquals(List.of("10004"), BookManager.getInstance().getDaoSession().getDownloadTaskBeanDao().queryBuilder().list()
                .stream().map(DownloadTaskBean::getBookId).collect(Collectors.toList()));
    }

    // --- helpers

    static MainActivity main() throws Exception {
        BackendServer.shared();
        return Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static void shelfTab(MainActivity main) {
        // Tab 1 is the shelf. The wait holds until CollectBookFragment is found and has a view,
        // since the fragments attach after the switch.
        main.switchTab(1);
        assertTrue(Screens.waitFor(() -> find(main.getSupportFragmentManager(), CollectBookFragment.class) != null
                && find(main.getSupportFragmentManager(), CollectBookFragment.class).getView() != null));
    }

    static DJXDrama drama(long id, String title) {
        // Fills only the fields that the follow, shelf and history code read in these tests.
        DJXDrama d = new DJXDrama();
        d.id = id;
        d.title = title;
        d.total = 30;
        d.index = 1;
        return d;
    }

    static String uid() {
        return com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUid();
    }

    static List<String> serverShelf() {
        // Returns the ids sorted, so comparisons do not depend on the order the server lists them
        // in.
        List<BookHistoryItem> list = BookRepository2.newInstance().fetchCollectBookList().blockingFirst().getResult();
        return bookIds(list);
    }

    static List<String> bookIds(List<BookHistoryItem> list) {
        return list.stream().map(BookHistoryItem::getBookId).sorted().collect(Collectors.toList());
    }

    static <A extends Activity> ActivityController<A> follow(Activity from, Class<A> type) {
        // Fails at once if the next started activity is not the expected class, then builds and
        // shows it from that Intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible();
    }

    /** The view of the first fragment of this class in the activity. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment f = find(activity.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName(), f);
        return f.getView();
    }

    /**
     * Depth-first search that checks each fragment before its children. It descends only into
     * added fragments, because getChildFragmentManager throws for a fragment that is not attached.
     */
    private static Fragment find(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            if (f.isAdded()) {
                Fragment in = find(f.getChildFragmentManager(), type);
                if (in != null) {
                    return in;
                }
            }
        }
        return null;
    }

    static void tap(Activity screen, String text) {
        Screens.tap(screen.getWindow().getDecorView(), text);
    }

    /** The texts a person sees, top to bottom. */
    static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped and their texts left out.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
