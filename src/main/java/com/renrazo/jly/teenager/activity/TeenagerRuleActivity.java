/*
 * Shows the children's privacy rule, which must be accepted before a teenager-mode password is
 * set. agreed records acceptance. Once agreed, tapping ruleLinkText goes straight to
 * TeenagerSettingPasswordActivity; otherwise a ConfirmDialog asks first. The rule sentence carries
 * two click spans. The static forward methods let code outside the class open the rule page or
 * toggle the check state, since those targets are private.
 */
package com.renrazo.jly.teenager.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.teenager.RuleLinkSpan;
import com.bytedance.sdk.commonsdk.biz.proguard.teenager.RuleSecondLinkSpan;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DrawableUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;
import com.renrazo.jly.mine.presenter.SimplePresenter;

public class TeenagerRuleActivity extends BaseActivity<SimplePresenter> {

    private TextView agreeText;
    private ImageView backButton;
    private TextView ruleLinkText;

    /**
     * A boxed Boolean that is unboxed in the if. It starts false and changes only through the
     * dialog or toggleAgreed.
     */
    private Boolean agreed = false;

    public static void startActivity(Context context) {
        ((BaseActivity) context).startActivity( TeenagerRuleActivity.class );
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        backButton.setOnClickListener( (view) -> onBackClicked( view ) );
        ruleLinkText.setOnClickListener( (view) -> onRuleLinkClicked( view ) );
    }

    @Override
    protected void initListeners() {
        backButton = findViewById( R.id.iv_back );
        agreeText = findViewById( 2131233746 );
        ruleLinkText = findViewById( 2131233730 );

    }

    @Override
    protected void initData(Bundle intentArgs) {
        SpanUtils.enableLinkClick( agreeText );
        // Colors only the bracketed rule title within the sentence.
        SpannableString spannableString = SpanUtils.setColorSpan( null, "已阅读《儿童个人信息保护规则》", "《儿童个人信息保护规则》", ColorUtils.getColorRes( 2131035264 ) );
        // Two ranges of the same text get different spans: the rule title gets RuleLinkSpan and
        // the leading "已阅读" gets RuleSecondLinkSpan.
        SpanUtils.setClickSpan( spannableString, "已阅读《儿童个人信息保护规则》", "《儿童个人信息保护规则》", new RuleLinkSpan( this ) );
        SpanUtils.setClickSpan( spannableString, "已阅读《儿童个人信息保护规则》", "已阅读", new RuleSecondLinkSpan( this ) );
        agreeText.setText( spannableString );

    }

    @Override
    protected int getLayoutId() {
        return 2131427401;
    }

    private void onBackClicked(View view) {
        finish();

    }

    private void onRuleLinkClicked(View view) {
        // Once accepted, the dialog is not shown again.
        if (agreed) {
            TeenagerSettingPasswordActivity.startActivity( TeenagerRuleActivity.this );
            return;
        }

        // "同意" runs the lambda. "再想想" has a null action, so agreed stays false.
        new ConfirmDialog( this )
                .show( "确认条例",
                        "您是否同意《儿童个人信息保护规则》",
                        "同意",
                        () -> {
                            agreed = true;
                            // The same drawable toggleAgreed uses for the agreed state, so the
                            // icon matches however agreement was given.
                            Drawable drawable = DrawableUtils.getScaledDrawable( 2131558642 );
                            agreeText.setCompoundDrawables(
                                    drawable,
                                    null,
                                    null,
                                    null );
                            TeenagerSettingPasswordActivity.startActivity( TeenagerRuleActivity.this );
                        },
                        "再想想",
                        null
                );
    }

    private void openRuleDetail() {
        SimpleH5Activity.startActivity( this,
                "儿童个人信息保护规则",
                "https://m.reader.example/h5/childrenRegulations.html" );
    }

    public static void forwardOpenRuleDetail(TeenagerRuleActivity view) {
        view.openRuleDetail();
    }

    /**
     * Flips agreed and shows the matching one of two drawables to the left of agreeText; the other
     * three sides are cleared.
     */
    private void toggleAgreed() {
        agreed = !agreed;
        Drawable drawable = agreed ? DrawableUtils.getScaledDrawable( 2131558642 ) : DrawableUtils.getScaledDrawable( 2131558643 );
        agreeText.setCompoundDrawables( drawable, null, null, null );
    }

    public static void forwardToggleAgreed(TeenagerRuleActivity view) {
        view.toggleAgreed();
    }
}
