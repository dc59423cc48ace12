/*
 * Phone-number login screen. The number is typed into a formatted field, and the agreement must be
 * ticked before the login button opens the captcha dialog. A captcha result calls
 * presenter.requestSmsCode, and a code-200 reply starts MobileLoginSmsCodeActivity with the number
 * under "mobile", then closes this screen. Views are looked up in initListeners, the agreement
 * text and ConfirmDialog are built in initData, and onLoadComplete attaches handlers that use
 * both.
 */
package com.renrazo.jly.login.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TipViewHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.cbman.roundimageview.RoundImageView;
import com.maning.library.MClearEditText;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.login.presenter.MobileLoginPresenter;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;
import com.renrazo.jly.utils.AppUtil;
import com.renrazo.jly.utils.FormatTextWatcher;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;
import com.renrazo.verificationcodelibrary.widget.CaptchaDialog;

import org.jsoup.internal.StringUtil;

/**
 *手机号登录
 */
public class MobileLoginActivity extends BaseActivity<MobileLoginPresenter> {

    private MClearEditText phoneEditText;
    /**
     * Read through getText() each time the number is needed: in onLoginClick, onCaptchaResult and
     * onSmsCodeRequested.
     */
    private FormatTextWatcher phoneTextWatcher;
    private CaptchaDialog captchaDialog;
    private CaptchaVO captchaVO;
    private TextView agreementText;
    private RoundImageView wechatLoginButton;
    private ConstraintLayout loginButton;
    private ImageView agreeCheckBox;
    /**
     * Starts false. The checkbox toggles it, agreeAndLogin sets it true and refuseAgreement sets
     * it false. onLoginClick opens the captcha only while it is true.
     */
    private boolean agreedToTerms = false;
    private ConfirmDialog tipHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login_layout;
    }

    @Override
    protected void initListeners() {
        agreeCheckBox = findViewById(R.id.agree_check_box);
        loginButton = findViewById(R.id.login_button);
        phoneEditText = findViewById(R.id.phone_edit_text);

        //输入监听器
        phoneTextWatcher = new FormatTextWatcher(phoneEditText, 13);
        phoneTextWatcher.setSpaceType(FormatTextWatcher.SpaceType.mobilePhoneNumberType);

        captchaDialog = new CaptchaDialog(this);
        agreementText = findViewById(R.id.agreement_text_view);
        wechatLoginButton = findViewById(R.id.wechat_login_button);
    }

    @Override
    protected void initData(Bundle bundle) {
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so tapping a link span leaves no highlight
        // behind.
        agreementText.setHighlightColor(0);
        agreementText.setText(buildAgreementText());
        tipHelper = new ConfirmDialog(this);
    }

    /**
     * Colours both bracketed titles and makes each one open SimpleH5Activity with its title and
     * page, with underlines turned off. The first call passes null and gets back a new
     * SpannableString. The later calls add spans to that same object and ignore what they return.
     * Each call builds a fresh string, so the screen text and the dialog do not share spans.
     */
    private SpannableString buildAgreementText() {
        SpannableString spannableString = SpanUtils.setColorSpan(null,
                "登录同意《用户协议》和《隐私政策》", "《用户协议》",
                ColorUtils.getColorRes(R.color.mainColor));
        SpanUtils.setColorSpan(spannableString, "登录同意《用户协议》和《隐私政策》",
                "《隐私政策》", ColorUtils.getColorRes(R.color.mainColor));
        SpanUtils.setClickSpan(spannableString, "登录同意《用户协议》和《隐私政策》",
                "《用户协议》", new SpanUtils.SpanClickCallback() {
                    @Override
                    public void onClick2() {
                       SimpleH5Activity.startActivity(MobileLoginActivity.this,
                               "用户协议", "https://m.reader.example/h5/userAgreement.html");
                    }

                    @Override
                    public void updateDrawState2(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                });
        SpanUtils.setClickSpan(spannableString, "登录同意《用户协议》和《隐私政策》",
                "《隐私政策》", new SpanUtils.SpanClickCallback() {
                    @Override
                    public void onClick2() {
                        SimpleH5Activity.startActivity(MobileLoginActivity.this,
                                "隐私政策", "https://m.reader.example/h5/privacyAgreement.html");
                    }

                    @Override
                    public void updateDrawState2(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                });
        return spannableString;
    }

    @Override
    protected void onLoadComplete() {
        // Handlers are attached here, after initListeners and initData have created the views and
        // dialogs they use.
        wechatLoginButton.setOnClickListener(this::onWeChatLoginClick);
        captchaDialog.setOnResultsListener(this::onCaptchaResult);
        loginButton.setOnClickListener(this::onLoginClick);
        agreeCheckBox.setOnClickListener(this::onAgreeCheckChanged);
    }

    /**
     * Finishes this screen, so going back from the WeChat screen does not return here.
     */
    private void onWeChatLoginClick(View view) {
        startActivity(WeChatLoginActivity.class);
        finish();
    }

    /**
     * The number is read from the field again at this point, so an edit made while the captcha was
     * open is what gets sent.
     */
    private void onCaptchaResult(CaptchaVO captchaVO) {
        this.captchaVO = captchaVO;
        presenter.requestSmsCode(phoneTextWatcher.getText(), this.captchaVO);
    }


    /**
     * Checks run in a fixed order: a blank or invalid number shows a toast; a number with the
     * agreement unticked shows the agreement dialog; only when both pass does the captcha appear.
     */
    private void onLoginClick(View view) {
        String phone = phoneTextWatcher.getText();
        if (StringUtil.isBlank(phone) || !AppUtil.isValidPhoneNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!agreedToTerms) {
            showAgreementDialog();
            return;
        }
        captchaDialog.show();
    }

    /**
     * Toggles the flag and the checked or unchecked icon together, so they always match.
     */
    private void onAgreeCheckChanged(View view) {
        if (!agreedToTerms) {
            Drawable d = ContextCompat.getDrawable(this, R.drawable.ic_my_setting_radio_checked);
            agreeCheckBox.setImageDrawable(d);
            agreedToTerms = true;
        } else {
            Drawable d = ContextCompat.getDrawable(this, R.drawable.ic_my_setting_radio_unchecked);
            agreeCheckBox.setImageDrawable(d);
            agreedToTerms = false;
        }
    }

    /**
     * performClick runs onLoginClick again with the flag now true. The number is validated once
     * more, and the captcha opens.
     */
    private void agreeAndLogin() {
        agreedToTerms = true;
        Drawable d = ContextCompat.getDrawable(this, R.drawable.ic_my_setting_radio_checked);
        agreeCheckBox.setImageDrawable(d);
        loginButton.performClick();
    }

    /**
     * Clears the flag, shakes the agreement text and checkbox, and shows a tip next to the
     * checkbox.
     */
    private void refuseAgreement() {
        agreedToTerms = false;
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_shake);
        agreementText.startAnimation(shake);
        agreeCheckBox.startAnimation(shake);
        TipViewHelper.showTip(agreeCheckBox, "请勾选同意后再登录");
    }

    /**
     * Gets its own SpannableString from buildAgreementText, so its links work the same way as the
     * ones on the screen.
     */
    private void showAgreementDialog() {
        tipHelper.show("书香阅读提示", buildAgreementText(), "同意",
                this::agreeAndLogin,
                "不同意", this::refuseAgreement);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * The number is passed on as read from the field when the reply arrives. Finishing here means
     * back from the code screen does not reopen this one.
     */
    public void onSmsCodeRequested(HttpResultBean<String> httpResultBean) {
        if (httpResultBean.getCode() == 200) {
            Bundle bundle2 = new Bundle();
            //将电话号码传到验证码界面
            bundle2.putString("mobile", phoneTextWatcher.getText());
            startActivityWithBundle(MobileLoginSmsCodeActivity.class, bundle2);
            finish();
        } else {
            Toast.makeText(this, httpResultBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
