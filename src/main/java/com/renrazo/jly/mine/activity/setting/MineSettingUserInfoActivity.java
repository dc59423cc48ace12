/*
 * Profile screen that shows the signed-in user's avatar, nickname and uid, lets the user replace
 * the avatar through a photo dialog, and opens the nickname editor. A new photo flows through
 * onActivityResult: camera and gallery results are sent to cropping, and the cropped image is
 * Base64-encoded and passed to the presenter. A UserStateReceiver created with the activity gets a
 * listener in onLoadComplete that refreshes the views when user info changes, and it is
 * unregistered in onDestroy. initListeners sets the view fields that initData, onLoadComplete and
 * refreshUserInfo then read.
 */
package com.renrazo.jly.mine.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.N3.Q;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.DramaPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.cbman.roundimageview.RoundImageView;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.mine.presenter.setting.MineSettingUserInfoPresenter;
import com.renrazo.jly.mine.view.PhotoDialog;
import com.renrazo.jly.utils.CameraUtil;
import com.renrazo.jly.utils.ImageBase64Util;
import com.renrazo.jly.weiget.MyToolBar;

public class MineSettingUserInfoActivity extends BaseActivity<MineSettingUserInfoPresenter> {

    private MyToolBar toolBar;

    private View avatarLayout;

    private RoundImageView avatarImage;

    private View nickNameLayout;

    private TextView nickNameText;

    private TextView uidText;

    private PhotoDialog photoDialog;

    private UserStateReceiver infoHelper;

    public MineSettingUserInfoActivity() {
        Q.a("拍照", "从手机相册中选择");
        infoHelper = UserStateReceiver.newInstance();
    }

    @Override
    protected void onLoadComplete() {
        this.avatarLayout.setOnClickListener(this::showPhotoDialog);
        this.nickNameLayout.setOnClickListener(this::openNickNameEditor);
        // Only onUserInfoChanged acts on this screen, and every other callback forwards to the
        // matching UserEventNotifier method. Inside the anonymous class, this is the listener
        // object, not the activity, so the listener is what the notifier receives.
        infoHelper.setListener(new UserStateReceiver.UserStateListener() {
            @Override
            public void onUserInfoChanged() {
                refreshUserInfo();
            }

            @Override
            public void onUserGoldChanged() {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onUserGoldChanged(this);
            }

            @Override
            public void onReaderPageResume(String readerTag) {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onReaderPageResume(this, readerTag);
            }

            @Override
            public void onReaderParagraph(TtsFloatPlayer.ReaderPosition readerPosition) {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onReaderParagraph(this, readerPosition);
            }

            @Override
            public void onUserBecomeVip() {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onUserBecomeVip(this);
            }

            @Override
            public void onLogin() {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onLogin(this);
            }

            @Override
            public void onDramaFavorChanged(DramaPosition dramaPosition) {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onDramaFavorChanged(this, dramaPosition);
            }

            @Override
            public void onLogout() {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onLogout(this);
            }

            @Override
            public void onReaderPageEnd(TtsFloatPlayer.ReaderPosition readerPosition) {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onReaderPageEnd(this, readerPosition);
            }

            @Override
            public void onLoveReadSettingChanged() {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onLoveReadSettingChanged(this);
            }

            @Override
            public void onReaderPagePause(String readerTag) {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onReaderPagePause(this, readerTag);
            }

            @Override
            public void onReaderVerticalPageEnd(TtsFloatPlayer.ReaderPosition readerPosition) {
                com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier.onReaderVerticalPageEnd(this, readerPosition);
            }
        });
    }

    /**
     * 显示头像切换弹窗
     */
    private void showPhotoDialog(View v) {
        // The dialog is built on the first tap and reused afterwards; refreshUserInfo dismisses it
        // when it is open.
        if (photoDialog == null) {
            photoDialog = new PhotoDialog(this);
        }
        photoDialog.show();
    }


    /**
     * 打开昵称修改页面
     */
    private void openNickNameEditor(View view) {
        // The nickname editor is opened without extras, because it reads the current name from
        // UserInfoManager itself.
        startActivity(MineSettingChangeNickNameActivity.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // 返回码错误
            return;
        }
        // Camera and gallery results both lead to startCrop, so every new avatar passes through
        // case 103 before it reaches the presenter.
        switch (requestCode) {
            //拍照获取图片
            case 102:
                CameraUtil.startCrop(this, CameraUtil.photoUri);
                break;
            // 获取相册图片
            case 101:
                CameraUtil.startCrop(this, data.getData());
                break;
            // 获取裁剪后的图片
            case 103:
                String base64StringImage;
                try {
                    // The cropped image is read from CameraUtil.photoUri, not from data, and sent
                    // as a JPEG data URI: "data:image/jpeg;base64," followed by the encoded bytes.
                    // If reading or encoding throws, only a toast is shown and nothing is sent.
                    base64StringImage = ImageBase64Util.uriToBase64(this, CameraUtil.photoUri);
                    presenter.updateUserInfo("data:image/jpeg;base64," + base64StringImage);
                } catch (Exception e) {
                    ToastUtils.showToast("头像读取失败，请重试");
                }
                break;
            default:
                // Any other request code that comes back with RESULT_OK ends in an
                // IllegalStateException.
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    /**
     * Runs from initData and whenever infoHelper calls f(). Any open photo dialog is closed first;
     * the views are filled only when UserInfoManager.getInstance().isLoggedIn() is true, otherwise the earlier text stays.
     */
    public void refreshUserInfo() {
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
        if (UserInfoManager.getInstance().isLoggedIn()) {
            UserAccount userAccount = UserInfoManager.getInstance().getUserInfo();
            // The avatar URL is taken from UserInfoManager, not from the UserAccount read just
            // above.
            ImageLoader.getInstance().loadImage(avatarImage, UserInfoManager.getInstance().getAvatarUrl(), R.drawable.b0, 25);
            nickNameText.setText(userAccount.getUserNickname());
            uidText.setText(userAccount.getUid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, so each instance unregisters the receiver it created in its
        // constructor.
        infoHelper.unregister();
    }

    @Override
    protected void initListeners() {
        // All view lookups live here; initData calls refreshUserInfo and onLoadComplete attaches
        // listeners to these fields, so both depend on this having run.
        toolBar = findViewById(R.id.my_toolbar);
        avatarLayout = findViewById(R.id.rl_image);
        avatarImage = findViewById(R.id.riv_head);
        nickNameLayout = findViewById(R.id.rl_nick_name);
        nickNameText = findViewById(R.id.tv_nick_name);
        uidText = findViewById(R.id.tv_nick_id);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("基本信息");
        // This is the first fill of the views; later fills come from the listener's
        // onUserInfoChanged.
        refreshUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_setting_user_info;
    }
}
