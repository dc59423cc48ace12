/*
 * Lets the user set a four-character teenager-mode password. A text-change listener restyles the
 * submit button: inactive for any length other than 4, active at exactly 4. initData applies the
 * inactive look first. Submitting a four-character entry saves it through TeenagerHelper and opens
 * TeenagerActivity, which switches teenager mode on.
 */
package com.renrazo.jly.teenager.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.teenager2.TeenagerHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.kwad.sdk.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.VerifyCodeEditText;

public class TeenagerSettingPasswordActivity extends BaseActivity<SimplePresenter> {

    private TextView submitButton;
    private VerifyCodeEditText passwordInput;

    public static void startActivity(Context context) {
        ((BaseActivity) context).startActivity( TeenagerSettingPasswordActivity.class );
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        passwordInput.setOnVerifyInputTextChangedListener( new VerifyCodeEditText.OnVerifyInputChangedListener() {
            @Override
            public void onVerifyInputChanged() {
                if (passwordInput.getText() == null) {

                    return;
                }
                String text = passwordInput.getText().toString();


                // Any length other than 4, such as "123" or "12345", gets the same inactive colors
                // that initData sets. Only exactly 4 characters reach the active style below.
                if (text.length() != 4) {
                    submitButton.setBackground( GradientDrawableBuilder.create()
                            .setColor( com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData( TeenagerSettingPasswordActivity.this, R.attr.colorControlNormal ) )
                            .setCornerRadiusDp( 22 )
                            .getDrawable() );

                    submitButton.setTextColor( com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData( TeenagerSettingPasswordActivity.this, com.bytedance.sdk.djx.djxsdk_lite.R.attr.textColor ) );
                    return;
                }
                // The active look uses the same color resource that the other teenager screens use
                // for their links. The 22dp corners are kept, so the button's shape does not
                // change.
                submitButton.setBackground( GradientDrawableBuilder.create()
                        .setColor( ColorUtils.getColorRes( 2131035264 ) )
                        .setCornerRadiusDp( 22 )
                        .getDrawable() );
                submitButton.setTextColor( com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData( TeenagerSettingPasswordActivity.this, 2130904113 ) );
            }
        } );

        submitButton.setOnClickListener( (view) -> onSubmitClicked( view ) );
    }

    @Override
    protected void initListeners() {
        submitButton = findViewById( 2131233725 );
        passwordInput = findViewById( com.renrazo.jly.R.id.vc_edit );
    }

    @Override
    protected void initData(Bundle intentArgs) {
        // Matches the listener's inactive branch, so the button looks inactive before any input.
        submitButton.setBackground( GradientDrawableBuilder.create()
                .setColor( com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData( this, R.attr.colorControlNormal ) )
                .setCornerRadiusDp( 22 )
                .getDrawable() );

        submitButton.setTextColor( com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData( this, com.bytedance.sdk.djx.djxsdk_lite.R.attr.textColor ) );
    }

    @Override
    protected int getLayoutId() {
        return 2131427408;
    }

    /**
     * Entries that are null or not exactly 4 characters are ignored without a message. For
     * example, "123" does nothing, while "1234" is saved. This screen is not finished here.
     */
    private void onSubmitClicked(View view) {
        Editable editable = passwordInput.getText();
        if (editable == null) {
            return;
        }

        String password = editable.toString();
        if (password.length() != 4) {
            return;
        }

        // The password is saved before TeenagerActivity opens; TeenageLogoutActivity later
        // compares entries against it.
        TeenagerHelper.savePassword( password );
        TeenagerActivity.startActivity( this );

    }


}
