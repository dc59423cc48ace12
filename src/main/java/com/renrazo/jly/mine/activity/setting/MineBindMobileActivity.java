/*
 * Binds a phone number to the account in two steps. The send-code button checks the number's
 * length and opens a captcha dialog; its result triggers presenter.sendSmsCode with the current
 * number. The bind button checks the number and the code, then calls presenter.bindMobileWithCode.
 * Views are found and the bind button styled in initListeners, both dialogs are created in
 * initData, and listeners are wired in onLoadComplete. The confirm dialog and the send-code button
 * are exposed through getters for use outside the activity.
 */
package com.renrazo.jly.mine.activity.setting;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog2.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.setting.MineBindMobilePresenter;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;
import com.renrazo.verificationcodelibrary.widget.CaptchaDialog;

/**
 * 绑定手机号：输入手机号，通过人机验证后发短信验证码，再用验证码绑定。手机号已绑定其他帐号时，
 * 由主持人弹出换绑确认（progressDialog）。
 */
public class MineBindMobileActivity extends BaseActivity<MineBindMobilePresenter> {
    private MyToolBar toolbar;
    private EditText phoneNumberInput;
    private EditText veriCodeInput;
    private TextView getVeriCode;
    private TextView sureBind;
    private CaptchaDialog captchaDialog;
    private ConfirmDialog progressDialog;

    /**
     * Null until initData creates it.
     */
    public ConfirmDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Returns the send-code TextView itself, so outside code can change its text or state
     * directly.
     */
    public TextView getSendCodeButton() {
        return getVeriCode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_bind_mobile;
    }

    private void onGetCodeClicked(View view) {
        // Only the length is checked, as on the change-number page.
        if (phoneNumberInput.getText().toString().length() != 11) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        // Nothing is sent here; the code is requested once the captcha hands back its result.
        captchaDialog.show();
    }

    /**
     * The number is read again, because it may have been edited while the captcha was open.
     */
    private void onCaptchaVerified(CaptchaVO captchaVO) {
        presenter.sendSmsCode(phoneNumberInput.getText().toString(), captchaVO);
    }

    private void onSubmitClicked(View view) {
        // The number is checked before the code, so with both wrong only the number toast shows.
        String mobile = phoneNumberInput.getText().toString();
        if (mobile.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        String veriCode = veriCodeInput.getText().toString();
        // Any non-empty code passes; nothing here checks that a code was requested first.
        if (TextUtils.isEmpty(veriCode)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        presenter.bindMobileWithCode(mobile, veriCode);
    }

    @Override
    protected void onLoadComplete() {
        // captchaDialog is created in initData, so this must run after it.
        getVeriCode.setOnClickListener(v -> onGetCodeClicked(v));
        captchaDialog.setOnResultsListener(captchaVO -> onCaptchaVerified(captchaVO));
        sureBind.setOnClickListener(v -> onSubmitClicked(v));
    }

    @Override
    protected void initListeners() {
        toolbar = (MyToolBar) findViewById(R.id.toolbar);
        phoneNumberInput = (EditText) findViewById(R.id.edittext_phonenumber);
        veriCodeInput = (EditText) findViewById(R.id.edittext_vericode);
        getVeriCode = (TextView) findViewById(R.id.get_vericode);
        sureBind = (TextView) findViewById(R.id.tv_sure);
        // The bind button gets a background with 22dp rounded corners and the theme's button
        // gradient running top to bottom.
        sureBind.setBackground(GradientDrawableBuilder.create().setCornerRadiusDp(22).setGradientColors(ThemeColors.BUTTON_GRADIENT, GradientDrawable.Orientation.TOP_BOTTOM).getDrawable());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setTitle("绑定手机号");
        // Both dialogs are created once per activity instance and reused for every request.
        progressDialog = new ConfirmDialog(this);
        captchaDialog = new CaptchaDialog(this);
    }
}
