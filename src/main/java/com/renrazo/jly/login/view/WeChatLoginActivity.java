/*
 * Shows the WeChat login screen, which starts a login request only after the user accepts the user
 * agreement and privacy policy, and also offers a switch to phone-number login. The agreed flag is
 * the shared state here: the check box flips it, the agreement dialog sets or clears it, and a tap
 * on agreeLayout reads it to choose between showing the dialog and calling
 * WXEntryActivity.sendLoginRequest. initData and onLoadComplete use the views that initListeners
 * binds, so they depend on it having run first. A code delivered to the b method of the
 * eventHelper callback goes on to the presenter's loginByWeChatCode.
 */
package com.renrazo.jly.login.view;

import android.graphics.Color;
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

import com.bytedance.sdk.commonsdk.biz.proguard.V3.N;
import com.bytedance.sdk.commonsdk.biz.proguard.V3.O;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TipViewHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.cbman.roundimageview.RoundImageView;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.login.presenter.WeiXinLoginPresenter;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;
import com.renrazo.jly.wxapi.WXEntryActivity;

/**
 * @desc 微信登录
 */
public class WeChatLoginActivity extends BaseActivity<WeiXinLoginPresenter> {

    private WeChatLoginActivity selfRef = this;

    private RoundImageView mobileLoginIcon;
    private ImageView agreeCheckBox;
    private TextView agreementText;
    private ConstraintLayout agreeLayout;

    private ConfirmDialog agreementDialog;

    private O eventHelper = O.a();

    /**
     * Starts false, so the first tap on agreeLayout opens the agreement dialog instead of logging
     * in. It is written by agreementClick, agreeProtocol and disagreeProtocol.
     */
    private boolean agreed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_login;
    }

    @Override
    protected void onLoadComplete() {
        // planeLogin finishes this activity after starting the phone login screen, so choosing
        // phone login replaces this screen.
        mobileLoginIcon.setOnClickListener(v -> planeLogin(v));

        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the agreement gate. agreeProtocol sets agreed and then re-enters this
                // listener through performClick, so accepting in the dialog goes straight on to
                // the login request.
                if (!agreed) {
                    showAgreementDialog();
                } else {
                    WXEntryActivity.sendLoginRequest(selfRef, MyApplication.getWxApi());
                }
            }
        });

        agreeCheckBox.setOnClickListener(v -> agreementClick(v));

        // The b method forwards the received code unchanged to the presenter. It is the only
        // callback here that reaches the presenter.
        eventHelper.b(new O.a_2() {
            @Override
            public void b(String code) {
                presenter.loginByWeChatCode(code);
            }

            @Override
            public void a(String code) {
                N.a(this, code);
            }

            @Override
            public void c(String result) {
                N.b(this, result);
            }

            @Override
            public void d(String result) {
                N.d(this, result);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Only binds views. initData and onLoadComplete dereference these fields, so they must run
        // after this method or they hit null.
        agreeLayout = findViewById(R.id.agree_layout);
        mobileLoginIcon = findViewById(R.id.mobile_login_icon);
        agreementText = findViewById(R.id.agreement_text);
        agreeCheckBox = findViewById(R.id.agree_check_box);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // LinkMovementMethod lets the click spans in the text receive taps. The transparent
        // highlight stops a tapped link from being tinted.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
        SpannableString builder = buildAgreementText();
        agreementText.setText(builder);

        // Created once here and reused by every showAgreementDialog call.
        agreementDialog = new ConfirmDialog(this);
    }

    /***
     * @details 创建协议文案
     */
    private SpannableString buildAgreementText() {
        // The first setColorSpan call gets null and returns the SpannableString that the next
        // three calls add to. Each title passed to these calls appears literally in hint.
        String hint = "登录同意《用户协议》和《隐私政策》";
        SpannableString builder = SpanUtils.setColorSpan(null, hint, "《用户协议》", ColorUtils.getColorRes(R.color.color_primary_blue));
        SpanUtils.setColorSpan(builder, hint, "《隐私政策》", ColorUtils.getColorRes(R.color.color_primary_blue));
        SpanUtils.setClickSpan(builder, hint, "《用户协议》", new SpanUtils.SpanClickCallback() {

            @Override
            public void onClick2() {
                SimpleH5Activity.startActivity(WeChatLoginActivity.this, "用户协议", "https://m.reader.example/h5/userAgreement.html");
            }

            @Override
            public void updateDrawState2(TextPaint ds) {
                // Turning the underline off leaves both links marked by color alone.
                ds.setUnderlineText(false);
            }
        });
        SpanUtils.setClickSpan(builder, hint, "《隐私政策》", new SpanUtils.SpanClickCallback() {
            @Override
            public void onClick2() {
                SimpleH5Activity.startActivity(WeChatLoginActivity.this, "隐私政策", "https://m.reader.example/h5/privacyAgreement.html");
            }

            @Override
            public void updateDrawState2(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });
        return builder;
    }

    /**
     * @desc 手机号登录
     */
    private void planeLogin(View view) {
        // Finishing here means Back from the phone login screen does not return to this one.
        startActivity(MobileLoginActivity.class);
        finish();
    }

    /**
     * @desc 切换同意用户协议按钮样式
     */
    private void agreementClick(View view) {
        // Flips agreed and swaps the icon in the same branch, so after each tap the icon matches
        // the flag.
        if (!agreed) {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.check_true_icon);
            agreeCheckBox.setImageDrawable(drawable);
            agreed = true;
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.check_false_icon);
            agreeCheckBox.setImageDrawable(drawable);
            agreed = false;
        }
    }

    /**
     * @details 同意协议
     */
    private void agreeProtocol() {
        // The flag must be set before performClick. Otherwise the re-entered agreeLayout listener
        // would reopen the dialog instead of sending the login request.
        agreed = true;
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.check_true_icon);
        agreeCheckBox.setImageDrawable(drawable);
        agreeLayout.performClick();
    }

    /***
     * @details 不同意协议
     */
    private void disagreeProtocol() {
        // One animation instance shakes both the text and the check box. The tip is then anchored
        // to the check box.
        agreed = false;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.base_shake_3);
        agreementText.startAnimation(animation);
        agreeCheckBox.startAnimation(animation);
        TipViewHelper.showTip(agreeCheckBox, "请勾选同意后再登录");
    }

    /**
     * @desc 显示协议对话框
     */
    private void showAgreementDialog() {
        // Builds a fresh agreement text for the dialog body. Accepting runs agreeProtocol and
        // declining runs disagreeProtocol.
        agreementDialog.show("书虫阅读提示", buildAgreementText(), "同意", () -> agreeProtocol(), "不同意", () -> disagreeProtocol());
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void goBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventHelper.c();
    }
}
