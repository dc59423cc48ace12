/*
 * Drives the settings menu. Each row opens another screen, a web page through SimpleH5Activity, or
 * a dialog. initListeners finds the views. initData sets the title, shows the account deletion row
 * only for logged-in users, and stores whether notifications are enabled in messageOpenState.
 * onLoadComplete attaches the click handlers. onResume calls initData again, so returning from
 * system settings or a login screen updates the notification label and the deletion row. Logout
 * clears the app config, starts MainActivity, posts a logout event and finishes this screen.
 */
package com.renrazo.jly.mine.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.U3.g;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.book.activity.ReadBookMoreSettingActivity;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyToolBar;

public class MineSettingActivity extends BaseActivity<SimplePresenter> {
    private MyToolBar toolbar;
    private TextView logoutTv;
    LinearLayoutCompat personInfoTv;
    LinearLayoutCompat accountSafe;
    LinearLayoutCompat logoffLl;
    private LinearLayoutCompat messagePushTv;
    private TextView messageOpenStateTv;
    private TextView messageOpenStateHintTv;
    /**
     * A snapshot of NotificationManagerCompat.areNotificationsEnabled taken in initData.
     * onNotificationClicked branches on it, so it is only as fresh as the last initData run.
     */
    private boolean messageOpenState;
    private LinearLayoutCompat clearCacheTv;
    private LinearLayoutCompat privacySettingTv;


    private View personalInfoTv;
    private View thirdPartySharedTv;
    private View userAgreementTv;
    private View privacyPolicyTv;
    private View childrenPolicyTv;

    private View bookreadSettingTv;
    private View aboutUsTv;

    /**
     * UserStateReceiver.newInstance() runs on every construction, before any view exists.
     */
    public MineSettingActivity() {
        UserStateReceiver.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    /**
     * 退出登陆弹窗取消按钮
     */
    private static void onLogoutCancel(g dialog, View view) {
        dialog.dismiss();
    }

    /**
     * 退出登陆弹窗确认按钮
     */
    private void onLogoutConfirm(g dialog, View view) {
        // The dialog is dismissed before finish so that its window is not left attached to a
        // finishing activity.
        dialog.dismiss();
        //退出登陆
        MyApplication.getInstance().clearConfig();
        startActivity(MainActivity.class);
        // 发送退出登录事件
        EventBus.getInstance().post("RXBUS_LOGOUT_SUCCESS", "");
        // Finishing removes this screen from the back stack, so going back from MainActivity does
        // not return to the settings page.
        finish();
    }

    /**
     * 展示退出登陆弹窗
     */
    private void showLogoutDialog() {
        g logoutDialog = new g(this);
        // Both buttons are looked up on the dialog itself, so R.id.logout_cancel and
        // R.id.logout_confirm must exist in its layout, or the listener calls below fail with
        // null.
        TextView cancelTv = (TextView) logoutDialog.findViewById(R.id.logout_cancel);
        TextView confirmTv = (TextView) logoutDialog.findViewById(R.id.logout_confirm);
        logoutDialog.show();
        // Listeners are attached after show, and each handler receives the dialog so it can
        // dismiss it.
        cancelTv.setOnClickListener(v -> onLogoutCancel(logoutDialog, v));
        confirmTv.setOnClickListener(v -> onLogoutConfirm(logoutDialog, v));
    }

    /**
     * 退出登陆点击事件
     */
    private void onLogoutClicked(View view) {

        showLogoutDialog();

    }

    /**
     * 打开个人信息
     */
    private void openUserInfo() {
        startActivity(MineSettingUserInfoActivity.class);
    }


    /**
     * Each policy row opens SimpleH5Activity with a fixed title and a fixed web address.
     */
    private void openUserAgreement(View view) {

        SimpleH5Activity.startActivity(this, "用户协议", "https://m.novel-reader.example/h5/userAgreement.html");


    }


    private void openPrivacyPolicy(View view) {

        SimpleH5Activity.startActivity(this, "隐私政策", "https://m.novel-reader.example/h5/privacyAgreement.html");

    }

    private void openPersonalInfo(View view) {

        startActivity(PersonalInfoSettingActivity.class);

    }

    private void openThirdPartyList(View view) {

        SimpleH5Activity.startActivity(this, "第三方信息共享清单", "https://m.novel-reader.example/h5/thirdPartyInfo.html");

    }


    private void openChildrenPolicy(View view) {

        SimpleH5Activity.startActivity(this, "儿童个人信息保护规则", "https://m.novel-reader.example/h5/childrenRegulations.html");

    }


    private void openAboutUs(View view) {

        startActivity(AboutUsActivity.class);

    }

    /**
     * 登录后打开个人信息
     */

    private void onUserInfoClicked(View view) {
        // openUserInfo is passed as a callback rather than called directly, so
        // LoginHelper.checkLogin decides whether and when it runs.
        com.bytedance.sdk.commonsdk.biz.proguard.login.LoginHelper.checkLogin(this, this::openUserInfo);
    }


    private void openAccountSafe() {


        startActivity(MineSettingAccountSafeActivity.class);



    }

    private void onAccountSafeClicked(View view) {
        // Follows the same pattern as the user info row: the account security screen opens only
        // through checkLogin's callback.
        com.bytedance.sdk.commonsdk.biz.proguard.login.LoginHelper.checkLogin(this, this::openAccountSafe);
    }

    private void onNotificationClicked(View view) {
        // When notifications are off, the user is sent to system settings to turn them on. When
        // they are on, the screen only shows a dialog explaining where to turn them off.
        if (!this.messageOpenState) {
            try {
                // 跳转到应用通知设置
                Intent intent = new Intent();
                // The intent carries the package both under the platform extra key and under the
                // app_package and app_uid keys, covering settings screens that read either form.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", this.getApplicationInfo().uid);
                intent.putExtra("app_package", this.getPackageName());
                intent.putExtra("app_uid", this.getApplicationInfo().uid);
                startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent();
                //下面这种方案是直接跳转到当前应用的设置界面。
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        } else {
            // The confirm button calls dismissNotificationHint; the second button gets an empty
            // label and no action.
            new ConfirmDialog(this).show("豌豆免费小说提示",
                    "关闭通知，请前往手机【系统设置】-【通知】-【豌豆免费小说】", "我知道了", () -> {
                        dismissNotificationHint();
                    }, "", null);

        }
    }

    private static void dismissNotificationHint() {

    }

    /**
     * 打开清理缓存
     */
    private void openCache(View view) {
        // Cache, reading and privacy settings open directly without a login check, unlike the user
        // info and account security rows.
        startActivity(CacheSettingActivity.class);
    }

    /**
     * 阅读设置
     */
    private void openReadSettings(View view) {
        startActivity(ReadBookMoreSettingActivity.class);
    }

    private void openPrivacySettings(View view) {
        startActivity(PrivacySettingActivity.class);
    }


    // 每次回到这个界面都要刷新数据
    @Override
    protected void onResume() {
        super.onResume();
        // initData never reads its Bundle argument, so passing null here is harmless.
        initData(null);
    }

    @Override
    protected void onLoadComplete() {
        //退出登陆
        logoutTv.setOnClickListener(v -> onLogoutClicked(v));


        //个人信息
        personInfoTv.setOnClickListener(v -> onUserInfoClicked(v));

        accountSafe.setOnClickListener(v -> onAccountSafeClicked(v));

        //消息通知
        messagePushTv.setOnClickListener(v -> onNotificationClicked(v));

        //清理缓存
        clearCacheTv.setOnClickListener(v -> openCache(v));

        // bookreadSettingTv and the other View fields below are assigned in initListeners, which
        // must run before this method or these calls fail with null.
        bookreadSettingTv.setOnClickListener(v->openReadSettings(v));

        privacySettingTv.setOnClickListener(v-> openPrivacySettings(v));

        userAgreementTv.setOnClickListener(v -> openUserAgreement(v));

        privacyPolicyTv.setOnClickListener(v -> openPrivacyPolicy(v));

        personalInfoTv.setOnClickListener(v->openPersonalInfo(v));

        thirdPartySharedTv.setOnClickListener(v -> openThirdPartyList(v));

        childrenPolicyTv.setOnClickListener(v -> openChildrenPolicy(v));

        aboutUsTv.setOnClickListener(v -> openAboutUs(v));

    }

    @Override
    protected void initListeners() {
        toolbar = (MyToolBar) findViewById(R.id.toolbar);


        //退出登陆
        logoutTv = (TextView) findViewById(R.id.setting_logout);

        //个人信息
        personInfoTv = (LinearLayoutCompat) findViewById(R.id.setting_uesr_info_toolbar);

        accountSafe = (LinearLayoutCompat) findViewById(R.id.setting_account_toolbar);

        logoffLl = (LinearLayoutCompat) findViewById(R.id.setting_logoff_toolbar);


        //消息通知
        messagePushTv = (LinearLayoutCompat) findViewById(R.id.setting_message_toolbar);
        messageOpenStateHintTv = (TextView) findViewById(R.id.setting_openstatus_hint);
        messageOpenStateTv = (TextView) findViewById(R.id.setting_openstatus_tv);

        //清理缓存
        clearCacheTv =(LinearLayoutCompat) findViewById(R.id.setting_clearcache_toolbar);


        privacySettingTv =(LinearLayoutCompat) findViewById(R.id.setting_privacysetting_toolbar);


        personalInfoTv = findViewById(R.id.setting_personinfo_ll);

        thirdPartySharedTv = findViewById(R.id.setting_thirdpartyshare_ll);

        userAgreementTv = findViewById(R.id.setting_useragreement_ll);

        privacyPolicyTv =  findViewById(R.id.setting_privacypolicy_ll);

        childrenPolicyTv = findViewById(R.id.setting_childrenpolicy_ll);

        //阅读设置
        bookreadSettingTv =  findViewById(R.id.setting_bookreadsetting_ll);

        aboutUsTv = findViewById(R.id.setting_aboutus_ll);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        toolbar.setTitle("设置");

        // The deletion row is offered only when a user is logged in; otherwise it is hidden with
        // GONE, so it takes no space in the layout.
        if(com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isLoggedIn()){

            logoffLl.setVisibility(View.VISIBLE);

        }else {

            logoffLl.setVisibility(View.GONE);
        }


        //消息通知是否开启
        messageOpenState = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!messageOpenState) {
            this.messageOpenStateHintTv.setVisibility(View.VISIBLE);
            this.messageOpenStateTv.setText("未开启");
        } else {
            this.messageOpenStateHintTv.setVisibility(View.GONE);
            this.messageOpenStateTv.setText("已开启");
        }
    }
}
