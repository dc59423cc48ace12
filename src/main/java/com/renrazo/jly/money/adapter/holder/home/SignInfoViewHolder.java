/*
 * Binds the sign-in row: a title, a description ending in a clickable coloured link, and a
 * push-notification switch. bindData picks the texts by login state. Logged-out users get a login
 * prompt whose link is handled by a LoginSpanClick. Logged-in users see their consecutive sign-in
 * day count from the application's UserAccount and a details link handled by a DetailSpanClick.
 * Switch changes go to the PushSettingInfo's listener, and the static dispatch methods let other
 * code fire the item's title and description callback without an instance.
 */
package com.renrazo.jly.money.adapter.holder.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.item.PushSettingInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.span.DetailSpanClick;
import com.bytedance.sdk.commonsdk.biz.proguard.span.LoginSpanClick;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;

public class SignInfoViewHolder extends BaseViewHolder<PushSettingInfo> {
    public static int viewType = 5;
    private TextView titleTextView;
    private TextView descTextView;
    private SwitchCompat pushSwitch;
    public SignInfoViewHolder(@NonNull View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.sign_title);
        descTextView = itemView.findViewById(R.id.sign_desc);
        pushSwitch = itemView.findViewById(R.id.sign_sw);
        // LinkMovementMethod is what lets the clickable spans in the description respond to taps;
        // without it the link would only be coloured text.
        descTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bindData(Context context, PushSettingInfo info, int position, ViewActionListener listeners) {
        UserAccount userAccount = MyApplication.getInstance().getConfig();
        Boolean isLogin = UserInfoManager.getInstance().isLoggedIn();
        if (!isLogin) {
            titleTextView.setText("登录签到领金币");
            // Both span calls receive the same sentence and the same link text, so every copy of
            // these strings must stay identical when one is edited.
            SpannableString spannableString1 = SpanUtils.setClickSpan(null, "登录绑定新帐号，即可领取签到金币奖励，并同步 签到天数，立即登录>",
                    "立即登录>", new LoginSpanClick(info));
            SpanUtils.setColorSpan(spannableString1,"登录绑定新帐号，即可领取签到金币奖励，并同步 签到天数，立即登录>",
                    "立即登录>", ColorUtils.getColorRes(2131035003));
            descTextView.setText(spannableString1);
        } else {
            // The day count is joined into the title text, so for example a count of 3 reads
            // "您已连续签到3天".
            titleTextView.setText("您已连续签到" + userAccount.getSiginDays() + "天");
            SpannableString spannableString = SpanUtils.setClickSpan(null, "每天来签到，金币赚不停，连续签到最高可得666金币。查看详情>",
                    "查看详情>", new DetailSpanClick(info));
            SpanUtils.setColorSpan(spannableString, "每天来签到，金币赚不停，连续签到最高可得666金币。查看详情>",
                    "查看详情>", ColorUtils.getColorRes(2131035003));
            descTextView.setText(spannableString);

        }
        // A new listener replaces the previous one on each bind, so toggles report to the item
        // bound most recently.
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the item has no listener the switch still flips on screen, but nothing is
                // reported.
                if (info.getListener() != null) {
                    info.getListener().onClickPushSwitch(isChecked);
                }
            }
        });


    }

    /**
     * A null listener makes this a no-op.
     */
    private static void notifyDescClick(PushSettingInfo info) {
        if (info.getListener() != null) {
            info.getListener().onClickDescTitleFunctionText();
        }
    }

    /**
     * Title dispatches and description dispatches both reach the same onClickDescTitleFunctionText
     * callback, so the listener cannot tell them apart.
     */
    private static void notifyTitleClick(PushSettingInfo info) {
        if (info.getListener() != null) {
            info.getListener().onClickDescTitleFunctionText();
        }
    }

    public static void dispatchTitleClick(PushSettingInfo info) {
        notifyTitleClick(info);
    }
    public static void dispatchDescClick(PushSettingInfo info) {
        notifyDescClick(info);
    }
}
