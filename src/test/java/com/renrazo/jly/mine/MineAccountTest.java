/*
 * Exercises the account settings screens against the shared BackendServer. Each test signs in its
 * own account, through TestUsers with a mobile number or through LoginModel with a WeChat code. It
 * starts screens with Screens.start, moves between them with Screens.follow, and finds controls by
 * their shown text through MineScreens. Outcomes are checked both locally, through UserInfoManager
 * and MyApplication's saved config, and on the server by re-fetching the user with UserModel. The
 * @After hook logs out, so every test starts with no user; jpeg supplies the picture for the
 * avatar flow.
 */
package com.renrazo.jly.mine;

import static com.renrazo.jly.mine.MineScreens.tapInDialog;
import static com.renrazo.jly.mine.MineScreens.text;
import static com.renrazo.jly.mine.MineScreens.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.mine.activity.setting.MineBindMobileActivity;
import com.renrazo.jly.mine.activity.setting.MineChangeMobileActivity;
import com.renrazo.jly.mine.activity.setting.MineLogoffActivity;
import com.renrazo.jly.mine.activity.setting.MineLogoffMobileActivity;
import com.renrazo.jly.mine.activity.setting.MineSettingAccountSafeActivity;
import com.renrazo.jly.mine.activity.setting.MineSettingChangeNickNameActivity;
import com.renrazo.jly.mine.activity.setting.MineSettingUserInfoActivity;
import com.renrazo.jly.model.LoginModel;
import com.renrazo.jly.model.UserModel;
import com.renrazo.jly.utils.CameraUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import backend.BackendServer;

/** The account pages: avatar and nickname, binding a mobile and WeChat, changing the mobile, cancelling the account. */
@RunWith(AppTestRunner.class)
public class MineAccountTest {

    @After
    public void logout() {
        // Without this, the next test would start with this test's account still saved.
        TestUsers.logout();
    }

    /**
     * Builds an explicit intent for the page class and hands it to Screens.start.
     */
    private static <T extends Activity> T start(Class<T> page) {
        return Screens.start(page, new Intent(RuntimeEnvironment.getApplication(), page));
    }

    @Test
    public void avatarFromCameraIsCroppedAndSentAndNicknameIsChanged() throws Exception {
        // A distinct number per test keeps accounts on the shared server apart.
        TestUsers.login("13920000051");
        MineSettingUserInfoActivity info = start(MineSettingUserInfoActivity.class);
        // The user-info page shows the account's uid in its ID row.
        assertEquals(UserInfoManager.getInstance().getUserInfo().getUid(), textOf(info, R.id.tv_nick_id));

        // camera: the system camera writes its photo where the app asked, then the crop screen hands back its output
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers a camera app for ACTION_IMAGE_CAPTURE, so the capture intent resolves to a
        // handler when the page asks for one.
        android.content.pm.ResolveInfo cameraApp = new android.content.pm.ResolveInfo();
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "com.android.camera";
        cameraApp.activityInfo.name = "com.android.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        info.findViewById(R.id.rl_image).performClick();
        ((android.view.View) text(Screens.latestDialog().getWindow().getDecorView(), "拍照").getParent()).performClick();
        // On failure, the message carries the latest toast and dialog texts to show why no camera
        // was started.
        assertNotNull(MineScreens.toast() + " " + MineScreens.dialogText(), shadowOf(info).peekNextStartedActivityForResult());
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // CameraUtil.photoUri is where the page asked the camera to write; serving the JPEG bytes
        // from it makes reads behave as if the camera had saved a photo there.
        Uri photo = CameraUtil.photoUri;
        byte[] picture = jpeg();
        shadowOf(info.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(picture));
        // A RESULT_OK capture with no data makes the page start a crop on the same photo URI, as
        // the following asserts check.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        // Serves the bytes again at CameraUtil.photoUri, read afresh after the crop began, so the
        // crop result has a picture to upload.
        shadowOf(info.getContentResolver()).registerInputStreamSupplier(CameraUtil.photoUri, () -> new ByteArrayInputStream(picture));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload finishes asynchronously; a non-empty avatar on the local user shows it has
        // completed.
        assertTrue(Screens.waitFor(() -> !UserInfoManager.getInstance().getUserInfo().getAvatar().isEmpty()));
        assertTrue(UserInfoManager.getInstance().getAvatarUrl().startsWith("https://image.reader.example/avatar/"));
        // the app's picture loader reaches the uploaded avatar on the stand-in
        FutureTarget<Bitmap> shown = Glide.with(info).asBitmap().load(UserInfoManager.getInstance().getAvatarUrl()).submit();
        assertTrue(Screens.waitFor(shown::isDone));
        // A width of 60 matches the 60x40 bitmap from jpeg, so the picture loaded back is the one
        // that was uploaded.
        assertEquals(60, shown.get().getWidth());

        // nickname
        info.findViewById(R.id.rl_nick_name).performClick();
        MineSettingChangeNickNameActivity nick = (MineSettingChangeNickNameActivity) Screens.follow(info);
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("夜读人");
        // The right-hand title menu saves the nickname; the page finishes once the server accepts
        // it.
        nick.findViewById(R.id.tv_right_menu).performClick();
        assertTrue(Screens.waitFor(nick::isFinishing));
        assertTrue(Screens.waitFor(() -> "夜读人".equals(textOf(info, R.id.tv_nick_name))));
        // Confirms on the server, not just locally, that the new nickname was stored.
        assertEquals("夜读人", UserModel.newInstance().getUserInfo().blockingFirst().getResult().getUserNickname());
        // and the 我的 tab shows it
        MainActivity main = start(MainActivity.class);
        Screens.settle();
        // Index 4 selects the Mine tab, which reads the nickname from the updated account.
        MineScreens.tab(main, 4);
        assertEquals("夜读人", textOf(main, R.id.tv_mine_nickname));
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        UserAccount user = TestUsers.login("13920000052");
        MineSettingChangeNickNameActivity nick = start(MineSettingChangeNickNameActivity.class);
        // The field starts filled with the current nickname.
        assertEquals(user.getUserNickname(), textOf(nick, R.id.et_nickname));
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("");
        nick.findViewById(R.id.tv_right_menu).performClick();
        Screens.settle();
        // The empty name is refused on the page: it stays open, a toast explains why, and neither
        // the local nor the server nickname changes.
        assertFalse(nick.isFinishing());
        assertEquals("昵称不能为空", MineScreens.toast());
        assertFalse("the loading closes", MineScreens.dialogShowing());
        assertEquals(user.getUserNickname(), UserInfoManager.getInstance().getUserInfo().getUserNickname());
        assertEquals(user.getUserNickname(), UserModel.newInstance().getUserInfo().blockingFirst().getResult().getUserNickname());
    }

    @Test
    public void bindMobileBySmsCodeAndRebindWechat() throws Exception {
        BackendServer server = BackendServer.shared();
        // a WeChat account without a mobile
        UserModel wx = UserModel.newInstance();
        // Exchanges a code carrying this number for a WeChat token, then passes its access_token
        // and openid to wxLogin and saves the result, giving a signed-in account with WeChat and
        // no mobile.
        com.alibaba.fastjson.JSONObject token = com.alibaba.fastjson.JSON.parseObject(LoginModel.getInstance().getWxToken("wxcode-13920000053").blockingFirst().getResult());
        MyApplication.getInstance().saveConfig(LoginModel.getInstance().wxLogin(token.getString("access_token"), token.getString("openid"),
                "d", "m", "s", "1").blockingFirst().getResult());
        MineSettingAccountSafeActivity safe = start(MineSettingAccountSafeActivity.class);
        assertEquals("未绑定", textOf(safe, R.id.mine_account_phonestatus_text));
        assertEquals("已绑定", textOf(safe, R.id.mine_account_wechatstatus_text));

        safe.findViewById(R.id.mine_account_phonestatus_text).performClick();
        MineBindMobileActivity bind = (MineBindMobileActivity) Screens.follow(safe);
        ((EditText) bind.findViewById(R.id.edittext_phonenumber)).setText("13920000053");
        bind.findViewById(R.id.get_vericode).performClick();
        // The SMS request goes out only after the captcha is passed.
        MineScreens.tapInDialog("点击完成验证");
        assertTrue(Screens.waitFor(() -> server.sentSmsCode("13920000053") != null));
        ((EditText) bind.findViewById(R.id.edittext_vericode)).setText(server.sentSmsCode("13920000053"));
        bind.findViewById(R.id.tv_sure).performClick();
        // On timeout, the message shows the dialog and toast texts to explain why binding did not
        // finish.
        assertTrue(MineScreens.dialogText() + MineScreens.toast(), Screens.waitFor(bind::isFinishing));
        assertEquals("13920000053", UserInfoManager.getInstance().getUserInfo().getMobile());
        // A fresh page reads the new binding; the earlier page still shows the old status.
        MineSettingAccountSafeActivity again = start(MineSettingAccountSafeActivity.class);
        assertEquals("13920000053", textOf(again, R.id.mine_account_phonestatus_text));

        // rebind WeChat: asked first, then the WeChat stand-in answers and the account is bound to that WeChat user
        String openid = UserInfoManager.getInstance().getUserInfo().getWxAccount();
        again.findViewById(R.id.mine_account_wechatstatus_text).performClick();
        tapInDialog("确认更换");
        // The WeChat request is recorded on the application rather than the page, so it is read
        // there and the entry activity is started by hand.
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.renrazo.jly.wxapi.WXEntryActivity", wechat.getComponent().getClassName());
        Screens.start(com.renrazo.jly.wxapi.WXEntryActivity.class, wechat);
        Screens.settle();
        // Rebinding has worked once the account's WeChat id differs from the one saved before.
        assertTrue(MineScreens.dialogText() + MineScreens.toast(),
                Screens.waitFor(() -> !openid.equals(UserInfoManager.getInstance().getUserInfo().getWxAccount())));
        assertEquals("已绑定", textOf(again, R.id.mine_account_wechatstatus_text));
    }

    @Test
    public void mobileBoundToAnotherAccountIsReported() throws Exception {
        BackendServer server = BackendServer.shared();
        // Creates an account that owns this mobile, then logs it out so that a separate WeChat
        // account can try to bind the same number.
        TestUsers.login("13920000054");
        TestUsers.logout();
        com.alibaba.fastjson.JSONObject token = com.alibaba.fastjson.JSON.parseObject(LoginModel.getInstance().getWxToken("wxcode-13920000055").blockingFirst().getResult());
        MyApplication.getInstance().saveConfig(LoginModel.getInstance().wxLogin(token.getString("access_token"), token.getString("openid"),
                "d", "m", "s", "1").blockingFirst().getResult());
        MineBindMobileActivity bind = start(MineBindMobileActivity.class);
        ((EditText) bind.findViewById(R.id.edittext_phonenumber)).setText("13920000054");
        bind.findViewById(R.id.get_vericode).performClick();
        MineScreens.tapInDialog("点击完成验证");
        assertTrue(Screens.waitFor(() -> server.sentSmsCode("13920000054") != null));
        ((EditText) bind.findViewById(R.id.edittext_vericode)).setText(server.sentSmsCode("13920000054"));
        bind.findViewById(R.id.tv_sure).performClick();
        Screens.settle();
        // The conflict is reported in a dialog; the page stays open and the local account gets no
        // mobile.
        assertTrue(MineScreens.dialogShowing());
        assertFalse(bind.isFinishing());
        assertNull(UserInfoManager.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void changeMobileWithCaptchaOldNumberCheckAndNewNumbersCode() throws Exception {
        BackendServer server = BackendServer.shared();
        TestUsers.login("13920000056");
        MineSettingAccountSafeActivity safe = start(MineSettingAccountSafeActivity.class);
        safe.findViewById(R.id.mine_account_phonestatus_text).performClick();
        MineChangeMobileActivity change = (MineChangeMobileActivity) Screens.follow(safe);
        ((EditText) change.findViewById(R.id.edittext_currentphonenumber)).setText("13920000056");
        ((EditText) change.findViewById(R.id.edittext_phonenumber)).setText("13920000057");
        change.findViewById(R.id.get_vericode).performClick();
        // Passing the captcha sends the code to the new number, not the current one.
        MineScreens.tapInDialog("点击完成验证");
        // Waits for both the code on the server and the success toast, so the code field is filled
        // only after the page has handled the reply.
        assertTrue(Screens.waitFor(() -> server.sentSmsCode("13920000057") != null && "短信发送成功".equals(MineScreens.toast())));
        ((EditText) change.findViewById(R.id.edittext_vericode)).setText(server.sentSmsCode("13920000057"));
        change.findViewById(R.id.tv_sure).performClick();
        assertTrue(Screens.waitFor(change::isFinishing));
        assertEquals("13920000057", UserInfoManager.getInstance().getUserInfo().getMobile());
        // Checks the server as well as the local copy.
        assertEquals("13920000057", UserModel.newInstance().getUserInfo().blockingFirst().getResult().getMobile());
    }

    @Test
    public void cancelAccountBySmsCodeLogsTheUserOut() throws Exception {
        BackendServer server = BackendServer.shared();
        TestUsers.login("13920000058");
        MineSettingAccountSafeActivity safe = start(MineSettingAccountSafeActivity.class);
        safe.findViewById(R.id.tv_logoff).performClick();
        MineLogoffActivity logoff = (MineLogoffActivity) Screens.follow(safe);
        logoff.findViewById(R.id.tv_logoff).performClick();
        // Confirming the dialog opens the SMS step of the cancellation.
        tapInDialog("确定");
        MineLogoffMobileActivity sms = (MineLogoffMobileActivity) Screens.follow(logoff);
        ((EditText) sms.findViewById(R.id.edittext_phonenumber)).setText("13920000058");
        sms.findViewById(R.id.get_vericode).performClick();
        MineScreens.tapInDialog("点击完成验证");
        assertTrue(Screens.waitFor(() -> server.sentSmsCode("13920000058") != null));
        ((EditText) sms.findViewById(R.id.edittext_vericode)).setText(server.sentSmsCode("13920000058"));
        sms.findViewById(R.id.tv_sure).performClick();
        // Cancellation clears the saved config, leaving the app with no signed-in user.
        assertTrue(Screens.waitFor(() -> MyApplication.getInstance().getConfig() == null));
        Intent main = shadowOf(sms).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is restarted with FLAG_ACTIVITY_CLEAR_TASK, dropping the settings screens
        // beneath it.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // the account is gone: the same mobile signs up anew
        UserAccount fresh = TestUsers.login("13920000058");
        assertEquals("1", fresh.getIsNewUser());
    }

    /**
     * Encodes a 60x40 bitmap filled with one opaque color as a JPEG at quality 90; the avatar test
     * checks that width of 60 after the round trip.
     */
    static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc6633);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
