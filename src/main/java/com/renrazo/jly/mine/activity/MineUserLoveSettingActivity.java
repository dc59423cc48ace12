/*
 * Lets the user pick one of three reading preferences, held as the ids "1", "2" and "3", and save
 * it. selectedLove holds the current pick: initData preselects the id stored through
 * UserInfoManager.getChannel, and onClick updates the pick and shows only the matching check mark.
 * saveSetting saves through the presenter for a logged-in user and otherwise stores the channel
 * locally. saveLove stores a given id, posts the same change event and closes the screen. When the
 * intent carries isFirstUseApp true, the toolbar gains a skip button and local saves call
 * loveDialog.enterHome instead of finishing.
 */
package com.renrazo.jly.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.NetworkChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.MineUserLoveSettingPresenter;
import com.renrazo.jly.weiget.MyToolBar;

/**
 * @desc 阅读喜好设置
 */
public class MineUserLoveSettingActivity extends BaseActivity<MineUserLoveSettingPresenter> implements View.OnClickListener {

    private NetworkChecker loveDialog;
    private MyToolBar toolbar;
    private RelativeLayout option1Layout, option2Layout, option3Layout;
    private ImageView option1Check, option2Check, option3Check;
    private TextView saveButton;

    /**
     * The default "3" is overwritten in initData by the stored channel before the user can act.
     */
    private String selectedLove = "3";
    /**
     * Read from the intent in initData. It decides whether the skip button appears and whether a
     * local save finishes or calls enterHome.
     */
    private Boolean firstUseApp = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_love_setting;
    }

    @Override
    protected void onLoadComplete() {
        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        option3Layout.setOnClickListener(this);
        saveButton.setOnClickListener(v -> saveSetting(v));
    }

    @Override
    protected void initListeners() {
        toolbar = findViewById(R.id.toolbar);
        option1Layout = findViewById(R.id.option1_layout);
        option2Layout = findViewById(R.id.option2_layout);
        option3Layout = findViewById(R.id.option3_layout);
        option1Check = findViewById(R.id.option1_check);
        option2Check = findViewById(R.id.option2_check);
        option3Check = findViewById(R.id.option3_check);
        saveButton = findViewById(R.id.submit_button);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setTitle("阅读喜好");

        // Selection reuses onClick, so the flag and the check marks are set in one place. A stored
        // value outside "1" to "3" shows no check mark, and selectedLove keeps that value.
        selectedLove = UserInfoManager.getInstance().getChannel();
        if (selectedLove.equals("1")) {
            onClick(option1Layout);
        } else if (selectedLove.equals("2")) {
            onClick(option2Layout);
        } else if (selectedLove.equals("3")) {
            onClick(option3Layout);
        }

        // Missing or false extras both give false.
        firstUseApp = getIntent().getBooleanExtra("isFirstUseApp", false);
        if (firstUseApp) {
            TextView rightButton = toolbar.getRightButton();
            rightButton.setText("跳过");
            rightButton.setTextColor(ColorUtils.grayColor(150));
            rightButton.setOnClickListener(v -> skipSetting(v));
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();

        // loveDialog is assigned only here, and both enterHome calls use it.
        loveDialog = new NetworkChecker();
    }

    /**
     * @desc 保存喜好
     */
    private void saveSetting(View view) {
        String loveId = UserInfoManager.getInstance().getChannel();
        // Nothing to save: when isLoveSettingHidden is true, the pick equals the stored channel
        // and this is not first use, the screen just closes. For example, stored "2", picked "2",
        // opened normally: it finishes with no toast.
        if (UserInfoManager.getInstance().isLoveSettingHidden() && loveId.equals(selectedLove) && !firstUseApp) {
            finish();
        } else {
            // For a logged-in user this method writes nothing locally and leaves the result to the
            // presenter.
            if (UserInfoManager.getInstance().isLoggedIn()) {
                presenter.saveLoveSetting(selectedLove);
            } else {
                // A logged-out user's choice is kept only in the local channel.
                UserInfoManager.getInstance().setChannel(selectedLove);
                // Outside first use, the change is posted on RXBUS_USER_LOVE_CHANGE_SUCCESS before
                // closing. On first use no event is posted and enterHome runs instead.
                if (!firstUseApp) {
                    EventBus.getInstance().post("RXBUS_USER_LOVE_CHANGE_SUCCESS", "");
                    ToastUtils.showToast("设置成功");
                    finish();
                } else {
                    ToastUtils.showToast("设置成功");
                    loveDialog.enterHome(this);
                }
            }
        }
    }

    /**
     * @desc 保存成功
     */
    public void saveLove(String loveId) {
        // Stores the given id, posts the change event, shows a toast and finishes. Unlike the
        // logged-out branch of saveSetting, it does not check firstUseApp.
        UserInfoManager.getInstance().setChannel(loveId);
        EventBus.getInstance().post("RXBUS_USER_LOVE_CHANGE_SUCCESS", "");
        ToastUtils.showToast("设置成功");
        finish();
    }

    /**
     * @desc 跳过设置
     */
    private void skipSetting(View view) {
        loveDialog.enterHome(this);
    }

    @Override
    public void onClick(View view) {
        // A tap on any view other than the three option rows changes nothing. After a row tap,
        // exactly one check mark is visible.
        if (view.equals(option1Layout)) {
            selectedLove = "1";
            option1Check.setVisibility(View.VISIBLE);
            option2Check.setVisibility(View.GONE);
            option3Check.setVisibility(View.GONE);
        } else if (view.equals(option2Layout)) {
            selectedLove = "2";
            option1Check.setVisibility(View.GONE);
            option2Check.setVisibility(View.VISIBLE);
            option3Check.setVisibility(View.GONE);
        } else if (view.equals(option3Layout)) {
            selectedLove = "3";
            option1Check.setVisibility(View.GONE);
            option2Check.setVisibility(View.GONE);
            option3Check.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the flag under the isFirstUseApp key that initData reads. The context must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    public static void startActivity(Context context, Boolean isFirstUse) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirstUseApp", isFirstUse);
        ((BaseActivity) context).startActivityWithBundle(MineUserLoveSettingActivity.class, bundle);
    }
}
