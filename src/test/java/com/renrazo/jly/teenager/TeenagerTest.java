/*
 * Walks through teenager mode with real activities: entering it from the Mine tab, setting a
 * four-digit password, browsing the children's lists, and leaving with the right or a wrong
 * password. follow takes the next intent an activity started and builds the named class with that
 * intent through open. Each step therefore works on an actual instance of the next screen.
 * TeenagerHelper holds the password, and its startActivity opens the rules page or the children's
 * page; the tests check which one before and after leaving. close destroys every controller opened
 * through open.
 */
package com.renrazo.jly.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.teenager2.TeenagerHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.teenager.activity.TeenageLogoutActivity;
import com.renrazo.jly.teenager.activity.TeenagerActivity;
import com.renrazo.jly.teenager.activity.TeenagerResetAppealActivity;
import com.renrazo.jly.teenager.activity.TeenagerRuleActivity;
import com.renrazo.jly.teenager.activity.TeenagerSettingPasswordActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookListCard;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** Teenager mode from the Mine tab, its children's books, and leaving it with the password. */
@RunWith(AppTestRunner.class)
public class TeenagerTest {

    /**
     * Controllers created through open, torn down in close.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BackendServer.shared();
        // Grants the notification permission up front, so follow, which reads the very next
        // started intent and needs a component, is not handed a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            try {
                // Each controller is closed in its own try, so one that throws does not stop the
                // rest from being destroyed.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    /** Mine tab -> rules -> 4-digit password -> the children's lists -> left with the password -> MainActivity. */
    @Test
    public void turnOnReadChildrensBooksAndLeaveWithThePassword() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        // Position 4 is the Mine tab, the same order as the TABS list in MainScreenTest.
        tabs.getChildAt(4).performClick();
        Screens.settle();
        main.findViewById(R.id.ll_teenager).performClick();
        TeenagerRuleActivity rules = (TeenagerRuleActivity) follow(main);

        rules.findViewById(R.id.tv_teenager_rule_link).performClick();
        ConfirmDialog agree = (ConfirmDialog) Screens.latestDialog();
        assertTrue(agree.isShowing());
        // Confirming the dialog on the rules page starts the password-setting screen.
        agree.confirmButton.performClick();
        TeenagerSettingPasswordActivity password = (TeenagerSettingPasswordActivity) follow(rules);
        ((EditText) password.findViewById(R.id.vc_edit)).setText("2580");
        // Submitting a four-digit code stores it, and the assert reads it back through
        // TeenagerHelper.
        password.findViewById(R.id.tv_teenager_password_submit).performClick();
        assertEquals("2580", TeenagerHelper.getPassword());

        TeenagerActivity teen = (TeenagerActivity) follow(password);
        RefreshRecycleView list = teen.findViewById(R.id.refresh_list_view);
        // More than four items: three cards, a "header" row, then at least one guess-you-like row.
        assertTrue(Screens.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() > 4));
        List<?> rows = list.getDataSource();
        List<String> cards = new ArrayList<>();
        // Each of the first three rows must be a BookListCard with at least one book.
        for (Object row : rows.subList(0, 3)) {
            cards.add(((BookListCard) row).getTitle());
            assertFalse(((BookListCard) row).getBooks().isEmpty());
        }
        assertEquals(List.of("文学经典", "读史明鉴", "生活励志"), cards);
        // Channel "3" is replaced by an empty string, others are passed as is. The first card is
        // then fetched directly with that channel, and its ids must match the card's books in
        // order.
        String channel = UserInfoManager.getInstance().getChannel().equals("3") ? "" : UserInfoManager.getInstance().getChannel();
        assertEquals(ids(new BookRepository().fetchChildrenBook16Classic("", channel).blockingFirst().getResult()), ids(((BookListCard) rows.get(0)).getBooks()));
        // Row 3 is the literal string "header", separating the cards from the guess-you-like rows.
        assertEquals("header", rows.get(3));
        assertTrue(rows.size() > 4);
        // guess-you-like pages on: the next page is asked for (the stand-in has one page of children's books)
        list.getRefreshLayout().autoLoadMore();
        // Each poll idles the main looper 100 ms so the footer animation advances; done once
        // pageIndex is 2 and loading has stopped.
        assertTrue(Screens.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the footer's animation
            return list.pageIndex == 2 && !list.getRefreshLayout().isLoading();
        }));
        // The row count is unchanged after the second page, since it added no rows.
        assertEquals(rows.size(), list.getDataSource().size());

        // the mode is on: its entry leads back to the children's page
        TeenagerHelper.startActivity(teen);
        // While the mode is on, TeenagerHelper.startActivity leads to TeenagerActivity.
        assertEquals(TeenagerActivity.class.getName(), shadowOf(teen).getNextStartedActivity().getComponent().getClassName());

        teen.findViewById(R.id.tv_teenager_logout).performClick();
        TeenageLogoutActivity logout = (TeenageLogoutActivity) follow(teen);
        ((EditText) logout.findViewById(R.id.vc_edit)).setText("2580");
        // Clicking tv_teenager_forget_password submits the entered code; with 2580 the logout
        // screen finishes and starts MainActivity.
        logout.findViewById(R.id.tv_teenager_forget_password).performClick();
        assertTrue(logout.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
        // out of the mode, also where the home screen is only brought back: the entry starts at the rules again
        TeenagerHelper.startActivity(logout);
        assertEquals(TeenagerRuleActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Book ids in list order, so two book lists can be compared by id alone.
     */
    private static List<String> ids(List<BookBean> books) {
        List<String> ids = new ArrayList<>();
        for (BookBean book : books) {
            ids.add(book.getId());
        }
        return ids;
    }

    /** Harmless mistake: a wrong password does not leave the mode; the appeal page is there for a forgotten one. */
    @Test
    public void wrongPasswordStaysInTheMode() throws Exception {
        TeenagerActivity teen = open(TeenagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeenagerActivity.class));
        // The password is saved after the screen opens, but before the logout screen checks the
        // entered code.
        TeenagerHelper.savePassword("1357");
        teen.findViewById(R.id.tv_teenager_logout).performClick();
        TeenageLogoutActivity logout = (TeenageLogoutActivity) follow(teen);
        ((EditText) logout.findViewById(R.id.vc_edit)).setText("1358");
        logout.findViewById(R.id.tv_teenager_forget_password).performClick();
        // A wrong code gives this toast and nothing else: the screen stays and no activity is
        // started.
        assertEquals("密码错误", toastText());
        assertFalse(logout.isFinishing());
        assertEquals(null, shadowOf(logout).peekNextStartedActivity());
        // The mode is still on, so the entry still leads to the children's page.
        TeenagerHelper.startActivity(logout);
        assertEquals(TeenagerActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());

        // 忘记密码？申诉重置
        TextView hint = logout.findViewById(R.id.tv_password_hint);
        // Takes the last clickable span in the hint and clicks it; this relies on the appeal link
        // being the final span.
        ClickableSpan[] spans = ((Spanned) hint.getText()).getSpans(0, hint.getText().length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(hint);
        Activity appeal = follow(logout);
        assertTrue(appeal instanceof TeenagerResetAppealActivity);
    }

    /**
     * setup() then visible(), and the controller is recorded so close destroys it.
     */
    private <T extends Activity> T open(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup().visible();
        opened.add(controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        return open((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    private static String toastText() {
        // Reads the message from the toast's custom view when it has one with wdtoast_message, and
        // otherwise falls back to the plain toast text.
        TextView custom = ShadowToast.getLatestToast().getView() == null ? null
                : ShadowToast.getLatestToast().getView().findViewById(R.id.wdtoast_message);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
