package com.renrazo.jly.welcome;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.e;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.u;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.w;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.x;
import com.bytedance.sdk.commonsdk.biz.proguard.m4.c;
import com.bytedance.sdk.commonsdk.biz.proguard.m4.d;
import com.bytedance.sdk.commonsdk.biz.proguard.z3.a_2;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.gyf.immersionbar.g;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;

/**
 * Welcome screen. Both load outcomes end in the same check: either d.d(this) runs or the privacy
 * dialog is shown.
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initStatusBar() {
        g.g0(this)
                .i(false)
                .Y(R.color.transparent)
                .B();
    }

    @Override
    protected void applyTheme() {
        setTheme(R.style.WelcomeTheme);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * The presenter calls this with the error message when the home load fails. The argument is
     * ignored, so a failed load takes the same branch as a successful one.
     */
    @Override
    public <M> void loadData(M m) {
        if (d.b()) {
            d.d(this);
        } else {
            showPrivacyDialog();
        }
    }

    /**
     * The presenter calls this after a successful load. The result is not read here; only the
     * d.b() check decides what happens.
     */
    @Override
    public <M> void handleLoadResult(M models, boolean isLoadMore) {
        if (d.b()) {
            d.d(this);
        }else{
            showPrivacyDialog();
        }
    }

    /**
     * Dismissing the error view starts the whole home-data request again.
     */
    @Override
    public void hideErrorView() {
        presenter.loadHomeData();
    }


    private void showPrivacyDialog() {
        c dialog = new c(this);
        TextView content = dialog.findViewById(R.id.tv_protocol_content);
        TextView disagree = dialog.findViewById(R.id.tv_exit_app);
        TextView agree = dialog.findViewById(R.id.tv_dialog_confirm);
        agree.setBackground(u.a().e(a_2.k).g(20).b());
        String msg = getResources().getString(R.string.privacy_tip);
        String clickBuss = getResources().getString(R.string.agreement_buss);
        String clickPrivate = getResources().getString(R.string.agreement_private);
        w.d(content);
        SpannableString charSequence = w.b(null, msg, clickBuss, e.a(R.color.black));
        // This reuses the span returned by the call above, so both agreement links sit on one
        // SpannableString.
        w.b(charSequence, msg, clickPrivate, e.a(R.color.black));

        w.a(charSequence, msg, clickBuss, new w.b() {
            @Override
            public void a() {
                SimpleH5Activity.startActivity(WelcomeActivity.this, "用户协议", "https://m.app.example/h5/userAgreement.html");
            }

            @Override
            public void b(TextPaint ds) {
                x.a(this, ds);
            }
        });

        w.a(charSequence, msg, clickPrivate, new w.b() {
            @Override
            public void a() {
                SimpleH5Activity.startActivity(WelcomeActivity.this, "隐私政策", "https://m.app.example/h5/privacyAgreement.html");
            }

            @Override
            public void b(TextPaint ds) {
                x.a(this, ds);
            }
        });

        content.setText(charSequence);
        // Declining records false, then closes this screen without calling d.d.
        disagree.setOnClickListener(v -> {
            dialog.dismiss();
            d.c(false);
            finish();
        });
        // Accepting records true, then goes on through d.d, the same path taken when d.b() is
        // already true.
        agree.setOnClickListener(v -> {
            dialog.dismiss();
            d.c(true);
            d.d(WelcomeActivity.this);
        });
        dialog.show();
    }

}
