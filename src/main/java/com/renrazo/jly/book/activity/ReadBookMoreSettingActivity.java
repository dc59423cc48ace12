package com.renrazo.jly.book.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.settings.SettingStringHandlerU;
import com.bytedance.sdk.commonsdk.biz.proguard.settings.SettingStringHandlerD;
import com.bytedance.sdk.commonsdk.biz.proguard.settings.SettingStringHandlerM;
import com.bytedance.sdk.commonsdk.biz.proguard.settings.SettingStringHandlerP;
import com.hjq.permissions.C;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.utils.PageMode;
import com.renrazo.jly.utils.PageStyle;

import java.util.List;

/**
 * Reader settings screen in which each control reads its value from settings in initData and
 * writes it back on the user's action. The switches and progress radios follow one pattern: update
 * a boolean field, persist it, and mirror it on the view. The four screen-timeout radios ignore
 * ordinary clicks; a touch calls requestWriteSettings with an option of 1 to 4, which writes the
 * system SCREEN_OFF_TIMEOUT once WRITE_SETTINGS is granted. A matching select method then records
 * the mode, and code outside the class reaches it through the public static forward methods. Line
 * spacing is a RadioGroup mapped to fixed multipliers.
 */
public class ReadBookMoreSettingActivity extends BaseActivity<SimplePresenter> {
    /**
     * Found in initListeners; onLoadComplete needs it already set, since tapping it leaves the
     * screen.
     */
    private View rootView;

    /**
     * 1 means 5 minutes, 2 means 10 minutes, 3 means keep the screen on and 4 means system
     * default; initData shows any other stored value as system.
     */
    private int lockScreenMode;
    private boolean isProgressByPage;
    private boolean isContentProgressByPage;
    private boolean isVolumeTurnPage;
    private boolean isReaderBottomTextTips;
    private boolean isReaderBottomTips;
    private boolean isLeftHand;
    private boolean isAutoAddBookShelf;
    private boolean isLastReaderHistory;
    private boolean isReaderGoldTips;
    private boolean isAutoTheme;
    private boolean isShowSystemBar;
    /**
     * Read only in initData, to derive isLeftHand.
     */
    private PageMode pageMode;

    @BindView(R.id.progressPage)
    RadioButton progressPage;
    @BindView(R.id.progressChapter)
    RadioButton progressChapter;
    @BindView(R.id.contentPageProgressPage)
    RadioButton contentPageProgressPage;
    @BindView(R.id.contentPageProgressChapter)
    RadioButton contentPageProgressChapter;
    @BindView(R.id.volumeTurnPage)
    SwitchCompat volumeTurnPage;
    @BindView(R.id.leftHander)
    SwitchCompat leftHander;
    @BindView(R.id.autoAddBookShelf)
    SwitchCompat autoAddBookShelf;
    @BindView(R.id.readerBottomTextTips)
    SwitchCompat readerBottomTextTips;
    @BindView(R.id.lastReaderHistory)
    SwitchCompat lastReaderHistory;
    @BindView(R.id.readerBottomTips)
    SwitchCompat readerBottomTips;
    @BindView(R.id.autoTheme)
    SwitchCompat autoTheme;
    @BindView(R.id.readerGoldTips)
    SwitchCompat readerGoldTips;

    @BindView(R.id.showSystemBar)
    SwitchCompat showSystemBar;
    @BindView(R.id.lockScreen5)
    RadioButton lockScreen5;
    @BindView(R.id.lockScreen10)
    RadioButton lockScreen10;
    @BindView(R.id.lockScreenKeep)
    RadioButton lockScreenKeep;
    @BindView(R.id.lockScreenSystem)
    RadioButton lockScreenSystem;
    @BindView(R.id.setting_line_spacing)
    RadioGroup settingLineSpacing;
    @BindView(R.id.spacing_big)
    RadioButton spacingBig;
    @BindView(R.id.spacing_middle)
    RadioButton spacingMiddle;
    @BindView(R.id.spacing_small)
    RadioButton spacingSmall;
    @BindView(R.id.spacing_system)
    RadioButton spacingSystem;


    @Override
    protected void applyTheme() {
        super.applyTheme();
        PageStyle pageStyle = PageStyle.NIGHT;
        // The night theme applies for both NIGHT and BG_4; every other page style gets BG_0's
        // theme.
        if (pageStyle == this.pageStyle || PageStyle.BG_4 == this.pageStyle) {
            setTheme(pageStyle.getThemeId());
        } else {
            setTheme(PageStyle.BG_0.getThemeId());
        }
    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    private void toggleVolumeTurnPage(View view) {
        // The field, not the switch, is the source of truth. Flipping it, persisting it and then
        // setChecked keeps all three in step; the other toggles below repeat this pattern.
        isVolumeTurnPage = !isVolumeTurnPage;
        settings.setVolumeTurnPage(isVolumeTurnPage);
        volumeTurnPage.setChecked(isVolumeTurnPage);
    }

    private void toggleLeftHand(View view) {
        isLeftHand = !isLeftHand;
        // Read mode is stored as a PageMode ordinal, so switching left-hand off always sets COVER,
        // whatever mode preceded left-hand.
        settings.setReadMode(isLeftHand ? PageMode.LEFT_HAND.ordinal() : PageMode.COVER.ordinal());
        leftHander.setChecked(isLeftHand);
    }

    private void toggleAutoAddBookShelf(View view) {
        isAutoAddBookShelf = !isAutoAddBookShelf;
        settings.setAutoAddBookShelf(isAutoAddBookShelf);
        autoAddBookShelf.setChecked(isAutoAddBookShelf);
    }

    private void toggleReaderBottomTextTips(View view) {
        isReaderBottomTextTips = !isReaderBottomTextTips;
        settings.setBottomTextTips(isReaderBottomTextTips);
        readerBottomTextTips.setChecked(isReaderBottomTextTips);
    }

    private void toggleReaderBottomTips(View view) {
        isReaderBottomTips = !isReaderBottomTips;
        settings.setBottomTips(isReaderBottomTips);
        readerBottomTips.setChecked(isReaderBottomTips);
    }

    private void toggleLastReaderHistory(View view) {
        isLastReaderHistory = !isLastReaderHistory;
        settings.setAppStartOpenReaderHistory(isLastReaderHistory);
        lastReaderHistory.setChecked(isLastReaderHistory);
    }

    private void toggleReaderGoldTips(View view) {
        isReaderGoldTips = !isReaderGoldTips;
        settings.setTopGoldTips(isReaderGoldTips);
        readerGoldTips.setChecked(isReaderGoldTips);
    }

    private void toggleAutoTheme(View view) {
        isAutoTheme = !isAutoTheme;
        settings.setAutoTheme(isAutoTheme);
        autoTheme.setChecked(isAutoTheme);
    }

    private void toggleShowSystemBar(View view) {
        isShowSystemBar = !isShowSystemBar;
        settings.setShowSystemBar(isShowSystemBar);
        showSystemBar.setChecked(isShowSystemBar);
    }

    private void selectProgressPage(View view) {
        // Page and chapter form a pair that shares one boolean; only the tapped radio is set
        // checked.
        isProgressByPage = true;
        settings.setProgressPage(isProgressByPage);
        progressPage.setChecked(isProgressByPage);
    }

    private void selectProgressChapter(View view) {
        isProgressByPage = false;
        settings.setProgressPage(isProgressByPage);
        // isProgressByPage is false here, so the chapter radio is checked with a literal true.
        progressChapter.setChecked(true);
    }

    private void selectContentProgressPage(View view) {
        isContentProgressByPage = true;
        settings.setContentProgressPage(isContentProgressByPage);
        contentPageProgressPage.setChecked(isContentProgressByPage);
    }

    private void selectContentProgressChapter(View view) {
        isContentProgressByPage = false;
        settings.setContentProgressPage(isContentProgressByPage);
        contentPageProgressChapter.setChecked(true);
    }

    /**
     * The String argument is unused. This runs after a timeout write and only then marks the radio
     * checked.
     */
    private void selectLockScreen5(String s) {
        lockScreenMode = 1;
        settings.setLockScreenState(lockScreenMode);
        lockScreen5.setChecked(true);
    }

    /**
     * Returning true consumes the whole gesture, so the radio never checks itself. Only
     * ACTION_DOWN starts the request; move and up events do nothing.
     */
    private boolean onLockScreen5Touch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Option 1 writes the 5-minute timeout; the handler object is passed as the callback.
            requestWriteSettings(1, new SettingStringHandlerP(this));
        }
        return true;
    }

    private void selectLockScreen10(String s) {
        lockScreenMode = 2;
        settings.setLockScreenState(lockScreenMode);
        lockScreen10.setChecked(true);
    }

    private boolean onLockScreen10Touch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            requestWriteSettings(2, new SettingStringHandlerM(this));
        }
        return true;
    }

    private void selectLockScreenKeep(String s) {
        lockScreenMode = 3;
        settings.setLockScreenState(lockScreenMode);
        lockScreenKeep.setChecked(true);
    }

    private boolean onLockScreenKeepTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            requestWriteSettings(3, new SettingStringHandlerU(this));
        }
        return true;
    }

    private void selectLockScreenSystem(String s) {
        lockScreenMode = 4;
        settings.setLockScreenState(lockScreenMode);
        lockScreenSystem.setChecked(true);
    }

    private boolean onLockScreenSystemTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            requestWriteSettings(4, new SettingStringHandlerD(this));
        }
        return true;
    }

    /**
     * Public static entry points that run the private select methods for callers outside this
     * class.
     */
    public static void forwardLockScreen10(ReadBookMoreSettingActivity activity, String s) {
        activity.selectLockScreen10(s);
    }

    public static void forwardLockScreen5(ReadBookMoreSettingActivity activity, String s) {
        activity.selectLockScreen5(s);
    }

    public static void forwardLockScreenKeep(ReadBookMoreSettingActivity activity, String s) {
        activity.selectLockScreenKeep(s);
    }

    public static void forwardLockScreenSystem(ReadBookMoreSettingActivity activity, String s) {
        activity.selectLockScreenSystem(s);
    }

    /**
     * Hands the denied list to C.i and closes the dialog.
     */
    private static void onPermissionConfirmed(Context context, List<String> permissions, ConfirmDialog dialog, View view) {
        C.i(context, permissions);
        dialog.cancel();
    }

    private static void onDialogCancel(ConfirmDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Asks for consent before the system settings screen is involved; cancelling only closes the
     * dialog, and nothing is written.
     */
    private void showScreenOffPermissionDialog(Context context, List<String> permissions) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("“书香阅读提示”需要使用系统设置权限，修改您的屏保时间，您是否同意？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("同意");
        dialog.messageView.setGravity(Gravity.LEFT);
        dialog.confirmButton.setOnClickListener(v -> onPermissionConfirmed(context, permissions, dialog, v));
        dialog.cancelButton.setOnClickListener(v -> onDialogCancel(dialog, v));
        dialog.show();
    }

    /**
     * 申请系统设置权限，授权后写入息屏时间
     */
    private void requestWriteSettings(final int option, final ResultCallback<String> callback) {
        // option picks the timeout written once WRITE_SETTINGS is held. 1 writes 300000 ms (5 × 60
        // × 1000), 2 writes 600000 ms, 3 writes Integer.MAX_VALUE. Anything else, including 4,
        // writes back the device's own value, kept when the first of them replaced it.
        C.j(this)
                .b(new IPermissionInterceptor() {
                    // Shows the consent dialog in place of the request this interceptor is handed;
                    // chain is not called.
                    @Override
                    public void onRequestPermissions(@NonNull Activity activity,
                                                     @NonNull List<String> denied,
                                                     @Nullable OnPermissionCallback chain) {
                        showScreenOffPermissionDialog(ReadBookMoreSettingActivity.this, denied);
                    }
                })
                .d(android.Manifest.permission.WRITE_SETTINGS)
                .e(new OnPermissionCallback() {
                    @Override
                    public void onDenied(@NonNull List<String> deniedList, boolean never) {
                        // Only a permanent refusal brings the dialog back; an ordinary denial
                        // leaves everything unchanged.
                        if (never) {
                            showScreenOffPermissionDialog(ReadBookMoreSettingActivity.this, deniedList);
                        }
                    }

                    @Override
                    public void onGranted(@NonNull List<String> grantedList, boolean all) {

                        // Nothing is written unless all requested permissions were granted.
                        if (all) {
                            // The device's timeout is saved only when leaving system mode for a
                            // fixed one. Example: the device is at 60000 and mode is 4; picking 10
                            // minutes saves 60000 and then writes 600000. Moving from 5 to 10
                            // minutes saves nothing, so the first saved value stays.
                            if (lockScreenMode == 4 && option >= 1 && option <= 3) {
                                // 30000 is used when the setting does not exist.
                                settings.setSystemScreenOffTimeout(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000));
                            }
                            switch (option) {
                                case 0:
                                default:
                                    try {
                                        // Writes back the device's own timeout, or the current one
                                        // if the reader never changed it. A missing setting is
                                        // reported as an error.
                                        int time = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
                                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, settings.getSystemScreenOffTimeout(time));
                                        callback.onSuccess(null);
                                    } catch (Settings.SettingNotFoundException e) {
                                        callback.onError(null);
                                    }
                                    break;
                                case 1://5min
                                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
                                    callback.onSuccess(null);
                                    break;
                                case 2://10min
                                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
                                    callback.onSuccess(null);
                                    break;
                                case 3://keep
                                    // Integer.MAX_VALUE serves as the largest timeout, so the
                                    // screen stays on in practice.
                                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, Integer.MAX_VALUE);
                                    callback.onSuccess(null);
                                    break;
                            }
                        }
                    }
                });
    }


    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void onLoadComplete() {
        super.onLoadComplete();
        rootView.setOnClickListener(this::onBackClick);
        volumeTurnPage.setOnClickListener(this::toggleVolumeTurnPage);
        leftHander.setOnClickListener(this::toggleLeftHand);
        autoAddBookShelf.setOnClickListener(this::toggleAutoAddBookShelf);
        readerBottomTextTips.setOnClickListener(this::toggleReaderBottomTextTips);
        readerBottomTips.setOnClickListener(this::toggleReaderBottomTips);
        showSystemBar.setOnClickListener(this::toggleShowSystemBar);
        autoTheme.setOnClickListener(this::toggleAutoTheme);
        readerGoldTips.setOnClickListener(this::toggleReaderGoldTips);
        lastReaderHistory.setOnClickListener(this::toggleLastReaderHistory);
        progressPage.setOnClickListener(this::selectProgressPage);
        progressChapter.setOnClickListener(this::selectProgressChapter);
        contentPageProgressPage.setOnClickListener(this::selectContentProgressPage);
        contentPageProgressChapter.setOnClickListener(this::selectContentProgressChapter);

        // Clicks are off and the touch listeners decide, so a radio changes only after the timeout
        // write succeeds.
        lockScreen5.setClickable(false);
        lockScreen5.setOnTouchListener(this::onLockScreen5Touch);
        lockScreen10.setClickable(false);
        lockScreen10.setOnTouchListener(this::onLockScreen10Touch);
        lockScreenKeep.setClickable(false);
        lockScreenKeep.setOnTouchListener(this::onLockScreenKeepTouch);
        lockScreenSystem.setClickable(false);
        lockScreenSystem.setOnTouchListener(this::onLockScreenSystemTouch);

        settingLineSpacing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 1.2 is used for the system option and for any unknown id.
                float size = 1.2f;
                switch (checkedId) {
                    case R.id.spacing_big:
                        size = 1.6f;
                        break;
                    case R.id.spacing_middle:
                        size = 1.4f;
                        break;
                    case R.id.spacing_small:
                        size = 1.0f;
                        break;
                    case R.id.spacing_system:
                    default:
                        break;
                }
                // Each change of the checked radio writes the multiplier straight away.
                settings.setTextInterval(size);
            }
        });
    }

    @Override
    protected void initListeners() {
        rootView = findViewById(R.id.rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void hideErrorView() {
        super.hideErrorView();
    }

    @Override
    protected void initData(Bundle bundle) {
        // The stored read mode must be a valid PageMode ordinal; any other index throws.
        this.pageMode = PageMode.values()[settings.getReadMode()];
        this.isVolumeTurnPage = settings.isVolumeTurnPage();
        volumeTurnPage.setChecked(this.isVolumeTurnPage);
        // Only LEFT_HAND counts as left-hand; every other mode shows the switch off.
        this.isLeftHand = pageMode == PageMode.LEFT_HAND;
        leftHander.setChecked(this.isLeftHand);
        this.isLastReaderHistory = settings.isAppStartOpenReaderHistory();
        lastReaderHistory.setChecked(this.isLastReaderHistory);
        this.isReaderGoldTips = settings.isTopGoldTips();
        readerGoldTips.setChecked(this.isReaderGoldTips);
        this.isAutoAddBookShelf = settings.isAutoAddBookShelf();
        autoAddBookShelf.setChecked(this.isAutoAddBookShelf);
        this.isReaderBottomTextTips = settings.isBottomTextTips();
        readerBottomTextTips.setChecked(this.isReaderBottomTextTips);
        this.isReaderBottomTips = settings.isBottomTips();
        readerBottomTips.setChecked(this.isReaderBottomTips);
        this.isShowSystemBar = settings.isShowSystemBar();
        showSystemBar.setChecked(this.isShowSystemBar);
        this.isAutoTheme = settings.isAutoTheme();
        autoTheme.setChecked(this.isAutoTheme);
        this.isProgressByPage = settings.isProgressPage();

        // Exactly one radio of each pair is checked, chosen by the stored boolean.
        if (this.isProgressByPage) {
            progressPage.setChecked(true);
        } else {
            progressChapter.setChecked(true);
        }
        this.isContentProgressByPage = settings.isContentProgressPage();
        if (this.isContentProgressByPage) {
            contentPageProgressPage.setChecked(true);
        } else {
            contentPageProgressChapter.setChecked(true);
        }
        this.lockScreenMode = settings.getLockScreenState();
        if (lockScreenMode == 1) {
            lockScreen5.setChecked(true);
        } else if (lockScreenMode == 2) {
            lockScreen10.setChecked(true);
        } else if (lockScreenMode == 3) {
            lockScreenKeep.setChecked(true);
        } else {
            lockScreenSystem.setChecked(true);
        }

        // Exact float comparison against the values the listener writes. A stored 1.2 (system) or
        // any other value such as 1.3 checks the system radio.
        float lineSpacing = settings.getTextInterval();
        if (lineSpacing == 1.0f) {
            spacingSmall.setChecked(true);
        } else if (lineSpacing == 1.4f) {
            spacingMiddle.setChecked(true);
        } else if (lineSpacing == 1.6f) {
            spacingBig.setChecked(true);
        } else {
            spacingSystem.setChecked(true);
        }
    }
}
