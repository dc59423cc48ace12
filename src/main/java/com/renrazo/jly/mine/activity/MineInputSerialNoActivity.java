/*
 * Screen for entering an invite code: when the submit button is tapped, the text in serialNoEdit
 * goes unchanged to the presenter's bindSerialNo.
 */
package com.renrazo.jly.mine.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.MineInputSerialNoPresenter;
import com.renrazo.jly.weiget.MyToolBar;

/**
 * @desc 输入邀请码
 */
public class MineInputSerialNoActivity extends BaseActivity<MineInputSerialNoPresenter> {

    private MyToolBar toolbar;
    private EditText serialNoEdit;
    private TextView submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_input_serial_no;
    }

    @Override
    protected void onLoadComplete() {
        // Keeps the base class behavior, then wires the submit button.
        super.onLoadComplete();

        submitButton.setOnClickListener(v -> submit(v));
    }

    @Override
    protected void initListeners() {
        toolbar = findViewById(R.id.toolbar);
        serialNoEdit = findViewById(R.id.serial_no_edit);
        submitButton = findViewById(R.id.submit_button);
        // Rounded background with 22dp corners, drawn as a left-to-right gradient.
        submitButton.setBackground(GradientDrawableBuilder.create()
                .setCornerRadiusDp(22)
                .setGradientColors(ThemeColors.BUTTON_GRADIENT, GradientDrawable.Orientation.LEFT_RIGHT).getDrawable());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The toolbar title means "fill in the invite code".
        toolbar.setTitle("填写邀请码");
    }

    /**
     * @desc 提交邀请码
     */
    private void submit(View view) {
        // The text is passed as typed, without trimming, so an empty field sends an empty string.
        presenter.bindSerialNo(serialNoEdit.getText().toString());
    }
}
