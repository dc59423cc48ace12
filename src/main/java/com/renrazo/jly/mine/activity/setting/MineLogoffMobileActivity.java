/*
 * Runs SMS-verified account deletion: the user enters a phone number, passes a captcha, receives a
 * code and submits it. The get-code button checks the number and opens the captcha dialog. The
 * dialog's result listener stores the captcha and immediately asks the presenter to send an SMS to
 * the number currently in the input. The submit button validates both fields and calls
 * presenter.logoff with the code. Views are found in initListeners and the captcha dialog is built
 * in initData, so onLoadComplete, which attaches the listeners, must come after both.
 */
package com.renrazo.jly.mine.activity.setting;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.setting.MineLogoffMobilePresenter;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;
import com.renrazo.verificationcodelibrary.widget.CaptchaDialog;

public class MineLogoffMobileActivity extends BaseActivity<MineLogoffMobilePresenter> {

    private MyToolBar toolbar;

    private EditText phoneNumberInput;

    private TextView getVeriCode;

    private TextView sureLogOff;

    private EditText veriCodeInput;

    private CaptchaDialog captchaDialog;
    private CaptchaVO captchaVO;




    public TextView getGetVeriCode() {
        return getVeriCode;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_logoffmobile;
    }

    private void onGetCodeClicked(View view) {

        String mobile = phoneNumberInput.getText().toString();

        // Only the character count is checked; 11 characters of any kind pass, and anything else
        // keeps the captcha dialog closed.
        if (mobile.length() != 11) {

            ToastUtils.showToast("请输入正确的手机号码");
            return;

        }

        captchaDialog.show();
    }


    private void onCaptchaVerified(CaptchaVO captchaVO) {
        this.captchaVO = captchaVO;
        // The input is read again at this point, so the SMS goes to whatever number is in the
        // field when the captcha passes, even if it was edited after the length check.
        presenter.sendSmsCode(phoneNumberInput.getText().toString(), this.captchaVO);
    }

    private void onSubmitClicked(View view) {

        if(phoneNumberInput.getText().toString().length()!=11){


            ToastUtils.showToast("请输入正确的手机号码");

            return;
        }


        if(TextUtils.isEmpty(veriCodeInput.getText().toString())){


            ToastUtils.showToast("请输入验证码");

            return;

        }

        String veriCode = veriCodeInput.getText().toString();

        // The presenter receives only the code; the phone-number check above just decides whether
        // the call is made.
        presenter.logoff(veriCode);


    }

    @Override
    protected void onLoadComplete() {

        getVeriCode.setOnClickListener(v -> onGetCodeClicked(v));

        captchaDialog.setOnResultsListener(captchaVO -> onCaptchaVerified(captchaVO));

        sureLogOff.setOnClickListener(v -> onSubmitClicked(v));
    }

    @Override
    protected void initListeners() {
        toolbar = (MyToolBar)findViewById(R.id.toolbar);
        phoneNumberInput = (EditText) findViewById(R.id.edittext_phonenumber);
        veriCodeInput = (EditText)findViewById(R.id.edittext_vericode);

        getVeriCode = (TextView) findViewById(R.id.get_vericode);

        sureLogOff = (TextView) findViewById(R.id.tv_sure);

        sureLogOff.setBackground(GradientDrawableBuilder.create().setCornerRadiusDp(22).setGradientColors(com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors.BUTTON_GRADIENT, GradientDrawable.Orientation.TOP_BOTTOM).getDrawable());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        toolbar.setTitle("注销账号");

        new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(this);

        captchaDialog = new CaptchaDialog(this);
    }


}
