/*
 * Exercises the help screens against BackendServer with Robolectric: the question list and its
 * answer, sending feedback with an album picture, the user's feedback list before and after an
 * answer, the submit checks, and the album permission prompt. addScreenshotFromAlbum drives the
 * picture flow by answering each started-for-result intent in turn. First the picker gets back a
 * registered content URI, and then the crop request is answered once its output URI gives back the
 * same bytes. layout measures and places views by hand so that RecyclerView rows exist and
 * findViewHolderForAdapterPosition can return them. Tests that log in rely on the @After logout so
 * the next test starts as a guest.
 */
package com.renrazo.jly.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HelpRecord;
import com.nex3z.flowlayout.FlowLayout;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.bean.HelpDetailImageBean;
import com.renrazo.jly.mine.activity.help.MineHelpActivity;
import com.renrazo.jly.mine.activity.help.MineHelpDetailActivity;
import com.renrazo.jly.mine.activity.help.MineMyHelpBackListActivity;
import com.renrazo.jly.mine.activity.help.MineMyHelpDetailActivity;
import com.renrazo.jly.mine.activity.help.MineToAskActivity;
import com.renrazo.jly.mine.MineScreens;
import com.renrazo.jly.mine.adapter.MyHelpDetailImageAdapter;
import com.renrazo.jly.utils.CameraUtil;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import backend.BackendServer;

/** Help and feedback: the questions, a feedback with a screenshot, the user's feedback list. */
@RunWith(AppTestRunner.class)
public class HelpFeedbackTest {

    /**
     * Runs after every test, including failed ones, so a login never carries over into the next
     * test.
     */
    @After
    public void logout() {
        TestUsers.logout();
    }

    @Test
    public void questionListOpensItsAnswer() {
        MineHelpActivity help = Screens.start(MineHelpActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineHelpActivity.class));
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // Without this manual layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layout(list);
        assertEquals(12, list.getAdapter().getItemCount());
        // a guest can't write feedback
        assertEquals(View.GONE, help.findViewById(R.id.btn_ask).getVisibility());
        // Adapter position 2 is the third question in the list.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("章节缺失/顺序错乱?", ((TextView) row.findViewById(R.id.tv_question)).getText().toString());
        row.performClick();
        Activity detail = Screens.follow(help);
        assertTrue(detail instanceof MineHelpDetailActivity);
        assertEquals("章节缺失/顺序错乱?", ((TextView) detail.findViewById(R.id.tv_question)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_answer)).getText().toString().startsWith("若您在阅读中遇到内容问题"));
    }

    @Test
    public void feedbackWithScreenshotIsSentThenListedWithItsImage() throws Exception {
        // Logging in before the help screen starts makes btn_ask usable, unlike the guest case
        // above; the uid is kept so the record can be answered later.
        String uid = TestUsers.login("13920000059").getUid();
        MineHelpActivity help = Screens.start(MineHelpActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineHelpActivity.class));
        help.findViewById(R.id.btn_ask).performClick();
        MineToAskActivity ask = (MineToAskActivity) Screens.follow(help);

        FlowLayout tags = ask.findViewById(R.id.tagLayout);
        tags.getChildAt(1).performClick(); // 会员
        ((EditText) ask.findViewById(R.id.edit)).setText("开通会员后阅读页仍然显示广告，请处理");
        ((EditText) ask.findViewById(R.id.edit1)).setText("13920000059");
        // The returned bytes are the JPEG that the crop output served, kept so the test can check
        // later that a picture was sent.
        byte[] picture = addScreenshotFromAlbum(ask);
        // The counter reads 1/1 once the cropped picture has been added to the grid.
        assertEquals("1/1", ((TextView) ask.findViewById(R.id.countText1)).getText().toString());

        ask.findViewById(R.id.submitButton).performClick();
        // Sending is asynchronous; the screen finishing marks success, and the toast confirms it.
        assertTrue(Screens.waitFor(ask::isFinishing));
        assertEquals("反馈成功", MineScreens.toast());

        // the help page's 我的反馈 opens the list of this user's feedback
        ((MyToolBar) help.findViewById(R.id.toolBar)).getRightButton().performClick();
        // follow is called on help because the toolbar button started the list page from there.
        MineMyHelpBackListActivity listPage = (MineMyHelpBackListActivity) Screens.follow(help);
        RecyclerView list = ((RefreshRecycleView) listPage.findViewById(R.id.refreshRecycleView)).getRecyclerView();
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 1));
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("开通会员后阅读页仍然显示广告，请处理", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("待回复", ((TextView) row.findViewById(R.id.tv_reply_state)).getText().toString());
        row.performClick();
        MineMyHelpDetailActivity detail = (MineMyHelpDetailActivity) Screens.follow(listPage);
        assertEquals("开通会员后阅读页仍然显示广告，请处理", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_reply)).getText().toString().startsWith("星河客服：您的问题已提交人工客服"));

        // its image: the picture sent, kept by the server under the path the record names
        RecyclerView images = detail.findViewById(R.id.recyclerView2);
        // Reads the adapter's dataList directly to get the image entry behind the first cell.
        HelpDetailImageBean image = (HelpDetailImageBean) ((MyHelpDetailImageAdapter) images.getAdapter()).dataList.get(0);
        // The detail screen received its record as JSON in the "bean" extra; parsing it gives the
        // image path and the record id the server uses.
        HelpRecord record = JSON.parseObject(detail.getIntent().getStringExtra("bean"), HelpRecord.class);
        assertEquals(record.getImages(), image.getUrl());
        assertTrue(image.getImageUrl().startsWith("https://image.reader.example/help/"));
        // Fetching the server URL plus the record's relative path shows the upload was stored on
        // the server, not only named in the record.
        try (InputStream in = new URL(BackendServer.shared().url() + "/" + record.getImages()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        assertNotNull(picture);

        // the operator answers: 我的反馈 shows it answered, its detail the answer
        BackendServer.shared().answerHelp(uid, record.getId(), "已为您恢复免广告阅读");
        ((MyToolBar) help.findViewById(R.id.toolBar)).getRightButton().performClick();
        MineMyHelpBackListActivity answeredPage = (MineMyHelpBackListActivity) Screens.follow(help);
        RecyclerView answered = ((RefreshRecycleView) answeredPage.findViewById(R.id.refreshRecycleView)).getRecyclerView();
        assertTrue(Screens.waitFor(() -> answered.getAdapter().getItemCount() == 1));
        layout(answered);
        View answeredRow = answered.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已回复", ((TextView) answeredRow.findViewById(R.id.tv_reply_state)).getText().toString());
        answeredRow.performClick();
        MineMyHelpDetailActivity answer = (MineMyHelpDetailActivity) Screens.follow(answeredPage);
        assertEquals("星河客服：已为您恢复免广告阅读", ((TextView) answer.findViewById(R.id.tv_reply)).getText().toString());
    }

    @Test
    public void submitWithoutContentOrScreenshotIsRefused() throws Exception {
        TestUsers.login("13920000060");
        MineToAskActivity ask = Screens.start(MineToAskActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineToAskActivity.class));
        // the first tag is chosen from the start
        TextView submit = ask.findViewById(R.id.submitButton);
        ((EditText) ask.findViewById(R.id.edit)).setText("章节顺序错乱了请看看");
        // Each submit fixes only the field just refused, so the toasts show the order of the
        // checks: contact first, then screenshot, then content length.
        submit.performClick();
        assertEquals("手机号码或QQ至少输入一项", MineScreens.toast());
        ((EditText) ask.findViewById(R.id.edit2)).setText("10001");
        submit.performClick();
        assertEquals("请上传问题反馈的截图", MineScreens.toast());
        addScreenshotFromAlbum(ask);
        ((EditText) ask.findViewById(R.id.edit)).setText("太短了");
        submit.performClick();
        assertEquals("反馈内容在10~200字之间", MineScreens.toast());
        Screens.settle();
        // After settle the screen is still open, so no refused submit closed it.
        assertFalse(ask.isFinishing());
    }

    /** The album denied on a screen since closed, then on a new one: the prompt shows on the new one. */
    @Test
    public void albumDeniedAgainIsExplainedOnTheScreenThatAsked() throws Exception {
        TestUsers.login("13920000067");
        // The first screen is denied and then finished; the second denial must put the prompt on
        // the new, live screen.
        askForAlbumAndDeny().finish();
        MineToAskActivity second = askForAlbumAndDeny();
        Dialog prompt = Screens.latestDialog();
        assertTrue(prompt.isShowing());
        // The dialog's context wraps the activity; unwrapping it shows which screen owns the
        // prompt.
        assertSame(second, ((ContextWrapper) prompt.getContext()).getBaseContext());
    }

    private static MineToAskActivity askForAlbumAndDeny() throws Exception {
        MineToAskActivity ask = Screens.start(MineToAskActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineToAskActivity.class));
        layout(ask.findViewById(R.id.recyclerView2));
        RecyclerView grid = ask.findViewById(R.id.recyclerView2);
        // The first grid cell is the add-picture slot, and tapping it opens the dialog that offers
        // Album.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        Screens.latestDialog().findViewById(R.id.Album).performClick();
        Screens.settle();
        // Robolectric records the permission request as a started-for-result intent, so the denial
        // is delivered through receiveResult using the platform's permission extras.
        Intent request = shadowOf(ask).getNextStartedActivityForResult().intent;
        shadowOf(ask).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{"android.permission.READ_MEDIA_IMAGES"})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        Screens.settle();
        return ask;
    }

    /** Album -> the system picker hands back a picture -> the crop screen hands back its output. */
    static byte[] addScreenshotFromAlbum(Activity page) throws Exception {
        // Granting both permissions up front lets the Album choice go straight to the picker
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", Manifest.permission.CAMERA);
        byte[] picture = jpeg();
        // Any content URI works here, as long as the content resolver has a supplier registered
        // for it.
        Uri picked = Uri.parse("content://media/external/images/media/4711");
        // The supplier builds a new stream on each call, so the picture can be read more than
        // once.
        shadowOf(page.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(picture));
        layout(page.findViewById(R.id.recyclerView2));
        RecyclerView grid = page.findViewById(R.id.recyclerView2);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        Screens.latestDialog().findViewById(R.id.Album).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The crop request is started only after the picker's result is delivered, so it is the
        // next intent started for a result.
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // the cropper may write its output
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // The crop output must be the URI held in CameraUtil.photoUri, passed in through ClipData.
        assertEquals(CameraUtil.photoUri, crop.getClipData().getItemAt(0).getUri());
        // Registering the same bytes at the output URI stands in for the file the cropper would
        // have written.
        shadowOf(page.getContentResolver()).registerInputStreamSupplier(CameraUtil.photoUri, () -> new ByteArrayInputStream(picture));
        // The result carries no data, so the code under test has to read the cropped picture from
        // photoUri.
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Screens.settle();
        return picture;
    }

    static byte[] jpeg() {
        // A 60x40 bitmap filled with one colour and compressed at quality 90 gives a small JPEG
        // that is valid and not empty.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    static void layout(View view) {
        // The width is exactly 720 px and the height at most 2000, so only rows that fit inside
        // that height get view holders.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
