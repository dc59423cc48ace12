/*
 * Drives the feedback screen. addTags fills a flow layout with seven fixed category chips, each
 * built by createTagView with this presenter as its click listener, and selects the first one.
 * onClick keeps a single chip highlighted by restoring the previous mCurrentTv to the default
 * look, then styling the tapped chip and storing it. submitFeedback shows the loading dialog and
 * sends the text and contact through the feedback model. onSubmitResult toasts and closes the
 * screen on code 200, or shows the server message otherwise; the error handler reports the
 * throwable, hides the dialog and toasts a failure.
 */
package com.renrazo.jly.mine.presenter.help;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.crash.R;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.nex3z.flowlayout.FlowLayout;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.mine.activity.help.MineToAskActivity;
import com.renrazo.jly.model.FeedbackModel;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 意见反馈页面 主持人
 */
public class MineToAskPresenter extends BasePresenter<MineToAskActivity> implements View.OnClickListener {

    private FeedbackModel feedbackApi;

    /**
     * Null until the first onClick, which addTags triggers for index 0; its tag holds the category
     * text set in createTagView.
     */
    public TextView mCurrentTv; // 当前选中的反馈问题类型

    public MineToAskPresenter(LifecycleOwner owner) {
        super(owner);
        feedbackApi = FeedbackModel.getInstance();
    }

    public void addTags(FlowLayout container) { // 添加反馈问题类型
        String[] messages = new String[]{"阅读/听书", "会员", "账号功能", "广告", "金币", "举报投诉", "其他"};
        for (int index = 0; index < messages.length; index++) {
            String message = messages[index];
            TextView tvMessage = createTagView(message); // 创建tagView
            container.addView(tvMessage); // 添加到容器
            // Calling onClick directly styles the first chip as selected without a real tap;
            // mCurrentTv is still null on a first fill, so no earlier chip is reset.
            if (index == 0) {
                onClick(tvMessage); // 默认选中第1个
            }
        }
    }

    private TextView createTagView(String message) { // 创建反馈问题tagView
        int paddingHorizontal = DisplayUtils.dpToPx(10);
        int paddingVertical = DisplayUtils.dpToPx(5);
        int margin = DisplayUtils.dpToPx(12);
        // view, the screen held by the base class, serves as the Context for the new TextView and
        // for the theme lookups.
        TextView tvTag = new TextView(view);
        tvTag.setText(message);
        tvTag.setTextSize(14); // 设置字体尺寸
        // These default text and background colors match the reset branch in onClick; both places
        // must change together so a deselected chip looks like a fresh one.
        tvTag.setTextColor(ThemeAttrUtils.getThemeData(view, 2130904665)); // 设置文字颜色
        tvTag.setBackground(GradientDrawableBuilder.create()
                .setColor(ThemeAttrUtils.getThemeData(view, 2130904959)) // 设置默认背景色
                .setCornerRadiusDp(2) // 圆角
                .getDrawable());
        tvTag.setGravity(Gravity.CENTER_VERTICAL); // 设置文字垂直居中
        tvTag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); // 设置文字水平居中
        tvTag.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical); // 设置内边距
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The right and bottom margins give the 12dp gaps beside and below each chip.
        layoutParams.rightMargin = margin; // 设置外边距
        layoutParams.bottomMargin = margin;
        tvTag.setLayoutParams(layoutParams);
        // The category text is stored as the tag, so the chosen category can be read back from
        // mCurrentTv.
        tvTag.setTag(message);
        // Every chip shares this presenter as its listener, so onClick handles all of them.
        tvTag.setOnClickListener(this);
        return tvTag;
    }

    @Override
    public void onClick(View v) { // 点击不同的反馈问题类型
        // The cast holds for taps because only views from createTagView are registered with this
        // listener.
        TextView tvTag = (TextView) v;
        if (mCurrentTv != null) {
            mCurrentTv.setBackground(GradientDrawableBuilder.create()
                    .setColor(ThemeAttrUtils.getThemeData(view, 2130904959)) // 设置默认背景色
                    .setCornerRadiusDp(2) // 圆角
                    .getDrawable());
            mCurrentTv.setTextColor(ThemeAttrUtils.getThemeData(view, 2130904665)); // 设置文字颜色为默认颜色
        }
        tvTag.setBackground(GradientDrawableBuilder.create()
                .setColor(ColorUtils.getColorRes(2131035264)) // 设置选中背景色
                .setCornerRadiusDp(2) // 圆角
                .getDrawable());
        tvTag.setTextColor(ColorUtils.getColorRes(R.color.black)); // 设置文字颜色为选中颜色
        mCurrentTv = tvTag;
    }

    public void submitFeedback(String message, String contactWay) { // 提交反馈
        view.showLoadingDialog();
        // onSubmitResult does not close the loading dialog; onSubmitFinished closes it, both in
        // the error handler and as the handler passed last.
        feedbackApi.submitHelpBack(message, contactWay)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(false))
                .as(g.c(this))
                .c(this::onSubmitResult, throwable -> {
                    // The error path reports first, then closes the loading dialog, then tells the
                    // user.
                    reportError(throwable);
                    onSubmitFinished();
                    ToastUtils.showToast("反馈失败");
                }, this::onSubmitFinished);
    }

    private void onSubmitResult(HttpResultBean httpResultBean) throws Exception {
        // Only code 200 counts as success and closes the screen; any other code leaves the form
        // open with the server's message in a toast.
        if (httpResultBean.getCode() == 200) {
            ToastUtils.showToast("反馈成功");
            view.finish();
        } else {
            ToastUtils.showToast(httpResultBean.getMessage());
        }
    }

    private static void reportError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    private void onSubmitFinished() throws Exception {
        view.dismissLoadingDialog();
    }

}
