/*
 * Shows the account and security page: user id, bound mobile number and WeChat binding state. Taps
 * lead to changing or binding a mobile number, rebinding WeChat, or account deletion.
 * refreshAccountInfo fills the labels from UserInfoManager and is called from initData; when no
 * user is logged in, it leaves them untouched. WeChat login is started through WXEntryActivity,
 * and results come back through the listener registered on wechatHelper in onLoadComplete, whose b
 * callback passes a string to presenter.changeWechatAccount. onDestroy calls c() on the same
 * helper.
 */
package com.renrazo.jly.mine.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.V3.N;
import com.bytedance.sdk.commonsdk.biz.proguard.V3.O;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.setting.MineSettingAccountSafePresenter;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.jly.wxapi.WXEntryActivity;

public class MineSettingAccountSafeActivity extends BaseActivity<MineSettingAccountSafePresenter> {
    private MyToolBar toolbar;

    private TextView uidText;
    private TextView mobileText;
    private TextView wechatStatusText;
    private TextView logoffText;


    private com.bytedance.sdk.commonsdk.biz.proguard.dialog2.ConfirmDialog progressDialog;

    /**
     * Obtained once per activity instance during field initialization, before any lifecycle method
     * runs.
     */
    private O wechatHelper = O.a();

    /**
     * Despite its name, this dialog shows the confirmation before WeChat is rebound.
     */
    private ConfirmDialog captchaDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_setting_account_safe;
    }

    private void onChangeMobileClicked(View view) {

        // With no logged-in user the tap does nothing. Otherwise, a bound number opens the change
        // screen and an unbound one opens the bind screen.
        if(com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isLoggedIn()){

            if(com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isMobileBound()){


                startActivity(MineChangeMobileActivity.class);


            }else {


                startActivity(MineBindMobileActivity.class);


            }

        }

    }

    private void startWechatLogin() {

        WXEntryActivity.sendLoginRequest(this, MyApplication.getWxApi());

    }

    private void onChangeWechatClicked(View view) {
        if(com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isWechatBound()){


            // The prompt includes the current WeChat nickname. Login starts only after the user
            // confirms, and the cancel button is given no action.
            captchaDialog.show("更换微信", "您确认要更换当前微信号" + com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUserInfo().getWxNickname() + "?",
                    "确认更换", () -> {
                        startWechatLogin();
                    }, "取消", null);
        }else {



            // With no WeChat account bound there is nothing to replace, so login starts without a
            // prompt.
            WXEntryActivity.sendLoginRequest(this, MyApplication.getWxApi());

        }

    }

    private void onLogoffClicked(View view) {

         startActivity(MineLogoffActivity.class);
    }

    public com.bytedance.sdk.commonsdk.biz.proguard.dialog2.ConfirmDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * 更新账号信息
     */
    public void refreshAccountInfo() {



        if(com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isLoggedIn()){


            UserAccount account = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUserInfo();


            uidText.setText(account.getUid());

            // An empty or null mobile number shows 未绑定 instead of a blank label.
            if(!TextUtils.isEmpty(account.getMobile())){


                mobileText.setText(account.getMobile());

            }else {


                mobileText.setText("未绑定");

            }


            if(com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isWechatBound()){

                wechatStatusText.setText("已绑定");

            }else {

                wechatStatusText.setText("未绑定");
            }

        }




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Called after super.onDestroy, on the same helper instance that received the listener in
        // onLoadComplete.
        wechatHelper.c();
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();


        mobileText.setOnClickListener(v -> onChangeMobileClicked(v));
        wechatStatusText.setOnClickListener(v -> onChangeWechatClicked(v));

        // Inside this anonymous class, this refers to the listener object, not the activity, so
        // the N methods below receive the listener.
        wechatHelper.b(new O.a_2() {
            @Override
            public void b(String accountInfo) {

                // This is the only callback that reaches the presenter; the other three forward
                // their string to static methods of N.
                presenter.changeWechatAccount(accountInfo);

            }

            @Override
            public void a(String userInfo) {

                N.a(this, userInfo);
            }

            @Override
            public void c(String accountInfo) {

                N.b(this, accountInfo);
            }

            @Override
            public void d(String accountInfo) {


                N.d(this, accountInfo);

            }
        });

        logoffText.setOnClickListener(v -> onLogoffClicked(v));


    }

    @Override
    protected void initListeners() {
        toolbar = (MyToolBar)findViewById(R.id.toolbar);
        uidText  = (TextView) findViewById(R.id.mine_account_uid_text);
        mobileText = (TextView) findViewById(R.id.mine_account_phonestatus_text);
        wechatStatusText  = (TextView) findViewById(R.id.mine_account_wechatstatus_text);
        logoffText = (TextView) findViewById(R.id.tv_logoff);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        toolbar.setTitle("账号与安全");
        progressDialog = new com.bytedance.sdk.commonsdk.biz.proguard.dialog2.ConfirmDialog(this);

        captchaDialog = new ConfirmDialog(this);
        // Runs after initListeners has found the labels, since it writes to them.
        refreshAccountInfo();
    }




}
