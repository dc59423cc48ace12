/*
 * Shows the welcome screen and decides whether to open the home screen or ask for privacy consent
 * first. WelcomePresenter loads home data and reports back through handleLoadResult on success and
 * through loadData on failure, and hideErrorView starts that load again. Each of these callbacks
 * checks NetworkChecker.hasAcceptedAgreement(). If consent is stored, it hands off to
 * NetworkChecker.openHomeActivity. Otherwise showPrivacyDialog builds a dialog whose buttons store
 * the choice and either continue to the home screen or finish this activity.
 */
package com.renrazo.jly.welcome;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.NoOpSpanClick;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.AgreementDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.NetworkChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.gyf.immersionbar.ImmersionBar;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;

/**
 * Welcome screen. Both load outcomes end in the same check: either
 * NetworkChecker.openHomeActivity(this) runs or the privacy dialog is shown.
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initStatusBar() {
        // The status bar is made transparent and fitsSystemWindows is off, so the welcome layout
        // draws under the status bar rather than below it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();
    }

    @Override
    protected void applyTheme() {
        setTheme(R.style.WelcomeTheme);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * WelcomePresenter.onHomeDataError calls this with the failure message. m is never read, so a
     * failed load leads to the same consent check as a successful one.
     */
    @Override
    public <M> void loadData(M m) {
        if (NetworkChecker.hasAcceptedAgreement()) {
            NetworkChecker.openHomeActivity(this);
        } else {
            showPrivacyDialog();
        }
    }

    /**
     * The presenter calls this after a successful load. The result is not read here; only the
     * NetworkChecker.hasAcceptedAgreement() check decides what happens.
     */
    @Override
    public <M> void handleLoadResult(M models, boolean isLoadMore) {
        if (NetworkChecker.hasAcceptedAgreement()) {
            NetworkChecker.openHomeActivity(this);
        }else{
            showPrivacyDialog();
        }
    }

    @Override
    public void hideErrorView() {
        // Retrying runs the whole nine-request load again, and its outcome comes back through
        // handleLoadResult or loadData.
        presenter.loadHomeData();
    }


    /**
     * The agreement text gets two black, tappable phrases that open the user agreement and privacy
     * policy pages in SimpleH5Activity, and the two buttons store the user's choice.
     */
    private void showPrivacyDialog() {
        AgreementDialog dialog = new AgreementDialog(this, R.layout.dialog_privacy);
        TextView content = dialog.findViewById(R.id.tv_protocol_content);
        TextView disagree = dialog.findViewById(R.id.tv_exit_app);
        TextView agree = dialog.findViewById(R.id.tv_dialog_confirm);
        // The agree button's background is a horizontal gradient from ThemeColors.BUTTON_GRADIENT
        // with 20dp rounded corners.
        agree.setBackground(GradientDrawableBuilder.create().setHorizontalGradient(ThemeColors.BUTTON_GRADIENT).setCornerRadiusDp(20).getDrawable());
        String msg = getResources().getString(R.string.privacy_tip);
        String clickBuss = getResources().getString(R.string.agreement_buss);
        String clickPrivate = getResources().getString(R.string.agreement_private);
        SpanUtils.enableLinkClick(content);
        // Passing null builds a new SpannableString from msg. The later colour and click calls are
        // given that same instance and their return values are not used, so every span ends up on
        // the one text passed to content.setText.
        SpannableString charSequence = SpanUtils.setColorSpan(null, msg, clickBuss, ColorUtils.getColorRes(R.color.black));
        SpanUtils.setColorSpan(charSequence, msg, clickPrivate, ColorUtils.getColorRes(R.color.black));

        // Each click span targets a phrase inside msg: clickBuss opens the user agreement page and
        // clickPrivate opens the privacy policy page.
        SpanUtils.setClickSpan(charSequence, msg, clickBuss, new SpanUtils.SpanClickCallback() {
            @Override
            public void onClick2() {
                SimpleH5Activity.startActivity(WelcomeActivity.this, "用户协议", "https://m.app.example/h5/userAgreement.html");
            }

            @Override
            public void updateDrawState2(TextPaint ds) {
                // Both spans leave their link styling to NoOpSpanClick.applyDrawState.
                NoOpSpanClick.applyDrawState(this, ds);
            }
        });

        SpanUtils.setClickSpan(charSequence, msg, clickPrivate, new SpanUtils.SpanClickCallback() {
            @Override
            public void onClick2() {
                SimpleH5Activity.startActivity(WelcomeActivity.this, "隐私政策", "https://m.app.example/h5/privacyAgreement.html");
            }

            @Override
            public void updateDrawState2(TextPaint ds) {
                NoOpSpanClick.applyDrawState(this, ds);
            }
        });

        content.setText(charSequence);
        // Declining records false, then closes this screen without calling
        // NetworkChecker.openHomeActivity.
        disagree.setOnClickListener(v -> {
            dialog.dismiss();
            NetworkChecker.saveAgreementAccepted(false);
            finish();
        });
        // Accepting records true, then goes on through NetworkChecker.openHomeActivity, the same
        // path taken when NetworkChecker.hasAcceptedAgreement() is already true.
        agree.setOnClickListener(v -> {
            dialog.dismiss();
            NetworkChecker.saveAgreementAccepted(true);
            NetworkChecker.openHomeActivity(WelcomeActivity.this);
        });
        dialog.show();
    }

}
