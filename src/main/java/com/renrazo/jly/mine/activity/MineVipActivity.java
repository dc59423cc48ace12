/*
 * Shows the membership purchase page: the user's avatar or VIP icon, purchase options built from
 * product data, two payment channels, and agreement and help links. Selection lives in three
 * fields: selectedItem for the chosen option, payType for the channel, and agreed for the
 * agreement check. onClick is the single handler that updates the first two, and it also opens
 * sheetDialog for the six benefit rows. pay reads all three and calls the presenter's payVip with
 * the option id and the channel. The c and d callbacks of eventHelper post
 * RXBUS_LOGIN_USER_BECOME_VIP and close the page.
 */
package com.renrazo.jly.mine.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.K3.g;
import com.bytedance.sdk.commonsdk.biz.proguard.K3.i;
import com.bytedance.sdk.commonsdk.biz.proguard.U3.K;
import com.bytedance.sdk.commonsdk.biz.proguard.V3.N;
import com.bytedance.sdk.commonsdk.biz.proguard.V3.O;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ProductInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.cbman.roundimageview.RoundImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.MineVipPresenter;
import com.renrazo.jly.mine.view.MineVipBuyItem;
import com.renrazo.jly.mine.view.MineVipIconView;
import com.renrazo.jly.utils.PageStyle;
import com.renrazo.jly.weiget.MediumBoldTextView;

import java.util.List;

/**
 * @desc vip购买
 */
public class MineVipActivity extends BaseActivity<MineVipPresenter> implements View.OnClickListener {

    private ConstraintLayout rootLayout;
    private RelativeLayout benefitLayout1, benefitLayout2, benefitLayout3,
            benefitLayout4, benefitLayout5, benefitLayout6,
            payChannelOneLayout, payChannelTwoLayout;
    private LinearLayoutCompat itemContainer;
    private ImageButton backButton;
    private RoundImageView avatar;
    private ImageView vipBadge;
    private ImageView payChannelOneCheck, payChannelTwoCheck;
    private MineVipIconView vipIcon;
    private MediumBoldTextView nicknameText;
    private TextView vipStatusText, payButton, agreementCheck, agreementText, helpText;

    private O eventHelper = O.a();
    private K sheetDialog;
    private ConfirmDialog loadingDialog3;

    /**
     * Null until populateBuyItems adds an item. While it is null, pay does nothing once agreement
     * is given.
     */
    private MineVipBuyItem selectedItem;
    /**
     * Starts true, so pay goes ahead without a tap on the check unless the user unticks it.
     */
    private Boolean agreed = true;
    /**
     * 1 or 2, matching payChannelOneLayout or payChannelTwoLayout. It is sent to payVip as text,
     * so 2 becomes "2".
     */
    private Integer payType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_vip_pay;
    }

    @Override
    protected void onLoadComplete() {
        backButton.setOnClickListener(v -> close(v));
        payButton.setOnClickListener(v -> pay(v));
        agreementCheck.setOnClickListener(v -> toggleAgreement(v));

        // The c and d methods both post RXBUS_LOGIN_USER_BECOME_VIP and finish the page. Only c
        // also shows the payment-success toast.
        eventHelper.b(new O.a_2() {
            @Override
            public void a(String code) {
                N.a(this, code);
            }

            @Override
            public void b(String code) {
                N.c(this, code);
            }

            @Override
            public void d(String result) {
                EventBus.getInstance().post("RXBUS_LOGIN_USER_BECOME_VIP", "");
                MineVipActivity.this.finish();
            }

            @Override
            public void c(String result) {
                com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils.showToast("支付成功");
                EventBus.getInstance().post("RXBUS_LOGIN_USER_BECOME_VIP", "");
                MineVipActivity.this.finish();
            }
        });

        // Spans are built over the text the layout already holds. The first setClickSpan, given
        // null, creates the SpannableString that the other three calls add to, and the result then
        // replaces the view's text.
        SpanUtils.enableLinkClick(agreementText);
        String str = agreementText.getText().toString();
        SpannableString spannable = SpanUtils.setClickSpan(null, str, "特权服务协议", com.bytedance.sdk.commonsdk.biz.proguard.K3.h.a);
        SpanUtils.setClickSpan(spannable, str, "隐私政策-提现/支付场景", i.a);
        SpanUtils.setColorSpan(spannable, str, "特权服务协议", ColorUtils.getColorRes(R.color.color_text_link));
        SpanUtils.setColorSpan(spannable, str, "隐私政策-提现/支付场景", ColorUtils.getColorRes(R.color.color_text_link));
        agreementText.setText(spannable);

        // Same pattern for the help line, with one link.
        SpanUtils.enableLinkClick(helpText);
        String str2 = helpText.getText().toString();
        SpannableString spannable2 = SpanUtils.setClickSpan(null, str2, "帮助与反馈", g.a);
        SpanUtils.setColorSpan(spannable2, str2, "帮助与反馈", ColorUtils.getColorRes(R.color.color_text_link));
        helpText.setText(spannable2);
    }

    @Override
    protected void initListeners() {
        rootLayout = findViewById(R.id.root_layout);
        backButton = findViewById(R.id.back_button);
        itemContainer = findViewById(R.id.item_container);
        avatar = findViewById(R.id.avatar);
        vipIcon = findViewById(R.id.vip_icon);
        nicknameText = findViewById(R.id.nickname_text);
        vipStatusText = findViewById(R.id.vip_status_text);
        vipBadge = findViewById(R.id.vip_badge);
        payChannelOneLayout = findViewById(R.id.pay_channel_one_layout);
        payChannelOneLayout.setOnClickListener(this);
        payChannelOneCheck = findViewById(R.id.pay_channel_one_check);
        payChannelTwoLayout = findViewById(R.id.pay_channel_two_layout);
        payChannelTwoLayout.setOnClickListener(this);
        payChannelTwoCheck = findViewById(R.id.pay_channel_two_check);
        payButton = findViewById(R.id.pay_button);
        agreementCheck = findViewById(R.id.agreement_check);
        benefitLayout1 = findViewById(R.id.benefit_layout_1);
        benefitLayout2 = findViewById(R.id.benefit_layout_2);
        benefitLayout3 = findViewById(R.id.benefit_layout_3);
        benefitLayout4 = findViewById(R.id.benefit_layout_4);
        benefitLayout5 = findViewById(R.id.benefit_layout_5);
        benefitLayout6 = findViewById(R.id.benefit_layout_6);
        benefitLayout1.setOnClickListener(this);
        benefitLayout2.setOnClickListener(this);
        benefitLayout3.setOnClickListener(this);
        benefitLayout4.setOnClickListener(this);
        benefitLayout5.setOnClickListener(this);
        benefitLayout6.setOnClickListener(this);
        agreementText = findViewById(R.id.vip_agreement_text);
        helpText = findViewById(R.id.help_text);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pushes the root layout below the status bar, because initStatusBar turns off
        // fitsSystemWindows. The cast needs the root's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        params.topMargin = DisplayUtils.getStatusBarHeight();
        rootLayout.setLayoutParams(params);

        // Both dialogs are created once and reused by later taps.
        loadingDialog3 = new ConfirmDialog(this);
        sheetDialog = new K(this);

        // The header is filled in only for a logged-in user. Otherwise the layout's defaults stay.
        if (com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isLoggedIn()) {
            com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount entity = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUserInfo();
            ImageLoader.getInstance().loadImage(avatar,
                    com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getAvatarUrl(),
                    R.drawable.default_head,
                    23);
            // A null nickname is shown as "0".
            nicknameText.setText(entity.getUserNickname() == null ? "0" : entity.getUserNickname());
            // Exactly one of the avatar and the VIP icon is visible: VIP users get the icon and
            // badge, everyone else gets the avatar.
            if (com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isVip()) {
                vipBadge.setImageResource(R.mipmap.user_already_vip_badge);
                avatar.setVisibility(View.GONE);
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.updateIcon();
            } else {
                vipBadge.setImageResource(R.mipmap.user_not_vip_badge);
                avatar.setVisibility(View.VISIBLE);
                vipIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initStatusBar() {
        // Content draws under the status bar, which is offset by the top margin set in initData.
        // Status bar icons are dark unless pageStyle is NIGHT.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(PageStyle.NIGHT != pageStyle)
                .init();
    }

    /**
     * @desc 添加会员购买选项，默认选中第一项
     */
    public void populateBuyItems(List<ProductInfo> productList) {
        // Each product gets a new MineVipBuyItem with a 12dp right margin, appended to
        // itemContainer. Existing items are kept, so a second call appends after them.
        for (int i = 0; i < productList.size(); i++) {
            ProductInfo bean = productList.get(i);
            MineVipBuyItem item = new MineVipBuyItem(this);
            LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DisplayUtils.dpToPx(12f);
            item.setLayoutParams(params);
            itemContainer.addView(item);
            item.setConfigBean(bean);
            item.setOnClickListener(this);
            // The first item is selected by passing it through onClick. An empty list leaves
            // selectedItem unchanged.
            if (i == 0) {
                this.onClick(item);
            }
        }
    }

    /**
     * @desc 支付结算
     */
    private void pay(View view) {
        // Without agreement, the dialog's confirm button only runs confirmAgreement. Payment does
        // not start in either case, and the user has to tap pay again.
        if (!agreed) {
            loadingDialog3.show("书虫阅读提示", "请勾选同意《特权服务协议》《隐私政策-提现/支付场景》", "确定", () -> confirmAgreement(), "取消", null);
            return;
        }
        // Returns quietly when no option exists yet, for example before the list has loaded.
        if (selectedItem == null) return;
        presenter.payVip(selectedItem.getConfigBean().getId(), payType + "");
    }

    /**
     * @desc 关闭页面
     */
    private void close(View view) {
        finish();
    }

    /**
     * @desc 同意协议
     */
    private void confirmAgreement() {
        // setBounds is needed because setCompoundDrawables draws nothing for a drawable with empty
        // bounds, unlike the WithIntrinsicBounds variant.
        loadingDialog3.dismiss();
        agreed = true;
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.check_true_icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        agreementCheck.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * @desc 切换同意用户协议的按钮样式
     */
    private void toggleAgreement(View view) {
        // Flips agreed and the check icon together, so the drawn state matches the flag that pay
        // reads.
        Drawable drawable;
        if (!agreed) {
            agreed = true;
            drawable = ContextCompat.getDrawable(this, R.mipmap.check_true_icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            agreementCheck.setCompoundDrawables(drawable, null, null, null);
        } else {
            agreed = false;
            drawable = ContextCompat.getDrawable(this, R.mipmap.check_false_icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            agreementCheck.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public static void openAgreementPage() {
        onOpenAgreementPage();
    }

    private static void onOpenAgreementPage() {
    }

    @Override
    public void onClick(View view) {
        if (view instanceof MineVipBuyItem) {
            // A tap on the already selected item returns early. Otherwise the new item is selected
            // and the previous one cleared, so at most one item is selected.
            if (view.equals(selectedItem)) return;
            ((MineVipBuyItem) view).setSelected(true);
            if (selectedItem != null) selectedItem.setSelected(false);
            selectedItem = (MineVipBuyItem) view;
        }
        // INVISIBLE rather than GONE keeps the hidden check mark's space, so the rows do not shift
        // when the channel changes.
        if (view.equals(payChannelOneLayout)) {
            payType = 1;
            payChannelTwoCheck.setVisibility(View.INVISIBLE);
            payChannelOneCheck.setVisibility(View.VISIBLE);
        }
        if (view.equals(payChannelTwoLayout)) {
            payType = 2;
            payChannelTwoCheck.setVisibility(View.VISIBLE);
            payChannelOneCheck.setVisibility(View.INVISIBLE);
        }
        // Any of the six benefit rows opens the same sheetDialog.
        if (view.equals(benefitLayout1) ||
                view.equals(benefitLayout2) ||
                view.equals(benefitLayout3) ||
                view.equals(benefitLayout4) ||
                view.equals(benefitLayout5) ||
                view.equals(benefitLayout6)
        ) {
            sheetDialog.show();
        }
    }

    public static void showRenewHint() {
        onHintB();
    }

    private static void onHintB() {
    }

    public static void showPayHint() {
        onHintA();
    }

    private static void onHintA() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventHelper.c();
    }

    @Override
    protected void hideErrorView() {
        // Hiding the error view also asks the presenter to load the option list again.
        presenter.loadVipList();
    }
}
