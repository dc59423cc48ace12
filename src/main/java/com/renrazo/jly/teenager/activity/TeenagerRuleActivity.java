package com.renrazo.jly.teenager.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.teenager.f;
import com.bytedance.sdk.commonsdk.biz.proguard.teenager.g;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.e;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.i;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.w;
import com.bytedance.sdk.commonsdk.biz.proguard.i4.a_2;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;
import com.renrazo.jly.mine.presenter.SimplePresenter;

public class TeenagerRuleActivity extends BaseActivity<SimplePresenter> {

    private TextView agreeText;
    private ImageView backButton;
    private TextView ruleLinkText;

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
        w.d( agreeText );
        SpannableString spannableString = w.b( null, "已阅读《儿童个人信息保护规则》", "《儿童个人信息保护规则》", e.a( 2131035264 ) );
        w.a( spannableString, "已阅读《儿童个人信息保护规则》", "《儿童个人信息保护规则》", new f( this ) );
        w.a( spannableString, "已阅读《儿童个人信息保护规则》", "已阅读", new g( this ) );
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
        if (agreed) {
            TeenagerSettingPasswordActivity.startActivity( TeenagerRuleActivity.this );
            return;
        }

        new a_2( this )
                .f( "确认条例",
                        "您是否同意《儿童个人信息保护规则》",
                        "同意",
                        () -> {
                            agreed = true;
                            Drawable drawable = i.a( 2131558642 );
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

    private void toggleAgreed() {
        agreed = !agreed;
        Drawable drawable = agreed ? i.a( 2131558642 ) : i.a( 2131558643 );
        agreeText.setCompoundDrawables( drawable, null, null, null );
    }

    public static void forwardToggleAgreed(TeenagerRuleActivity view) {
        view.toggleAgreed();
    }
}
