/*
 * Shows the user's gold totals in a list row and styles its action button by login state. On each
 * bind, a logged-in user gets the total and today's golds from the application's UserAccount,
 * while a logged-out user sees "--" in both fields. updateButtonStyle then restyles the button and
 * the counters. A click on the button is forwarded to the listener carried by the GoldInfo item.
 */
package com.renrazo.jly.money.adapter.holder.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.item.GoldInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;

public class GoldDetailViewHolder extends BaseViewHolder<GoldInfo> {
    /**
     * Row type number for this holder; the other home holders use 2 to 7, and the blank holder has
     * none.
     */
    public static int viewType = 1;
    private TextView goldsTextView;
    private TextView goldsTodayTextView;
    private TextView actionTextView;
    public GoldDetailViewHolder(@NonNull View itemView) {
        super(itemView);
        goldsTextView = itemView.findViewById(R.id.tv_golds);
        goldsTodayTextView = itemView.findViewById(R.id.tv_golds_today);
        actionTextView = itemView.findViewById(R.id.btn_read_free);
    }

    @Override
    public void bindData(Context context, GoldInfo info, int position, ViewActionListener listeners) {
        // Login state is read fresh on every bind and drives both the counter texts and the button
        // style below.
        Boolean isLogin = UserInfoManager.getInstance().isLoggedIn();
        if (isLogin) {
            UserAccount account = MyApplication.getInstance().getConfig();
            this.goldsTextView.setText(account.getGolds());
            this.goldsTodayTextView.setText(account.getGoldsToday());
        } else {
            this.goldsTextView.setText("--");
            this.goldsTodayTextView.setText("--");
        }
        updateButtonStyle(isLogin);
        // The click listener is replaced on every bind so that a reused holder fires for the
        // current item; onActionClick does nothing when the item carries no listener.
        this.actionTextView.setOnClickListener(view -> onActionClick(info, view));
    }
    private static void onActionClick(GoldInfo info, View view) {
        if (info.getListener() != null) {
            info.getListener().onClickItem();
        }
    }

    /**
     * 按钮样式更新
     */
    private void updateButtonStyle(boolean isLogin) {
        if (isLogin) {
            this.actionTextView.setText("查看/提现");
            this.actionTextView.setTextColor(ThemeAttrUtils.getThemeData(this.itemView.getContext(), 2130904666));
            this.actionTextView.setBackground(GradientDrawableBuilder.create()
                    .setCornerRadiusDp(18)
                    .setStroke(ThemeAttrUtils.getThemeData(this.itemView.getContext(), 2130904666), 1)
                    .getDrawable());
            // A 0.3 stroke with FILL_AND_STROKE thickens today's count. The action text's stroke
            // is set to zero because the logged-out branch may have thickened it on an earlier
            // bind of this reused holder.
            goldsTodayTextView.getPaint().setStrokeWidth(0.3f);
            goldsTodayTextView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            actionTextView.getPaint().setStrokeWidth(0);
            goldsTextView.setTextColor(-691096);
        } else {
            this.actionTextView.setText("登录查看");
            this.actionTextView.setTextColor(Color.parseColor("#444444"));
            this.actionTextView.setBackground(GradientDrawableBuilder.create()
                    .setCornerRadiusDp(18)
                    .setGradientColors(ThemeColors.loginGradient, GradientDrawable.Orientation.LEFT_RIGHT)
                    .getDrawable());
            // This mirrors the logged-in branch: the button label is thickened, and today's count
            // is reset to zero stroke so an earlier logged-in bind does not leave it bold.
            actionTextView.getPaint().setStrokeWidth(0.3f);
            actionTextView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            goldsTodayTextView.getPaint().setStrokeWidth(0);
            goldsTextView.setTextColor(ThemeAttrUtils.getThemeData(this.itemView.getContext(), 2130904666));
        }
    }
}
