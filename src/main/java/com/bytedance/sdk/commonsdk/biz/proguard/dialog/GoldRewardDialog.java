/*
 * Builds a reward card in code showing the reward source, a large "+N金币" line and two buttons.
 * showReward stores the task type and shows the dialog. The upper button later closes the dialog
 * and passes that stored type to the listener, while the lower one only closes it. Touches outside
 * do nothing, so a button or the back key closes it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.renrazo.jly.R;

/**
 * 赚钱页的金币奖励弹框：领到金币后显示来源和“+N金币”，可再看一个激励视频多领一次。
 * 点“看视频再领金币”时把 showReward 传入的任务类型交给监听者（由它播放该类型的激励视频），
 * 点“开心收下”只关闭。
 */
public class GoldRewardDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    private final TextView titleView;
    private final TextView goldView;
    /**
     * Optional; with none set, the upper button just closes the dialog.
     */
    private OnItemClickListener listener;
    /**
     * Set by each showReward call and read on click, so the latest call decides which type is
     * reported.
     */
    private int type;

    public GoldRewardDialog(Context context) {
        // The window look comes from the R.style.AppDialog theme; no window settings are made in
        // code.
        super(context, R.style.AppDialog);
        setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DisplayUtils.dpToPx(20);
        root.setPadding(padding, padding, padding, padding);
        root.setBackground(GradientDrawableBuilder.create().setColor(Color.WHITE).setCornerRadiusDp(12).getDrawable());

        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF666666);
        // The title keeps its own width and is centred by the root's horizontal gravity.
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        goldView = new TextView(context);
        goldView.setTextSize(28);
        goldView.setTextColor(0xFFFF5A4E);
        goldView.setTypeface(Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams goldParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        goldParams.topMargin = DisplayUtils.dpToPx(12);
        root.addView(goldView, goldParams);

        TextView moreButton = new TextView(context);
        moreButton.setText("看视频再领金币");
        moreButton.setTextSize(15);
        moreButton.setTextColor(0xFF222222);
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setBackground(GradientDrawableBuilder.create().setHorizontalGradient(ThemeColors.primaryGradientColors).setCornerRadiusDp(21).getDrawable());
        LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(42));
        moreParams.topMargin = DisplayUtils.dpToPx(20);
        root.addView(moreButton, moreParams);
        moreButton.setOnClickListener(v -> onMoreClick());

        TextView closeButton = new TextView(context);
        closeButton.setText("开心收下");
        closeButton.setTextSize(14);
        closeButton.setTextColor(0xFF999999);
        closeButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(36));
        closeParams.topMargin = DisplayUtils.dpToPx(8);
        root.addView(closeButton, closeParams);
        closeButton.setOnClickListener(v -> dismiss());

        // Content is laid out 280dp wide, with height following the views.
        setContentView(root, new LinearLayout.LayoutParams(DisplayUtils.dpToPx(280), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * title 是奖励来源，golds 是领到的金币数，type 是再看视频时交给监听者的任务类型。
     */
    public void showReward(String title, String golds, int type) {
        // Stored before showing, so a click always sees this call's type.
        this.type = type;
        titleView.setText(title);
        // For golds "50" the line reads "+50金币"; the string is shown as given, with no number
        // check.
        goldView.setText("+" + golds + "金币");
        show();
    }

    private void onMoreClick() {
        // Closes first, so whatever the listener opens, such as a video, starts with this dialog
        // gone.
        dismiss();
        if (listener != null) {
            listener.onItemClick(type);
        }
    }
}
