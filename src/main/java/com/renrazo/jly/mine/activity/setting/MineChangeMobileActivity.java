/*
 * Runs the change-phone-number screen. The user enters the current number and a new one, passes a
 * captcha, and the presenter checks the old number before the change is submitted with an SMS
 * code. The get-code button validates both numbers and opens the captcha dialog. The captcha
 * result is stored in captchaVO and passed to presenter.verifyOldMobile, together with a callback
 * object built from this activity and the new number. sendVeriCode can be reached from outside
 * only through requestChangeMobile, and it sends the SMS request using that stored captchaVO.
 * Views are found in initListeners, dialogs are built in initData, and listeners are attached in
 * onLoadComplete, which needs both to have run.
 */
package com.renrazo.jly.mine.activity.setting;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.N3.m;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog2.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.setting.MineChangeMobilePresenter;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;
import com.renrazo.verificationcodelibrary.widget.CaptchaDialog;

public class MineChangeMobileActivity extends BaseActivity<MineChangeMobilePresenter> {
    private EditText mobileNumberInput;
    private EditText  currentPhoneNumberInput;

    private EditText modifyPhoneNumberinput;

    private TextView getVeriCode;

    private TextView sureChangePhoneNumber;

    private MyToolBar toolbar;
    private CaptchaDialog captchaDialog;

    /**
     * Set only by onCaptchaVerified and null until a captcha has passed; sendVeriCode sends
     * whatever is stored here.
     */
    private CaptchaVO captchaVO;

    private ConfirmDialog progressDialog;

    public ConfirmDialog getProgressDialog() {
        return progressDialog;
    }
    public TextView getGetVeriCode() {
        return getVeriCode;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_changemobile;
    }

    private void onGetCodeClicked(View view) {
        String mobile1 = currentPhoneNumberInput.getText().toString();

        String mobile2 = modifyPhoneNumberinput.getText().toString();


        // Only the character count is checked, so any 11 characters pass. A 10-digit entry stops
        // here with a toast, and the captcha never opens.
        if (mobile1.length() != 11) {

            ToastUtils.showToast("请输入正确的当前账号的手机号");
            return;

        }
        if (mobile2.length() != 11) {
            ToastUtils.showToast("请输入正确的更换新手机号");
            return;
        }

        // Plain string equality, so the same digits with a trailing space count as different
        // numbers.
        if(mobile1.equals(mobile2)){


            ToastUtils.showToast("您输入的当前帐号手机号与更换的手机号不能相同");
            return;

        }


        captchaDialog.show();
    }


    private void sendVeriCode(String mobile1, String mobile2) {
        // The SMS request goes to mobile1, the current account number, along with the captcha
        // result saved by onCaptchaVerified.
        presenter.sendSmsCode(mobile1,captchaVO);
    }

    private void onCaptchaVerified(CaptchaVO captchaVO) {

        // Kept in a field so that a later sendVeriCode call can reuse this captcha result.
        this.captchaVO = captchaVO;


        // The inputs are read again because the user may have edited them while the captcha dialog
        // was open, so the equality check from onGetCodeClicked is repeated.
        String mobile1 = currentPhoneNumberInput.getText().toString();

        String mobile2 = modifyPhoneNumberinput.getText().toString();


        if(mobile1.equals(mobile2)){


            ToastUtils.showToast("您输入的当前帐号手机号与更换的手机号不能相同");
            return;

        }

        // Before submission, the screen reaches the presenter only along this path, and it gets
        // here only through the captcha result listener attached in onLoadComplete.
        presenter.verifyOldMobile(mobile1, mobile2, new m(this,mobile2));



    }

    private void onSubmitClicked(View view) {



        // Submission requires an 11-character new number, a non-empty code and two different
        // numbers, checked in that order; the first failure shows a toast and stops.
        if(modifyPhoneNumberinput.getText().toString().length()!=11){


            ToastUtils.showToast("请输入正确的更换新手机号");

            return;
        }


        if(TextUtils.isEmpty(mobileNumberInput.getText().toString())){


            ToastUtils.showToast("请输入正确的更换新手机号验证码");

            return;

        }

        String mobile2 = modifyPhoneNumberinput.getText().toString();
        String veriCode = mobileNumberInput.getText().toString();

        String mobile1 = currentPhoneNumberInput.getText().toString();

        if(mobile1.equals(mobile2)){


            ToastUtils.showToast("您输入的当前帐号手机号与更换的手机号不能相同");
            return;

        }


        presenter.changeMobileWithCode(mobile1,mobile2,veriCode);
    }

    @Override
    protected void onLoadComplete() {
        getVeriCode.setOnClickListener(v -> onGetCodeClicked(v));
        // captchaDialog is created in initData, so this method must run after initData or this
        // call would hit null.
        captchaDialog.setOnResultsListener(captchaVO -> onCaptchaVerified(captchaVO));
        sureChangePhoneNumber.setOnClickListener(v -> onSubmitClicked(v));
    }

    @Override
    protected void initListeners() {
        toolbar = (MyToolBar)findViewById(R.id.toolbar);



        toolbar = (MyToolBar)findViewById(R.id.toolbar);
        modifyPhoneNumberinput = (EditText) findViewById(R.id.edittext_phonenumber);
        currentPhoneNumberInput  = (EditText) findViewById(R.id.edittext_currentphonenumber);
        mobileNumberInput = (EditText) findViewById(R.id.edittext_vericode);

        getVeriCode = (TextView) findViewById(R.id.get_vericode);


        sureChangePhoneNumber = (TextView)findViewById(R.id.tv_sure);
        // Gives the confirm button a 22dp-rounded background with the theme gradient running top
        // to bottom.
        sureChangePhoneNumber.setBackground(GradientDrawableBuilder.create().setCornerRadiusDp(22).setGradientColors(com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors.BUTTON_GRADIENT, GradientDrawable.Orientation.TOP_BOTTOM).getDrawable());



    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setTitle("更换手机号");
        progressDialog = new ConfirmDialog(this);
        captchaDialog = new CaptchaDialog(this);

    }


    /**
     * Public and static so that code outside the activity can trigger the private sendVeriCode;
     * activity must not be null.
     */
    public static void requestChangeMobile(MineChangeMobileActivity activity,String mobile1,String mobile2) {

        activity.sendVeriCode(mobile1,mobile2);


    }






}
