/*
 * Shows the account deletion entry screen. A confirmation dialog guards the logoff button. On
 * confirm, the user moves to MineLogoffMobileActivity for SMS verification only if a mobile number
 * is bound; otherwise a toast asks them to bind one first.
 */
package com.renrazo.jly.mine.activity.setting;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyToolBar;

public class MineLogoffActivity extends BaseActivity<SimplePresenter> {
    private MyToolBar toolbar;

    private TextView logoffBtn;

    private ConfirmDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_account_logoff;
    }

    private void onLogoffClicked(View view) {

        // Only the confirm button runs startLogoffFlow; the cancel button is given no action.
        confirmDialog.show("重要提示","您是否确定要进行注销操作","确定",()->{

            startLogoffFlow();
        },"取消",null);

    }

    private void startLogoffFlow() {

        // The next screen verifies deletion by SMS, so it is reachable only when a mobile number
        // is bound.
        if(  com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isMobileBound()){

            startActivity(MineLogoffMobileActivity.class);

        }else {

            ToastUtils.showToast("您账号未绑定手机号,请先绑定手机号再进行注销操作");

        }

    }

    @Override
    protected void onLoadComplete() {
        logoffBtn.setOnClickListener(v -> onLogoffClicked(v));
    }

    @Override
    protected void initListeners() {
        toolbar = findViewById(R.id.toolbar);

        logoffBtn = findViewById(R.id.tv_logoff);
        logoffBtn.setBackground(GradientDrawableBuilder.create().setCornerRadiusDp(22).setGradientColors(com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors.BUTTON_GRADIENT, GradientDrawable.Orientation.TOP_BOTTOM).getDrawable());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setTitle("注销账号");
        confirmDialog = new ConfirmDialog(this);

        // initData uses the toolbar found in initListeners, so it runs after it. This horizontal
        // gradient therefore replaces the top-to-bottom one set on the same button there.
        logoffBtn.setBackground(GradientDrawableBuilder.create().setHorizontalGradient(com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors.BUTTON_GRADIENT).setCornerRadiusDp(22).getDrawable());
    }
}
