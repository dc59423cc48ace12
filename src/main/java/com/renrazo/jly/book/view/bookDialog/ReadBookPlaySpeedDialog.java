/*
 * Shows eight fixed playback speeds in a bottom sheet and highlights the one that is current.
 * initSpeedSelection reads the stored speed string from the activity's settings and marks the
 * matching row. Each option handler clears all rows, marks its own row, writes its speed string to
 * the settings unless the sync switch is on, and always passes that string to the listener. Text
 * view n, image view n and option layout n refer to the same speed, from 0.75 at 1 up to 3.0 at 8.
 * The finish button clears the references and closes the sheet.
 */
package com.renrazo.jly.book.view.bookDialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.databinding.ReadBookPlaySpeedDialogBinding;
import com.renrazo.jly.utils.PageStyle;

public class ReadBookPlaySpeedDialog extends BottomSheetDialog {

    private final ReadBookPlaySpeedDialogBinding binding;
    /**
     * The same settings object as the activity's, so each write here changes the activity's stored
     * speed directly.
     */
    private ReaderPrefs playSettings;

    private Context context;
    private OnSpeedSelectedListener listener;
    private int textColor; // 默认文字颜色（未选中状态）
    private int selectedColor; // 选中状态文字颜色（主题色）
    private boolean syncEnabled; // 为 true 时所选速度不保存到设置

    public ReadBookPlaySpeedDialog(@NonNull final Context context) {
        // The context must be a BaseActivity; the night reading background selects the first
        // dialog style.
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal() ? 2131820915 : 2131820914);
        this.context = context;
        this.binding = ReadBookPlaySpeedDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        this.playSettings = ((BaseActivity) context).settings;

        // initSpeedSelection must run first because it loads textColor and selectedColor; until
        // then both are 0.
        initSpeedSelection();
        bindClickListeners();
    }



    /**
     * 重置所有速度选项的颜色为默认状态
     */
    private void resetSpeedColors() {
        // Every row returns to textColor with its check image hidden, so at most one row shows as
        // selected after a handler highlights its own.
        binding.textView1.setTextColor(textColor);
        binding.imageView1.setVisibility(View.INVISIBLE);
        binding.textView2.setTextColor(textColor);
        binding.imageView2.setVisibility(View.INVISIBLE);
        binding.textView3.setTextColor(textColor);
        binding.imageView3.setVisibility(View.INVISIBLE);
        binding.textView4.setTextColor(textColor);
        binding.imageView4.setVisibility(View.INVISIBLE);
        binding.textView5.setTextColor(textColor);
        binding.imageView5.setVisibility(View.INVISIBLE);
        binding.textView6.setTextColor(textColor);
        binding.imageView6.setVisibility(View.INVISIBLE);
        binding.textView7.setTextColor(textColor);
        binding.imageView7.setVisibility(View.INVISIBLE);
        binding.textView8.setTextColor(textColor);
        binding.imageView8.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化速度选中状态
     */
    private void initSpeedSelection() {
        // Both colors are read from theme attributes of the dialog's context, so they follow the
        // style chosen in the constructor.
        this.textColor = ThemeAttrUtils.getThemeData(context, 2130904665);
        this.selectedColor = ThemeAttrUtils.getThemeData(context, 2130904326);
        resetSpeedColors();
        // 根据当前设置的速度，高亮对应的选项
        String currentSpeed = playSettings.getBookPlaySpeek();

        // A value that matches no case leaves every row unselected, and a null string makes the
        // switch throw NullPointerException.
        switch (currentSpeed) {
            case "0.75":
                binding.textView1.setTextColor(selectedColor);
                binding.imageView1.setVisibility(View.VISIBLE);
                break;
            case "1.0":
                binding.textView2.setTextColor(selectedColor);
                binding.imageView2.setVisibility(View.VISIBLE);
                break;
            case "1.25":
                binding.textView3.setTextColor(selectedColor);
                binding.imageView3.setVisibility(View.VISIBLE);
                break;
            case "1.5":
            // "1.50" is matched as well as "1.5" because onSpeed150Click stores "1.50".
            case "1.50":
                binding.textView4.setTextColor(selectedColor);
                binding.imageView4.setVisibility(View.VISIBLE);
                break;
            case "1.75":
                binding.textView5.setTextColor(selectedColor);
                binding.imageView5.setVisibility(View.VISIBLE);
                break;
            case "2.0":
                binding.textView6.setTextColor(selectedColor);
                binding.imageView6.setVisibility(View.VISIBLE);
                break;
            case "2.5":
                binding.textView7.setTextColor(selectedColor);
                binding.imageView7.setVisibility(View.VISIBLE);
                break;
            case "3.0":
                binding.textView8.setTextColor(selectedColor);
                binding.imageView8.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 绑定所有点击事件监听器
    private void bindClickListeners() {
        // 速度选择点击
        binding.optionLayout1.setOnClickListener(this::onSpeed075Click);
        // Each option layout n is wired to the handler that highlights text view n and image view
        // n.
        binding.optionLayout2.setOnClickListener(this::onSpeed100Click);
        binding.optionLayout3.setOnClickListener(this::onSpeed125Click);
        binding.optionLayout4.setOnClickListener(this::onSpeed150Click);
        binding.optionLayout5.setOnClickListener(this::onSpeed175Click);
        binding.optionLayout6.setOnClickListener(this::onSpeed200Click);
        binding.optionLayout7.setOnClickListener(this::onSpeed250Click);
        // The last speed row stores the string "3.0".
        binding.optionLayout8.setOnClickListener(this::onSpeed300Click);
        // 同步开关点击
        binding.speedSwitch.setOnClickListener(this::toggleSync);
        // 完成按钮点击
        binding.optionLayout9.setOnClickListener(this::onCloseClick);
    }

    // 0.75倍速点击处理
    private void onSpeed075Click(View view) {
        // Clears first so that only this row shows as selected.
        resetSpeedColors();
        binding.textView1.setTextColor(selectedColor);
        binding.imageView1.setVisibility(View.VISIBLE);
        // The listener is notified even when sync is on and nothing is saved.
        if (!syncEnabled) {
            playSettings.setBookPlaySpeek("0.75");
        }
        notifySpeedChanged("0.75");
    }
    // 1.0倍速点击处理
    private void onSpeed100Click(View view) {
        resetSpeedColors();
        binding.textView2.setTextColor(selectedColor);
        binding.imageView2.setVisibility(View.VISIBLE);
        if (!syncEnabled) {
            playSettings.setBookPlaySpeek("1.0");
        }
        notifySpeedChanged("1.0");
    }

    // 1.25倍速点击处理
    private void onSpeed125Click(View view) {
        resetSpeedColors();
        binding.textView3.setTextColor(selectedColor);
        binding.imageView3.setVisibility(View.VISIBLE);
        if (!syncEnabled) {
            playSettings.setBookPlaySpeek("1.25");
        }
        notifySpeedChanged("1.25");
    }
    // 1.50倍速点击处理
    private void onSpeed150Click(View view) {
        resetSpeedColors();
        binding.textView4.setTextColor(selectedColor);
        binding.imageView4.setVisibility(View.VISIBLE);
        if (!syncEnabled) {
            // This handler stores "1.50" with two decimals, unlike "1.5"; initSpeedSelection
            // accepts both forms.
            playSettings.setBookPlaySpeek("1.50");
        }
        notifySpeedChanged("1.50");
    }
    // 1.75倍速点击处理
    private void onSpeed175Click(View view) {
        resetSpeedColors();
        binding.textView5.setTextColor(selectedColor);
        binding.imageView5.setVisibility(View.VISIBLE);
        if (!syncEnabled) {
            playSettings.setBookPlaySpeek("1.75");
        }
        notifySpeedChanged("1.75");
    }
    // 2.0倍速点击处理
    private void onSpeed200Click(View view) {
        resetSpeedColors();
        binding.textView6.setTextColor(selectedColor);
        binding.imageView6.setVisibility(View.VISIBLE);
        if (!syncEnabled) {
            playSettings.setBookPlaySpeek("2.0");
        }
        notifySpeedChanged("2.0");
    }
    // 2.5倍速点击处理
    private void onSpeed250Click(View view) {
        resetSpeedColors();
        binding.textView7.setTextColor(selectedColor);
        binding.imageView7.setVisibility(View.VISIBLE);
        if (!syncEnabled) {
            playSettings.setBookPlaySpeek("2.5");
        }
        notifySpeedChanged("2.5");
    }
    // 3.0倍速点击处理
    private void onSpeed300Click(View view) {
        resetSpeedColors();
        binding.textView8.setTextColor(selectedColor);
        binding.imageView8.setVisibility(View.VISIBLE);
        if (!syncEnabled) {
            playSettings.setBookPlaySpeek("3.0");
        }
        notifySpeedChanged("3.0");
    }

    // 同步开关点击处理：切换同步状态
    private void toggleSync(View view) {
        // The switch starts off for each new dialog, and its state is never written to the
        // settings.
        syncEnabled = !syncEnabled;
    }

    // 完成按钮点击处理：关闭窗口
    private void onCloseClick(View view) {
        // 释放资源
        context = null;
        // Only the finish button clears these; closing by touching outside keeps them.
        playSettings = null;
        listener = null;
        dismiss();
    }

    // 通知速度变化
    private void notifySpeedChanged(String speed) {
        // Nothing is sent when no listener is set, but the speed was already saved above when sync
        // is off.
        if (listener != null) {
            listener.onSuccess(speed);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnItemClickListener(final OnSpeedSelectedListener listener) {
        this.listener = listener;
    }
    /**
     * speed is the exact string chosen, for example "1.50" or "2.0".
     */
    public interface OnSpeedSelectedListener {
        void onSuccess(String speed);
    }
}
