/*
 * Shows a settings screen for book audio playback with three switches. Two of them mirror device
 * battery state: whether power-saving mode is on, and whether the app is exempt from battery
 * optimizations. The third stores whether playback continues in the background. Touch cannot
 * toggle the two battery switches; a press only opens the matching system screen, and
 * refreshBatteryState recomputes their state in initData and again in onResume. The third switch
 * is loaded from settings in initListeners and, on change, written back and pushed to
 * TtsFloatPlayer.
 */
package com.renrazo.jly.book.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kwad.sdk.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.book.presenter.ReaderBookPlayPresenter;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.databinding.ReaderBookPlaySettingActivityBinding;
import com.renrazo.jly.utils.PageStyle;

public class ReaderBookPlaySettingActivity extends BaseActivity<ReaderBookPlayPresenter> {

    private ReaderBookPlaySettingActivityBinding binding;

    /**
     * Mirrors switchThird and the stored play-in-background setting.
     */
    private boolean playInBackground;
    /**
     * True when the device is not in power-saving mode; set by refreshBatteryState and read by the
     * first switch's touch listener.
     */
    private boolean powerSaveOff;

    private Boolean isPowerSaveMode(Context ctx) {
        PowerManager pm = (PowerManager) ctx.getSystemService(POWER_SERVICE);
        if (pm != null) {
            return pm.isPowerSaveMode();
        }

        return false;
    }

    /**
     * Reads a vendor system setting where a value of 4 counts as power saving; if that setting
     * does not exist, the platform PowerManager check is used instead.
     */
    private Boolean isHuaweiPowerSaveMode(Context ctx) {
        try {
            int mode = Settings.System.getInt(ctx.getContentResolver(), "SmartModeStatus");
            // 华为省电模式
            return mode == 4;
        } catch (Settings.SettingNotFoundException e) {
            return isPowerSaveMode(ctx);
        }
    }

    private boolean isIgnoringBatteryOptimizations2() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        return pm.isIgnoringBatteryOptimizations(getPackageName());
    }

    /**
     * Uses the vendor setting only when Build.MANUFACTURER matches the checked name ignoring case,
     * so every other device goes straight to PowerManager.
     */
    public Boolean isPowerSaving(Context ctx) {
        if (Build.MANUFACTURER.equalsIgnoreCase("Huawei")) {
            return isHuaweiPowerSaveMode(ctx);
        } else {
            return isPowerSaveMode(ctx);
        }
    }

    private void requestIgnoreBatteryOptimizations() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * A switch is checked and disabled when its condition is already met. For example, with power
     * saving on, switchFirst is unchecked and enabled, so a press leads to the system screen;
     * switchSecond follows the same rule for the optimization exemption.
     */
    private void refreshBatteryState() {
        boolean isPowerSaving = !isPowerSaving(this);
        powerSaveOff = isPowerSaving;
        binding.switchFirst.setChecked(isPowerSaving);
        binding.switchFirst.setEnabled(!isPowerSaving);

        boolean isIgnoringBatteryOptimizations = isIgnoringBatteryOptimizations2();
        binding.switchSecond.setChecked(isIgnoringBatteryOptimizations);
        binding.switchSecond.setEnabled(!isIgnoringBatteryOptimizations);
    }

    /**
     * Persists the choice and tells TtsFloatPlayer whether to keep playing when audio focus is
     * lost.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        playInBackground = isChecked;
        settings.setBookPlaySametime(isChecked);
        TtsFloatPlayer.getInstance().setKeepPlayingOnFocusLoss(playInBackground);
        binding.switchThird.setChecked(playInBackground);
    }

    @Override
    protected int getLayoutId() {
        // Inflates through view binding and sets the content view here, returning -1 rather than a
        // layout id; the other hooks read binding, so they rely on this call having run first.
        binding = ReaderBookPlaySettingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return -1;
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        // The night and BG_4 page styles get the night theme; every other style gets the BG_0
        // theme.
        if (PageStyle.NIGHT == pageStyle || PageStyle.BG_4 == pageStyle) {
            setTheme(PageStyle.NIGHT.getThemeId());
        } else {
            setTheme(PageStyle.BG_0.getThemeId());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshBatteryState();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar color is resolved from the current theme's background attribute, with
        // dark status bar icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeAttrUtils.getThemeResourceId(this, R.attr.background))
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on return from the system battery screens, so the first two switches show any
        // change made there.
        refreshBatteryState();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onLoadComplete() {
        binding.switchThird.setOnCheckedChangeListener(this::onSwitchChanged);
        // Returning true consumes every touch, so the switch never toggles itself; only an
        // ACTION_DOWN while power saving is on opens the battery usage screen.
        binding.switchFirst.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!powerSaveOff) {
                        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                return true;
            }
        });

        // Same pattern: a press opens the exemption request only while the app is not yet exempt,
        // and the outcome appears through onResume.
        binding.switchSecond.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!isIgnoringBatteryOptimizations2()) {
                        requestIgnoreBatteryOptimizations();
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void initListeners() {
        // Loads the stored setting into the field and the switch; the change listener is attached
        // separately in onLoadComplete.
        playInBackground = settings.isBookPlaySametime();
        binding.switchThird.setChecked(playInBackground);
    }
}
