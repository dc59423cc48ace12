/*
 * Screen for editing the signed-in user's nickname: the input is prefilled from the cached
 * account, and the save button hands its raw text to the presenter. initListeners looks up the
 * views and styles the save button, initData sets the title and the prefill, and onLoadComplete
 * attaches the click handler, so both later steps rely on the fields set first.
 */
package com.renrazo.jly.mine.activity.setting;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.setting.MineSettingChangeNickNamePresenter;
import com.renrazo.jly.weiget.MyToolBar;

public class MineSettingChangeNickNameActivity  extends BaseActivity<MineSettingChangeNickNamePresenter> {

    private MyToolBar toolBar;

    private EditText nickNameInput;

    private TextView saveButton;

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        saveButton.setOnClickListener(this::saveNickName);
    }

    /**
     * 保存昵称
     */
    private void saveNickName(View view) {
        // The text goes to the presenter unchanged; empty or whitespace-only input is not filtered
        // here.
        presenter.changeNickName(nickNameInput.getText().toString());
    }


    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.my_toolbar);
        nickNameInput = findViewById(R.id.et_nickname);
        saveButton = findViewById(R.id.tv_right_menu);
        // The save button gets a 22dp rounded background with a top-to-bottom gradient.
        saveButton.setBackground(GradientDrawableBuilder.create()
                .setCornerRadiusDp(22).setGradientColors(ThemeColors.BUTTON_GRADIENT, GradientDrawable.Orientation.TOP_BOTTOM).getDrawable());

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("修改昵称");
        // With no cached account the field is left empty and the user types a name from scratch.
        if (com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUserInfo() != null) {
            UserAccount userAccount = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUserInfo();
            nickNameInput.setText(userAccount.getUserNickname());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_user_nickname;
    }
}
