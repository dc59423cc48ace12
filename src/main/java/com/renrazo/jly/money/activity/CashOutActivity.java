/*
 * Shows the user's gold balance with its rough cash value and lets them bind wechat or aliPay,
 * then trade gold for cash or VIP through CashOutPresenter. initListeners only looks up the views.
 * initData fills them from the application config and asks the presenter to draw each bind state.
 * onLoadComplete attaches the click handlers, the gold-change listener and the account-auth
 * callbacks. The public methods let outside code reach the two dialogs, redraw the bind states and
 * give one cash config to all three option views.
 */
package com.renrazo.jly.money.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog2.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.V3.O;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.BindAccountDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.h;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.money.presenter.CashOutPresenter;
import com.renrazo.jly.money.view.gold.CashOutPayMethodView;
import com.renrazo.jly.money.view.gold.CashOutPayVipView;
import com.renrazo.jly.weiget.MyToolBar;

/**
 * 金币提现兑换页面
 */
public class CashOutActivity extends BaseActivity<CashOutPresenter> {
    private MyToolBar toolbar;
    private TextView goldCountText;
    private TextView yuanText;
    private CashOutPayMethodView wechatView;
    private CashOutPayMethodView alipayView;
    private CashOutPayVipView vipView;
    private TextView ruleText;

    /**
     * Both dialogs are created in initData, so these fields stay null until it runs.
     */
    private ConfirmDialog bindingHelper;
    private BindAccountDialog loadingDialog;
    private O payEventManager = O.a();
    /**
     * Created with the activity; onLoadComplete sets a gold-change listener on it and onDestroy
     * unregisters it.
     */
    private UserStateReceiver goldEventManager = UserStateReceiver.newInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    /**
     * Despite its name, this only binds the view fields. Every other method here reads them, so it
     * must run before initData and onLoadComplete.
     */
    @Override
    protected void initListeners() {
        toolbar = findViewById(R.id.toolbar);
        goldCountText = findViewById(R.id.goldCountText);
        yuanText = findViewById(R.id.yuanText);
        wechatView = findViewById(R.id.wechat_view);
        alipayView = findViewById(R.id.alipay_view);
        vipView = findViewById(R.id.vipView);
        ruleText = findViewById(R.id.ruleText);
    }

    /**
     * Overrides hideErrorView without calling super, so here it only asks the presenter to load
     * the withdraw info again.
     */
    @Override
    protected void hideErrorView() {
        presenter.loadWithdrawInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.getRightButton().setText("兑换记录 ");
        toolbar.setTitle("金币提现兑换");
        com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount config = MyApplication.getInstance().getConfig();
        // When there is no config, both texts keep whatever the layout gives them.
        if (config != null) {
            goldCountText.setText(config.getGolds());
            // getGolds must be a whole-number string, or Integer.parseInt throws
            // NumberFormatException. Dividing by 10000.0 gives yuan, so "12300" becomes 1.23 and
            // is shown as (约1.23元).
            String yuanText1 = String.format("(约%.2f元)", Integer.parseInt(config.getGolds()) / 10000.0);
            yuanText.setText(yuanText1);
        }

        // Draws the starting title and bind text for each channel; refreshBindStates repeats these
        // two calls later.
        presenter.showBindStatus(CashOutPresenter.BindAccountType.wechat, wechatView.getTitleTv(), wechatView.getBindTv());
        presenter.showBindStatus(CashOutPresenter.BindAccountType.aliPay, alipayView.getTitleTv(), alipayView.getBindTv());

        loadingDialog = new BindAccountDialog(this);
        bindingHelper = new ConfirmDialog(this);

        // The rule text comes from the layout. The two phrases below are found inside it to
        // receive click and color spans.
        String ruleText1 = ruleText.getText().toString();
        ruleText.setMovementMethod(LinkMovementMethod.getInstance());// 使文本中的可点击部分生效
        SpannableString spannableString = null;
        // Only the return value of this first call is kept. The next three calls are given that
        // same object and their return values are ignored; the result is set on ruleText at the
        // end.
        spannableString = SpanUtils.setClickSpan(spannableString, ruleText1, "立即赚金币>", () -> {
        });
        SpanUtils.setClickSpan(spannableString, ruleText1, "《用户金币领取及提现兑换规则》", () -> {
        });
        SpanUtils.setColorSpan(spannableString, ruleText1, "立即赚金币>", ContextCompat.getColor(this, R.color.sub_theme_docile));
        SpanUtils.setColorSpan(spannableString, ruleText1, "《用户金币领取及提现兑换规则》", ContextCompat.getColor(this, R.color.sub_theme_docile));
        ruleText.setText(spannableString);
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        // Click handlers are attached here rather than in initData, so none of these views has a
        // handler before onLoadComplete runs.
        toolbar.getRightButton().setOnClickListener(this::onRecordClick);
        wechatView.setListener(this::onWechatCashOutClick);
        wechatView.getBindTv().setOnClickListener(this::onWechatBindClick);
        alipayView.setListener(this::onAlipayCashOutClick);
        alipayView.getBindTv().setOnClickListener(this::onAlipayBindClick);
        vipView.setListener(this::onVipCashOutClick);

        // This repeats the gold-to-yuan conversion from initData, so the two must stay in step.
        // goldEventManager.unregister() in onDestroy releases this registration.
        goldEventManager.setListener(new UserStateReceiver.UserStateListener() {
            @Override
            public void onUserGoldChanged() {
                com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount config = MyApplication.getInstance().getConfig();
                if (config != null) {
                    goldCountText.setText(config.getGolds());
                    String yuanText1 = String.format("(约%.2f元)", Integer.parseInt(config.getGolds()) / 10000.0);
                    yuanText.setText(yuanText1);
                }
            }
        });

        // Auth results arrive through two callbacks. The one given a code closes loadingDialog and
        // binds wechat with it. The one given an authCode binds aliPay and does not touch the
        // dialog.
        payEventManager.b(new O.a_2() {
            @Override
            public void b(String code) {
                loadingDialog.dismiss();
                presenter.bindWechatByCode(code);
            }

            @Override
            public void a(String authCode) {
                presenter.bindAliPayAuthCode(authCode);
            }
        });
    }

    /**
     * VIP exchange checks no bound account, so the handler goes straight to the presenter.
     */
    private void onVipCashOutClick(h handler) {
        presenter.exchangeForVip(handler);
    }

    private void onAlipayBindClick(View view) {
        presenter.onBindAccountClick(CashOutPresenter.BindAccountType.aliPay);
    }

    /**
     * Cash-out is submitted only when UserInfoManager reports aliPay as bound. Otherwise a toast
     * asks the user to bind first and nothing is sent. This path passes 2 to submitCashOut, while
     * the wechat path passes 1.
     */
    private void onAlipayCashOutClick(com.bytedance.sdk.commonsdk.biz.proguard.e3.c handler) {
        if (com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isAliPayBound()) {
            presenter.submitCashOut(handler, 2);
        } else {
            ToastUtils.showToast("请先绑定支付宝再提现");
        }
    }

    private void onWechatBindClick(View view) {
        presenter.onBindAccountClick(CashOutPresenter.BindAccountType.wechat);
    }

    /**
     * Same check as the aliPay handler, but against the wechat bind state and passing 1.
     */
    private void onWechatCashOutClick(com.bytedance.sdk.commonsdk.biz.proguard.e3.c handler) {
        if (com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isWechatBound()) {
            presenter.submitCashOut(handler, 1);
        } else {
            ToastUtils.showToast("请先绑定微信再提现");
        }
    }

    private void onRecordClick(View view) {
        startActivity(ExchangeRecordActivity.class);
    }

    /**
     * Public accessors for the dialogs made in initData; they return null if called before it.
     */
    public BindAccountDialog getLoadingDialog() {
        return loadingDialog;
    }

    public ConfirmDialog getBindingHelper() {
        return bindingHelper;
    }

    /**
     * Redraws both bind rows with the same calls initData makes, so a new binding can show without
     * reopening the page.
     */
    public void refreshBindStates() {
        presenter.showBindStatus(CashOutPresenter.BindAccountType.wechat, wechatView.getTitleTv(), wechatView.getBindTv());
        presenter.showBindStatus(CashOutPresenter.BindAccountType.aliPay, alipayView.getTitleTv(), alipayView.getBindTv());
    }

    /**
     * The same config object goes to all three option views, so they all show one set of values.
     */
    public void applyCashConfig(com.bytedance.sdk.commonsdk.biz.proguard.e3.b cashChangeConfigBean) {
        wechatView.setCashChangeConfigBean(cashChangeConfigBean);
        alipayView.setCashChangeConfigBean(cashChangeConfigBean);
        vipView.setCashChangeConfigBean(cashChangeConfigBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        goldEventManager.unregister();
        payEventManager.c();
    }
}
