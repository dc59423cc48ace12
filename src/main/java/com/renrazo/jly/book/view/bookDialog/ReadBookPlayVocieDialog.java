/*
 * Lets the user pick one of four read-aloud voices in a bottom sheet and highlights the current
 * one. The three image cards are marked with a border color, and the standard voice is marked
 * through the title text's color and background. initVoiceSelection reads the stored voice code
 * from the activity's settings; each click handler resets every option, marks its own, stores its
 * code, and sends the listener both the code and a display label.
 */
package com.renrazo.jly.book.view.bookDialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kwad.sdk.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.databinding.ReadBookPlayVoiceDialogBinding;
import com.renrazo.jly.utils.PageStyle;

public class ReadBookPlayVocieDialog extends BottomSheetDialog {

    private final ReadBookPlayVoiceDialogBinding binding;
    private ReaderPrefs playSettings;
    private Context context;

    private OnVoiceSelectedListener listener;

    /**
     * The context must be a BaseActivity; the night reading background selects the first style.
     */
    public ReadBookPlayVocieDialog(@NonNull final Context context) {
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal() ? 2131820915 : 2131820914);
        this.context = context;
        this.binding = ReadBookPlayVoiceDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        this.playSettings = ((BaseActivity) context).settings;

        initVoiceSelection();
        bindClickListeners();
    }


    /**
     * 重置所有选项的背景色为默认背景色
     */
    private void resetVoiceColors() {
        // Giving each card the background attribute's color as its border hides the highlight.
        binding.roundImageView1.setBorderColor(ThemeAttrUtils.getThemeData(context, R.attr.background));
        binding.roundImageView2.setBorderColor(ThemeAttrUtils.getThemeData(context, R.attr.background));
        binding.roundImageView3.setBorderColor(ThemeAttrUtils.getThemeData(context, R.attr.background));
        // The title is returned to its unselected background and text color; the selected pair is
        // set in initVoiceSelection and onStandardVoiceClick.
        binding.titleTextView.setBackgroundResource(2131165320);
        binding.titleTextView.setTextColor(ThemeAttrUtils.getThemeData(context, 2130904329));

    }

    /**
     * 初始化语音选中状态
     */
    private void initVoiceSelection() {
        resetVoiceColors();
        // 获取当前设置的语音编码，高亮对应的语音选项
        String currentVoice = playSettings.getBookPlayVoice();
        // Any unknown code falls to default and marks the first card, and a null code makes the
        // switch throw NullPointerException.
        switch (currentVoice) {
            case "voice_local_0": // 标准音色
                binding.titleTextView.setTextColor(ThemeAttrUtils.getThemeData(context, 2130904328));
                binding.titleTextView.setBackgroundResource(2131165319);
                break;
            case "x2_xiaohou": // 武侠男声
                binding.roundImageView1.setBorderColor(ThemeAttrUtils.getThemeData(context, 2130904326));
                break;
            case "x4_lingbosong_bad_talk": // 明朗青年
                binding.roundImageView2.setBorderColor(ThemeAttrUtils.getThemeData(context, 2130904326));
                break;
            case "x4_lingxiaoyao_em": // 甜美女声
                binding.roundImageView3.setBorderColor(ThemeAttrUtils.getThemeData(context, 2130904326));
                break;
            default:
                // The first card is highlighted, but the stored code is left unchanged.
                binding.roundImageView1.setBorderColor(ThemeAttrUtils.getThemeData(context, 2130904326));
                break;
        }
    }

    // 绑定所有点击事件监听器
    private void bindClickListeners() {
        // 语音选择卡片点击
        binding.roundImageView1.setOnClickListener(this::onMaleVoiceClick);
        // Cards 1 to 3 map to "x2_xiaohou", "x4_lingbosong_bad_talk" and "x4_lingxiaoyao_em", and
        // the title text maps to "voice_local_0".
        binding.roundImageView2.setOnClickListener(this::onBadTalkVoiceClick);
        binding.roundImageView3.setOnClickListener(this::onSweetFemaleVoiceClick);
        binding.titleTextView.setOnClickListener(this::onStandardVoiceClick);
        // 完成按钮点击
        binding.innerLayout.setOnClickListener(this::onCloseClick);
    }

    // 武侠男声点击处理
    private void onMaleVoiceClick(View view) {
        // The same pattern is used by all four handlers: reset every option, mark this one, save
        // the code, then notify.
        resetVoiceColors();
        binding.roundImageView1.setBorderColor(ThemeAttrUtils.getThemeData(context, 2130904326));
        // 保存设置并通知
        playSettings.setBookPlayVoice("x2_xiaohou");
        notifyVoiceSelected("x2_xiaohou", "武侠男声");
    }

    // 明朗青年点击处理
    private void onBadTalkVoiceClick(View view) {
        resetVoiceColors();
        binding.roundImageView2.setBorderColor(ThemeAttrUtils.getThemeData(context, 2130904326));
        // 保存设置并通知
        playSettings.setBookPlayVoice("x4_lingbosong_bad_talk");
        notifyVoiceSelected("x4_lingbosong_bad_talk", "明朗青年");

    }

    // 甜美女声点击处理
    private void onSweetFemaleVoiceClick(View view) {
        resetVoiceColors();
        binding.roundImageView3.setBorderColor(ThemeAttrUtils.getThemeData(context, 2130904326));
        // 保存设置并通知
        playSettings.setBookPlayVoice("x4_lingxiaoyao_em");
        notifyVoiceSelected("x4_lingxiaoyao_em", "甜美女声");
    }

    // 标准音色点击处理
    private void onStandardVoiceClick(View view) {
        resetVoiceColors();
        binding.titleTextView.setTextColor(ThemeAttrUtils.getThemeData(context, 2130904328));
        binding.titleTextView.setBackgroundResource(2131165319);
        // 保存设置并通知
        playSettings.setBookPlayVoice("voice_local_0");
        // The label sent here is "标准声音"; callers get it as voiceName.
        notifyVoiceSelected("voice_local_0", "标准声音");
    }

    // 完成按钮点击处理：关闭窗口
    private void onCloseClick(View view) {
        // 释放资源
        listener = null;
        // Only the listener is cleared here; context and playSettings stay referenced after
        // dismissal.
        dismiss();
    }

    // 通知语音选择结果
    private void notifyVoiceSelected(String voiceCode, String voiceLabel) {
        // When no listener is set, the choice is still saved and only the callback is skipped.
        if (listener != null) {
            listener.onSuccess(voiceCode, voiceLabel);
        }
    }

    /**
     * One listener is kept, and a new call replaces it.
     */
    public void setOnItemClickListener(final OnVoiceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * voiceCode is the stored code; voiceName is the Chinese label passed by the handler.
     */
    public interface OnVoiceSelectedListener {
        void onSuccess(String voiceCode, String voiceName);
    }



}
