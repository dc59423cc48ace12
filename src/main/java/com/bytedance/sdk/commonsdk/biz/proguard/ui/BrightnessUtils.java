/*
 * Reads the system screen brightness and brightness mode from Settings.System, and overrides or
 * restores brightness for one activity window. Read failures are reported to CrashReport and
 * replaced by a default of 0 or false, so callers always get a value. setBrightness and
 * resetBrightness change only the window's LayoutParams and leave the system setting alone;
 * resetBrightness hands the window back to the system value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;

public class BrightnessUtils {
    public static int getSystemBrightness(Activity activity) {
        int systemBrightness = 0;
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            // getInt throws SettingNotFoundException when the key is absent, and the catch then
            // leaves the result at 0.
            systemBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return systemBrightness;
    }

    /**
     * Reads the same SCREEN_BRIGHTNESS key as getSystemBrightness, with the same fallback of 0.
     */
    public static int getSettingBrightness(Activity activity) {
        int systemBrightness = 0;
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            systemBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return systemBrightness;
    }


    /**
     * Both branches return the stored SCREEN_BRIGHTNESS value; the mode check only decides which
     * reader runs.
     */
    public static int getBrightness(Activity activity) {
        if (isAutoBrightness(activity)) {
            return getSystemBrightness(activity);
        } else {
            return getSettingBrightness(activity);
        }

    }

    public static boolean isAutoBrightness(Activity activity) {
        boolean automicBrightness = false;
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            // True only when the mode setting equals SCREEN_BRIGHTNESS_MODE_AUTOMATIC; a missing
            // setting leaves it false.
            automicBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) ==
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            CrashReport.postCatchedException(e);
        }
        return automicBrightness;
    }

    public static void setBrightness(Activity activity, int brightness) {

        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Maps a 0-255 level onto the 0.0-1.0 range used by window brightness, e.g. 128 gives
            // about 0.502 and 255 gives 1.0.
            lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
            Log.d("BrightnessUtils", "lp.screenBrightness == " + lp.screenBrightness);
            // The attributes must be set back on the window for the change to take effect; editing
            // lp alone does not apply it.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    public static void resetBrightness(Activity activity) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // A negative screenBrightness tells the window to follow the system brightness again.
            lp.screenBrightness = -1f;
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
