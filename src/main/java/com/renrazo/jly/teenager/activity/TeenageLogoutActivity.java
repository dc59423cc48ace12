/*
 * Lets the user leave teenager mode by entering the stored password. Views are found in
 * initListeners and then used by two methods. initData builds the "申诉重置" link through LogoutSpan,
 * and onLoadComplete makes forgetPasswordText submit the entry to checkPassword. A correct
 * password clears the teenager flag through TeenagerHelper and returns to MainActivity.
 */
package com.renrazo.jly.teenager.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.teenager.LogoutSpan;
import com.bytedance.sdk.commonsdk.biz.proguard.teenager2.TeenagerHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.VerifyCodeEditText;

public class TeenageLogoutActivity extends BaseActivity<SimplePresenter> {
    private VerifyCodeEditText verifyCodeInput;

    private TextView forgetPasswordText;
    private TextView passwordHintText;

    /**
     * The context must be a BaseActivity; any other context fails the cast.
     */
    public static void startActivity(Context context) {
        ((BaseActivity) context).startActivity( TeenageLogoutActivity.class );
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        verifyCodeInput.setOnVerifyInputTextChangedListener( new VerifyCodeEditText.OnVerifyInputChangedListener() {
            @Override
            public void onVerifyInputChanged() {

            }
        } );

        // Despite its name, this view is the confirm control: clicking it runs checkPassword.
        forgetPasswordText.setOnClickListener( (view) -> checkPassword( view ) );
    }

    @Override
    protected void initListeners() {
        forgetPasswordText = findViewById( 2131233764 );
        passwordHintText = findViewById( R.id.tv_password_hint );
        verifyCodeInput = findViewById( R.id.vc_edit );

    }

    @Override
    protected void initData(Bundle intentArgs) {
        SpanUtils.enableLinkClick( passwordHintText );
        SpannableString spannableString = SpanUtils.setColorSpan( null, "忘记密码？申诉重置", "申诉重置", ColorUtils.getColorRes( 2131035264 ) );
        SpanUtils.setClickSpan( spannableString, "忘记密码？申诉重置", "申诉重置", new LogoutSpan( this ) );
        passwordHintText.setText( spannableString );
    }

    @Override
    protected int getLayoutId() {
        return 2131427405;
    }

    /**
     * Null text stops silently, while empty text and a wrong entry each show a toast. The
     * comparison is exact string equality, so if getPassword returns null, equals is false and
     * every entry is rejected.
     */
    private void checkPassword(View view) {
        Editable editable = verifyCodeInput.getText();
        if (editable == null) {
            return;
        }
        String password = editable.toString();
        if (TextUtils.isEmpty( password )) {
            ToastUtils.showToast( "请输入密码" );
            return;
        }
        String realPassword = TeenagerHelper.getPassword();
        if (!password.equals( realPassword )) {
            ToastUtils.showToast( "密码错误" );
            return;
        }
        // On a match, the flag is cleared before MainActivity starts, and finish removes this
        // screen from the task.
        TeenagerHelper.setTeenagerFlag( false );
        startActivity( MainActivity.class );
        finish();

    }

    private void openResetAppeal() {
        TeenagerResetAppealActivity.startActivity(TeenageLogoutActivity.this);
    }

    /**
     * Static way for code outside this class to open the reset-appeal screen from a given
     * instance, since openResetAppeal is private.
     */
    public static void forwardOpenResetAppeal(TeenageLogoutActivity view) {
        view.openResetAppeal();
    }
}
