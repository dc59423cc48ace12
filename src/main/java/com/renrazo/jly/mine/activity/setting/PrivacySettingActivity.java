/*
 * Privacy screen that shows whether storage and camera permissions are granted, and keeps four
 * switches in line with the settingsManager values for shake, recommend-book, personalized-ad and
 * programmatic-ad. Permission labels and switch states are recomputed from the system and from
 * settingsManager on every onResume, so changes made elsewhere show when the user returns. Tapping
 * a permission row passes that permission to C.h, and touching a switch flips the stored value and
 * the switch together.
 */
package com.renrazo.jly.mine.activity.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.hjq.permissions.C;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.utils.PageStyle;
import com.tencent.bugly.crashreport.CrashReport;

public class PrivacySettingActivity extends BaseActivity<SimplePresenter> {

    /**
     * 权限外观
     */
    private View storagePermissionRow;

    private TextView storageStatusText;

    private View cameraPermissionRow;

    private TextView cameraStatusText;

    /**
     * 第一个开关
     */
    private SwitchCompat firstToggle;
    /**
     * 第二个开关
     */
    private SwitchCompat secondToggle;
    /**
     * 第三个开关
     */
    private SwitchCompat thirdToggle;
    /**
     * 第四个开关
     */
    private SwitchCompat fourthToggle;

    /**
     * Assigned from the inherited settings field in initData; refreshPermissionStates and the
     * touch listeners both read it.
     */
    private ReaderPrefs settingsManager;


    /**
     * Each permission label and each switch is updated in its own try block, so a failure in one
     * is reported to CrashReport and the remaining rows are still refreshed.
     */
    private void refreshPermissionStates() {

        try {
            // A granted permission reads 已开启; any other result, such as a denied or
            // never-requested permission, reads 去设置.
            if (isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                storageStatusText.setText("已开启");
            } else {
                storageStatusText.setText("去设置");
            }
        } catch (Exception ex) {
            CrashReport.postCatchedException(ex);
        }
        try {
            if (isPermissionGranted(this, Manifest.permission.CAMERA)) {
                cameraStatusText.setText("已开启");
            } else {
                cameraStatusText.setText("去设置");
            }
        } catch (Exception ex) {
            CrashReport.postCatchedException(ex);
        }
        try {
            // The four switches mirror settingsManager.isShakeSetting(), u(), n() and o(); the switches' own
            // checked state is never read back.
            if (settingsManager.isShakeSetting()) {
                firstToggle.setChecked(true);
            } else {
                firstToggle.setChecked(false);
            }
        } catch (Exception ex) {
            CrashReport.postCatchedException(ex);
        }
        try {
            if (settingsManager.isRecommendBookSetting()) {
                secondToggle.setChecked(true);
            } else {
                secondToggle.setChecked(false);
            }
        } catch (Exception ex) {
            CrashReport.postCatchedException(ex);
        }
        try {
            if (settingsManager.isPersonalizedAdSetting()) {
                thirdToggle.setChecked(true);
            } else {
                thirdToggle.setChecked(false);
            }
        } catch (Exception ex) {
            CrashReport.postCatchedException(ex);
        }
        try {
            if (settingsManager.isProgrammaticAdSetting()) {
                fourthToggle.setChecked(true);
            } else {
                fourthToggle.setChecked(false);
            }
        } catch (Exception ex) {
            CrashReport.postCatchedException(ex);
        }
    }


    public static boolean isPermissionGranted(Activity activity, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED, so this returns true only for a granted
        // permission.
        return ContextCompat.checkSelfPermission(activity, permission) == 0;
    }

    /**
     * 【储存权限】行点击事件
     */
    private void onStoragePermissionClick(View view) {
        try {
            // Any exception from C.h is reported to CrashReport instead of leaving this click
            // handler.
            C.h(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        } catch (Exception ex) {
            CrashReport.postCatchedException(ex);
        }
    }

    /**
     * 【相机权限】行点击事件
     */
    private void onCameraPermissionClick(View view) {
        try {
            C.h(this, Manifest.permission.CAMERA);
        } catch (Exception ex) {
            CrashReport.postCatchedException(ex);
        }
    }


  
    @Override
    protected void applyTheme() {
        super.applyTheme();
        // The NIGHT and BG_4 styles both get the night theme; every other page style falls back to
        // the BG_0 theme, which replaces whatever theme super.applyTheme set.
        if (PageStyle.NIGHT == this.pageStyle
                || PageStyle.BG_4 == this.pageStyle) {
            setTheme(PageStyle.NIGHT.getThemeId());
        } else {
            setTheme(PageStyle.BG_0.getThemeId());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rechecking here, and not only at creation, lets the labels follow a permission granted
        // or revoked while the screen was in the background, for example after a visit to system
        // settings.
        refreshPermissionStates();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onLoadComplete() {
        this.storagePermissionRow.setOnClickListener(this::onStoragePermissionClick);
        this.cameraPermissionRow.setOnClickListener(this::onCameraPermissionClick);
        // 【第一个开关】设置参数
        firstToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On ACTION_DOWN the new state is the inverse of the stored value from
                // settingsManager.isShakeSetting(), written to both the switch and settingsManager through N.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (settingsManager.isShakeSetting()) {
                        firstToggle.setChecked(false); // 设置 SwitchCompat 为不选中状态
                        settingsManager.setShakeSetting(false);
                    } else {
                        firstToggle.setChecked(true); // 设置 SwitchCompat 为选中状态
                        settingsManager.setShakeSetting(true);

                    }
                }
                // Returning true consumes every touch event, so the switch's own tap handling
                // never runs and only the ACTION_DOWN branch changes its state. A drag or long
                // press still flips it once, on the press.
                return true;
            }
        });
        // 【第二个开关】设置参数
        secondToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same pattern for isRecommendBookSetting: the stored value decides the new state,
                // and the switch and the preference are set together.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (settingsManager.isRecommendBookSetting()) {
                        secondToggle.setChecked(false); // 设置 SwitchCompat 为不选中状态
                        settingsManager.setRecommendBookSetting(false);
                    } else {
                        secondToggle.setChecked(true); // 设置 SwitchCompat 为选中状态
                        settingsManager.setRecommendBookSetting(true);

                    }
                }
                return true;
            }
        });
        // 【第三个开关】设置参数
        thirdToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same pattern for isPersonalizedAdSetting.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (settingsManager.isPersonalizedAdSetting()) {
                        thirdToggle.setChecked(false); // 设置 SwitchCompat 为不选中状态
                        settingsManager.setPersonalizedAdSetting(false);
                    } else {
                        thirdToggle.setChecked(true); // 设置 SwitchCompat 为选中状态
                        settingsManager.setPersonalizedAdSetting(true);

                    }
                }
                return true;
            }
        });
        // 【第四个开关】设置参数
        fourthToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same pattern for isProgrammaticAdSetting.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (settingsManager.isProgrammaticAdSetting()) {
                        fourthToggle.setChecked(false); // 设置 SwitchCompat 为不选中状态
                        settingsManager.setProgrammaticAdSetting(false);
                    } else {
                        fourthToggle.setChecked(true); // 设置 SwitchCompat 为选中状态
                        settingsManager.setProgrammaticAdSetting(true);

                    }
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_setting;
    }

    @Override
    protected void initListeners() {
        // onLoadComplete attaches listeners to these fields and refreshPermissionStates writes to
        // them, so both rely on this having run first.
        this.storagePermissionRow = findViewById(R.id.storage_permission_item);
        this.storageStatusText = findViewById(R.id.tv_storage_status);
        this.cameraPermissionRow = findViewById(R.id.camera_permission_item);
        this.cameraStatusText = findViewById(R.id.tv_camera_status);
        this.firstToggle = findViewById(R.id.first_toggle);
        this.secondToggle = findViewById(R.id.second_toggle);
        this.thirdToggle = findViewById(R.id.third_toggle);
        this.fourthToggle = findViewById(R.id.fourth_toggle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // settings is inherited; copying it here is what makes settingsManager non-null for the
        // refresh and the switch listeners.
        this.settingsManager = settings;
    }
}
