/*
 * Shows the sleep-timer choices of 0, 1, 15, 30, 60 and 90 in a bottom sheet and highlights the
 * one that is current. initTimeSelection reads the stored integer from the activity's settings and
 * marks the matching row. Each option handler clears all rows, marks its own row, stores its value
 * and passes it to the listener. The numbering of layouts, text views and image views does not
 * match the order of the values. The finish button clears the references and closes the sheet.
 */
package com.renrazo.jly.book.view.bookDialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.databinding.ReadBookPlayTimeDialogBinding;
import com.renrazo.jly.utils.PageStyle;

public class ReadBookPlayTimeDialog extends BottomSheetDialog {

    private final ReadBookPlayTimeDialogBinding binding;
    /**
     * The activity's own settings object, so setBookPlayTimeClose takes effect on it directly.
     */
    private ReaderPrefs playSettings;
    private Context context;

    private OnTimeSelectedListener listener;
    private int textColor; // 默认文字颜色（未选中状态）
    private int selectedColor; // 选中状态文字颜色（主题色）

    public ReadBookPlayTimeDialog(@NonNull final Context context) {
        // The context must be a BaseActivity; the night reading background picks the first style.
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal() ? 2131820915 : 2131820914);
        this.context = context;
        this.binding = ReadBookPlayTimeDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        this.playSettings = ((BaseActivity) context).settings;

        // This runs before the listeners are bound, so a restored selection can never trigger a
        // callback.
        initTimeSelection();
        bindClickListeners();
    }

    /**
     * 重置所有时间选项的颜色为默认状态
     */
    private void resetTimeColors() {
        // Six text and image pairs are reset; pair 6 belongs to 0 and pair 5 to 1, which is why
        // they come first.
        binding.textView6.setTextColor(textColor);
        binding.imageView6.setVisibility(View.INVISIBLE);
        binding.textView5.setTextColor(textColor);
        binding.imageView5.setVisibility(View.INVISIBLE);
        binding.textView1.setTextColor(textColor);
        binding.imageView1.setVisibility(View.INVISIBLE);
        binding.textView2.setTextColor(textColor);
        binding.imageView2.setVisibility(View.INVISIBLE);
        binding.textView3.setTextColor(textColor);
        binding.imageView3.setVisibility(View.INVISIBLE);
        binding.textView4.setTextColor(textColor);
        binding.imageView4.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化定时选中状态
     */
    private void initTimeSelection() {
        // The colors have to be loaded before resetTimeColors, because it reads textColor.
        this.textColor = ThemeAttrUtils.getThemeData(context, 2130904665);
        this.selectedColor = ThemeAttrUtils.getThemeData(context, 2130904326);
        resetTimeColors();
        // 根据当前设置的时长，高亮对应的选项
        int currentTime = playSettings.getBookPlayTimeClose();

        // Values go 0 to pair 6, 1 to pair 5, and 15, 30, 60 and 90 to pairs 1 to 4; any other
        // value leaves no row selected.
        switch (currentTime) {
            case 0:
                binding.textView6.setTextColor(selectedColor);
                binding.imageView6.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.textView5.setTextColor(selectedColor);
                binding.imageView5.setVisibility(View.VISIBLE);
                break;
            case 15:
                binding.textView1.setTextColor(selectedColor);
                binding.imageView1.setVisibility(View.VISIBLE);
                break;
            case 30:
                binding.textView2.setTextColor(selectedColor);
                binding.imageView2.setVisibility(View.VISIBLE);
                break;
            case 60:
                binding.textView3.setTextColor(selectedColor);
                binding.imageView3.setVisibility(View.VISIBLE);
                break;
            case 90:
                binding.textView4.setTextColor(selectedColor);
                binding.imageView4.setVisibility(View.VISIBLE);
                break;
        }
    }
    // 绑定所有点击事件监听器
    private void bindClickListeners() {
        // 时间选择点击
        binding.optionLayout7.setOnClickListener(this::onTime0Click);
        // optionLayout7 selects 0 with pair 6, optionLayout5 selects 1, and optionLayout6 is the
        // finish button, so a layout's number does not tell you which value it selects.
        binding.optionLayout5.setOnClickListener(this::onTime1Click);
        binding.optionLayout1.setOnClickListener(this::onTime15Click);
        binding.optionLayout2.setOnClickListener(this::onTime30Click);
        binding.optionLayout3.setOnClickListener(this::onTime60Click);
        binding.optionLayout4.setOnClickListener(this::onTime90Click);
        // 完成按钮点击
        binding.optionLayout6.setOnClickListener(this::onCloseClick);
    }

    // 0分钟点击处理
    private void onTime0Click(View view) {
        // The value is always stored, since there is no sync switch in this dialog, and the
        // listener is then notified.
        resetTimeColors();
        binding.textView6.setTextColor(selectedColor);
        binding.imageView6.setVisibility(View.VISIBLE);
        playSettings.setBookPlayTimeClose(0);
        notifyTimeSelected(0);
    }

    // 1分钟点击处理
    private void onTime1Click(View view) {
        resetTimeColors();
        binding.textView5.setTextColor(selectedColor);
        binding.imageView5.setVisibility(View.VISIBLE);
        // The stored value is the same integer that initSpeed... style lookup in initTimeSelection
        // switches on, here 1 for pair 5.
        playSettings.setBookPlayTimeClose(1);
        notifyTimeSelected(1);
    }

    // 15分钟点击处理
    private void onTime15Click(View view) {
        resetTimeColors();
        binding.textView1.setTextColor(selectedColor);
        binding.imageView1.setVisibility(View.VISIBLE);
        playSettings.setBookPlayTimeClose(15);
        notifyTimeSelected(15);
    }

    // 30分钟点击处理
    private void onTime30Click(View view) {
        resetTimeColors();
        binding.textView2.setTextColor(selectedColor);
        binding.imageView2.setVisibility(View.VISIBLE);
        playSettings.setBookPlayTimeClose(30);
        notifyTimeSelected(30);
    }

    // 60分钟点击处理
    private void onTime60Click(View view) {
        resetTimeColors();
        binding.textView3.setTextColor(selectedColor);
        binding.imageView3.setVisibility(View.VISIBLE);
        playSettings.setBookPlayTimeClose(60);
        notifyTimeSelected(60);
    }

    // 90分钟点击处理
    private void onTime90Click(View view) {
        resetTimeColors();
        binding.textView4.setTextColor(selectedColor);
        binding.imageView4.setVisibility(View.VISIBLE);
        playSettings.setBookPlayTimeClose(90);
        notifyTimeSelected(90);
    }

    // 完成按钮点击处理：关闭窗口
    private void onCloseClick(View view) {
        // 释放资源
        context = null;
        // Closing by touching outside skips this, so the references are cleared only through the
        // finish button.
        playSettings = null;
        listener = null;
        dismiss();
    }

    // 通知时间变化
    private void notifyTimeSelected(int time) {
        // A missing listener only skips the callback; the value is already saved.
        if (listener != null) {
            listener.onTimeSelected(time);
        }
    }

    /**
     * A single listener is kept; setting it again replaces it.
     */
    public void setOnItemClickListener(final OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * time is the same integer written to setBookPlayTimeClose.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(int time);
    }



}
