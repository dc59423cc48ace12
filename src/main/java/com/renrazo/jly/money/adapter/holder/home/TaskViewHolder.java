/*
 * Binds a single task row from a TaskItemInfo. The title, tip and button texts come from the item,
 * and the optional icon text is hidden when empty. The right button's look is chosen by its own
 * label. Button taps go to the item's listener, which receives the button view itself.
 */
package com.renrazo.jly.money.adapter.holder.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.item.TaskItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;

public class TaskViewHolder extends BaseViewHolder<TaskItemInfo> {
    public static int viewType = 6;
    private TextView titleTextView;
    private TextView iconTextView;
    private TextView tipTextView;
    private TextView rightBtnTextView;
    public TaskViewHolder(@NonNull View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.title_tv);
        iconTextView = itemView.findViewById(R.id.icon_tv);
        tipTextView = itemView.findViewById(R.id.tip_tv);
        rightBtnTextView = itemView.findViewById(R.id.pos_tv);
    }

    @Override
    public void bindData(Context context, TaskItemInfo info, int position, ViewActionListener listeners) {
        titleTextView.setText(info.getTitle());
        tipTextView.setText(info.getTipText());
        rightBtnTextView.setText(info.getRightBtnTitle());
        // Only the exact label "可领取" gets the claimable look, with a gradient fill and white bold
        // text. Any other label, including null, gets a flat themed fill and normal weight. Both
        // branches set background, text colour and typeface, so a reused holder never keeps the
        // previous style.
        if ("可领取".equals(info.getRightBtnTitle())) {
            rightBtnTextView.setBackground(GradientDrawableBuilder.create().
                    setHorizontalGradient(ThemeColors.claimGradient).
                    setCornerRadiusDp(13).getDrawable());
            rightBtnTextView.setTextColor(Color.WHITE);
            rightBtnTextView.setTypeface(null, Typeface.BOLD);
        } else {
            rightBtnTextView.setBackground(GradientDrawableBuilder.create().
                    setColor(ThemeAttrUtils.getThemeData(context, 2130903157)).
                    setCornerRadiusDp(13).getDrawable());
            rightBtnTextView.setTextColor(context.getColor(2131034312));
            rightBtnTextView.setTypeface(null, Typeface.NORMAL);
        }
        // TextUtils.isEmpty treats null and "" alike, and either one hides the icon with GONE,
        // which also frees its layout space. VISIBLE is set back explicitly because a reused
        // holder may have been hidden by an earlier bind.
        if (TextUtils.isEmpty(info.getIconText())) {
            iconTextView.setVisibility(View.GONE);
        } else {
            iconTextView.setVisibility(View.VISIBLE);
            iconTextView.setText(info.getIconText());
        }

        rightBtnTextView.setOnClickListener(view -> onRightButtonClick(info, view));
    }

    /**
     * Passes rightBtnTextView rather than the clicked view; the two are the same view because this
     * handler is attached only to that button.
     */
    private void onRightButtonClick(TaskItemInfo info, View view) {
        if (info.getListener() != null) {
            info.getListener().onTaskBtnClick(rightBtnTextView);
        }
    }
}
