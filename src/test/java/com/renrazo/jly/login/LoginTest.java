/*
 * Drives the login screens end to end under Robolectric: each test opens real activities through
 * open, moves from screen to screen with follow, taps views, and checks both the UI and the shared
 * BackendServer. follow starts whichever intent the previous screen fired, so control passes along
 * the same path the app takes. Every controller opened is kept in opened, so closeAndLogout can
 * pause, stop and destroy it after each test before logging the user out. toastText, verifyCaptcha
 * and findButton read the app's toasts and press the captcha dialog's button. The SMS codes the
 * server issued are read back through sentSmsCode and typed in as a person would.
 */
package com.renrazo.jly.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.login.view.MobileLoginActivity;
import com.renrazo.jly.login.view.MobileLoginSmsCodeActivity;
import com.renrazo.jly.login.view.WeChatLoginActivity;
import com.renrazo.jly.model.UserModel;
import com.renrazo.jly.wxapi.WXEntryActivity;
import com.renrazo.verificationcodelibrary.widget.CaptchaDialog;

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
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;
import io.reactivex.disposables.Disposable;

/** WeChat login, mobile SMS login and the WeChat callback, from the Mine tab. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    /**
     * Holds each controller created by open, in creation order; teardown walks this list so
     * screens from one test stop listening on the bus before the next test runs.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Obtains the shared backend before any activity is built; the result is not kept here.
        BackendServer.shared();
        // Grants the notification permission up front, so screens that check it find it already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    /** Screens are destroyed, as the system does once they finish, so that their bus listeners go with them. */
    @After
    public void closeAndLogout() {
        for (ActivityController<?> c : opened) {
            try {
                // Any step can throw if the activity was already finished or destroyed; the catch
                // lets teardown go on with the rest of the list and still reach the logout.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // Clears the signed-in user; tests that expect getConfig() to be null at the start depend
        // on this.
        TestUsers.logout();
    }

    /** Mine tab -> login -> agreement dialog -> WeChat (stand-in) -> server login, bonus, and the Mine tab shows the user. */
    @Test
    public void weChatLoginFromTheMineTabShowsTheUser() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openMineTab(main);
        main.findViewById(R.id.tv_mine_login).performClick();
        // follow builds the activity that the Mine tab's login tap started; the cast fails if the
        // tap led to any other screen.
        WeChatLoginActivity login = (WeChatLoginActivity) follow(main);

        // unticked: the layout opens the agreement dialog instead of WeChat
        login.findViewById(R.id.agree_layout).performClick();
        // With the agreement unticked, tapping the layout shows a ConfirmDialog instead of
        // starting WeChat, and the next check confirms that no activity was started.
        ConfirmDialog agreement = (ConfirmDialog) Screens.latestDialog();
        assertTrue(agreement.isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());
        // Confirming the agreement is what starts WeChat authorization, so the following follow on
        // login picks up the WXEntryActivity intent.
        agreement.confirmButton.performClick();

        // the stand-in answers through the app's WXEntryActivity, which posts the code
        Activity entry = follow(login);
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());
        // The login screen closes only after the posted code has been handled, which happens
        // asynchronously, so this polls instead of asserting at once.
        assertTrue(Screens.waitFor(login::isFinishing));

        UserAccount saved = MyApplication.getInstance().getConfig();
        assertNotNull(saved);
        assertEquals("2", saved.getLoginType());
        // Re-reads the user from the server rather than the saved copy, so isNewUser and golds
        // reflect the server record; golds other than "0" shows the bonus was credited.
        UserAccount onServer = UserModel.newInstance().getUserInfo().blockingFirst().getResult();
        assertEquals("1", onServer.getIsNewUser());
        assertNotEquals("0", onServer.getGolds());
        // RXBUS_LOGIN_SUCCESS reached the Mine tab
        assertTrue(Screens.waitFor(() -> saved.getUserNickname().equals(text(main, R.id.tv_mine_nickname))));
    }

    /** Phone icon -> number -> captcha -> SMS code (server) -> resend after the countdown -> code -> Mine tab shows the user. */
    @Test
    public void mobileLoginWithResentCodeShowsTheUser() throws Exception {
        // Each test uses its own number, so codes and accounts on the shared server never mix
        // between tests.
        String mobile = "13922000002";
        BackendServer server = BackendServer.shared();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openMineTab(main);
        main.findViewById(R.id.tv_mine_login).performClick();
        WeChatLoginActivity weChat = (WeChatLoginActivity) follow(main);
        weChat.findViewById(R.id.mobile_login_icon).performClick();
        MobileLoginActivity mobileLogin = (MobileLoginActivity) follow(weChat);
        assertTrue(weChat.isFinishing());

        ((EditText) mobileLogin.findViewById(R.id.phone_edit_text)).setText(mobile);
        // The phone field regroups digits as they are typed: "13922000002" reads back as "139 2200
        // 0002".
        assertEquals("139 2200 0002", text(mobileLogin, R.id.phone_edit_text));
        mobileLogin.findViewById(R.id.agree_check_box).performClick();
        mobileLogin.findViewById(R.id.login_button).performClick();
        // The SMS request goes out only once the captcha is passed, and the code screen starts
        // asynchronously, hence the wait for a started activity.
        verifyCaptcha();
        assertTrue(Screens.waitFor(() -> shadowOf(mobileLogin).peekNextStartedActivity() != null));
        // Keeps the first code so the resend can be detected later by a changed code.
        String first = server.sentSmsCode(mobile);
        assertNotNull(first);
        MobileLoginSmsCodeActivity codeScreen = (MobileLoginSmsCodeActivity) follow(mobileLogin);
        // The header masks the middle four digits, so 139 2200 0002 is shown as 139****0002.
        assertEquals("短信已发送到 139****0002", text(codeScreen, R.id.login_mobile_number_text_view));

        // resend: ignored while counting down, then through the captcha once the minute is over
        codeScreen.findViewById(R.id.resend_button).performClick();
        // While the countdown runs, a resend tap must not bring up a showing CaptchaDialog.
        assertFalse(Screens.latestDialog() instanceof CaptchaDialog && Screens.latestDialog().isShowing());
        // Advances the main looper by 61 seconds, just past the one-minute countdown, so the
        // button changes to its resend label.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新获取验证码", text(codeScreen, R.id.resend_button));
        codeScreen.findViewById(R.id.resend_button).performClick();
        verifyCaptcha();
        // A code that differs from the first proves the resend reached the server; the following
        // wait checks that the countdown label is back.
        assertTrue(Screens.waitFor(() -> !first.equals(server.sentSmsCode(mobile))));
        assertTrue(Screens.waitFor(() -> text(codeScreen, R.id.resend_button).endsWith("秒后重新获取")));

        ((EditText) codeScreen.findViewById(R.id.code_input_edit_text)).setText(server.sentSmsCode(mobile));
        // Typing the code submits it without any button; the screen finishes once the server
        // accepts it.
        assertTrue(Screens.waitFor(codeScreen::isFinishing));
        assertEquals(mobile, MyApplication.getInstance().getConfig().getMobile());
        String nickname = MyApplication.getInstance().getConfig().getUserNickname();
        assertTrue(Screens.waitFor(() -> nickname.equals(text(main, R.id.tv_mine_nickname))));
    }

    /** Harmless mistakes: a malformed number is not sent; a wrong code is refused by the server and said so. */
    @Test
    public void malformedNumberIsNotSentAndWrongCodeIsRefused() throws Exception {
        String mobile = "13922000003";
        BackendServer server = BackendServer.shared();
        MobileLoginActivity mobileLogin = open(MobileLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), MobileLoginActivity.class));
        mobileLogin.findViewById(R.id.agree_check_box).performClick();
        ((EditText) mobileLogin.findViewById(R.id.phone_edit_text)).setText("1392200000");
        Dialog before = Screens.latestDialog();
        mobileLogin.findViewById(R.id.login_button).performClick();
        // "1392200000" has ten digits, one short, so the screen refuses it with a toast.
        assertEquals("请输入正确的手机号码", toastText());
        // Passes when no new dialog appeared, or when the latest dialog is not a captcha.
        assertTrue(before == Screens.latestDialog() || !(Screens.latestDialog() instanceof CaptchaDialog));
        assertNull(server.sentSmsCode("1392200000"));

        ((EditText) mobileLogin.findViewById(R.id.phone_edit_text)).setText(mobile);
        mobileLogin.findViewById(R.id.login_button).performClick();
        verifyCaptcha();
        assertTrue(Screens.waitFor(() -> shadowOf(mobileLogin).peekNextStartedActivity() != null));
        MobileLoginSmsCodeActivity codeScreen = (MobileLoginSmsCodeActivity) follow(mobileLogin);
        String code = server.sentSmsCode(mobile);
        // Picks a six-digit code that cannot equal the real one: "111111" if the server sent
        // "000000", otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        EditText input = codeScreen.findViewById(R.id.code_input_edit_text);
        input.setText(wrong);
        View error = codeScreen.findViewById(R.id.login_mobile_code_error_text_view);
        // The refusal arrives asynchronously; it shows the error view, clears the input, keeps the
        // screen open and saves no user.
        assertTrue(Screens.waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("", input.getText().toString());
        assertFalse(codeScreen.isFinishing());
        assertNull(MyApplication.getInstance().getConfig());
    }

    /** WXEntryActivity posts an auth code, reports a share's result to its callback, and closes each time. */
    @Test
    public void weChatEntryPostsTheAuthCodeAndReportsTheShare() throws Exception {
        List<String> codes = new ArrayList<>();
        // Subscribes before anything starts, so the auth code posted by WXEntryActivity is caught;
        // the finally block disposes the subscription so it cannot outlive the test.
        Disposable listening = EventBus.getInstance().toObservable()
                .filter(e -> e.getTag().equals("RXBUS_WECHAT_AUTH_SUCCESS"))
                .subscribe(e -> codes.add((String) e.getData()));
        try {
            Activity app = open(MobileLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), MobileLoginActivity.class));
            // The resulting WXEntryActivity intent is recorded on app, which is why follow is
            // called on app.
            WXEntryActivity.sendLoginRequest(app, MyApplication.getWxApi());
            Activity entry = follow(app);
            assertTrue(entry.isFinishing());
            assertEquals(1, codes.size());
            assertTrue(codes.get(0).length() > 0);

            AtomicBoolean shared = new AtomicBoolean();
            Bitmap thumb = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            // The last argument runs when WXEntryActivity reports a completed share, which sets
            // shared.
            WXEntryActivity.shareWebpage(MyApplication.getWxApi(), "书", "简介", thumb,
                    "https://m.novelapp.example/h5/bookDesc.html?bookId=1", 0 /* session */, () -> shared.set(true));
            entry = follow(app);
            assertTrue(entry instanceof WXEntryActivity);
            assertTrue(shared.get());
            assertEquals("微信分享完成", toastText());
            assertTrue(entry.isFinishing());
            // The share response posts no further auth code, so the count stays at one.
            assertEquals(1, codes.size());
        } finally {
            listening.dispose();
        }
    }

    /**
     * Builds, creates, resumes and shows the activity, then records its controller for teardown.
     */
    private <T extends Activity> T open(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup().visible();
        opened.add(controller);
        return controller.get();
    }

    /** Starts the activity that the given one (or the WeChat stand-in) started last, with its intent. */
    @SuppressWarnings("unchecked")
    private Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so a second follow on the same
        // activity reads the next one; the assert fails when nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        return open((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** The app's toasts carry their text in their own view (WDToast) or as plain toast text. */
    private static String toastText() {
        // Uses the message view inside the app's custom toast when there is one, otherwise the
        // plain toast text.
        TextView custom = ShadowToast.getLatestToast().getView() == null ? null
                : ShadowToast.getLatestToast().getView().findViewById(R.id.wdtoast_message);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void openMineTab(MainActivity main) {
        // The tab layout's first child holds the tab views; index 4, the fifth tab, is the Mine
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        Screens.settle();
    }

    /** The captcha stand-in: the person taps its verify control. */
    private static void verifyCaptcha() {
        Dialog captcha = Screens.latestDialog();
        assertTrue(captcha instanceof CaptchaDialog);
        assertTrue(captcha.isShowing());
        // Clicks the first Button found in the dialog's view tree, taken as its verify control.
        findButton(captcha.getWindow().getDecorView()).performClick();
    }

    /**
     * Depth-first search that visits children in index order and returns null when the tree holds
     * no Button.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
