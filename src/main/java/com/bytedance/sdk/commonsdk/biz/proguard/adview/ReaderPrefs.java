/*
 * Keeps the reader's settings and a few app-wide switches in one process-wide object. Each getter
 * reads a fixed key from a SharedPrefsCache built from the context of the first getInstance call,
 * passing a default. Each setter writes the same key back. A getter and its setter pair up only by
 * repeating the same literal key, so renaming one side alone makes the getter fall back to its
 * default. The fields ready and index live only in memory and are never written to the cache.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.content.Context;
import android.util.TypedValue;

public class ReaderPrefs {
    /**
     * Volatile so that a thread which sees a non-null instance in the unlocked check of
     * getInstance also sees the fields the constructor set.
     */
    private static volatile ReaderPrefs instance;
    /**
     * Kept only to read display metrics for the default of getBookPlayY.
     */
    private final Context context;
    private final SharedPrefsCache prefs;

    /**
     * Private so that getInstance is the only way to create one; the cache is built once here, so
     * every getter and setter goes through the same SharedPrefsCache object.
     */
    private ReaderPrefs(Context context) {
        this.context = context;
        this.prefs = SharedPrefsCache.of(context);
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two threads that both passed the first check from each building an object. Only
     * the context from the first call is kept; later calls return the same object whatever context
     * they pass.
     */
    public static ReaderPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (ReaderPrefs.class) {
                if (instance == null) {
                    instance = new ReaderPrefs(context);
                }
            }
        }
        return instance;
    }

    /**
     * In-memory flag, not stored through prefs, so it reads false again whenever the process
     * starts anew.
     */
    private boolean ready = false;
    /**
     * In-memory counterpart of ready, starting at 0 in each process.
     */
    private int index = 0;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Falls back to 5 while unset; getLastBg uses the same 5, so both read alike until one of them
     * is written.
     */
    public int getReadBg() {
        return prefs.getInt("shared_read_bg", 5);
    }

    public void setReadBg(int first) {
        prefs.putInt("shared_read_bg", first);
    }

    /**
     * Separate key from shared_read_bg, so storing the current background leaves this value
     * unchanged; each one has to be written on its own.
     */
    public int getLastBg() {
        return prefs.getInt("shared_read_last_bg", 5);
    }

    public void setLastBg(int last) {
        prefs.putInt("shared_read_last_bg", last);
    }


    public boolean isNightMode() {
        return prefs.getBooleanOrDefault("shared_night_mode", false);
    }

    public void setNightMode(boolean enable) {
        prefs.putBoolean("shared_night_mode", enable);
    }

    /**
     * Defaults to 1 while unset.
     */
    public int getReadMode() {
        return prefs.getInt("shared_read_mode", 1);
    }

    public void setReadMode(int mode) {
        prefs.putInt("shared_read_mode", mode);
    }

    // 阅读器亮度
    public void setBrightness(int brightness) {
        // Writes the same key getBrightness reads, so after any call getBrightness stops returning
        // -1 unless -1 itself was passed.
        prefs.putInt("shared_read_brightness", brightness);
    }

    /**
     * -1 until a brightness is stored (the window's "follow the system" value).
     */
    public int getBrightness() {
        return prefs.getInt("shared_read_brightness", -1);
    }

    public boolean isBrightnessAuto() {
        return prefs.getBooleanOrDefault("shared_read_is_brightness_auto", false);
    }

    public boolean isAutoTheme() {
        return prefs.getBooleanOrDefault("shared_read_auto_theme", false);
    }

    public boolean isFirstInstall() {
        // Defaults to true, so a fresh install reads true until setFirstInstall(false) is stored.
        return prefs.getBooleanOrDefault("shared_read_first_install", true);
    }

    public void setFirstInstall(boolean first) {
        prefs.putBoolean("shared_read_first_install", first);
    }

    public boolean isFullScreen() {
        return prefs.getBooleanOrDefault("shared_read_full_screen", false);
    }

    public boolean isTextDefault() {
        return prefs.getBooleanOrDefault("shared_read_text_default", false);
    }

    public int getTextSize() {
        // Defaults to 24; the stored number is whatever setTextSize received, with no range check
        // on either side.
        return prefs.getInt("shared_read_text_size", 24);
    }

    public void setTextSize(int textSize) {
        prefs.putInt("shared_read_text_size", textSize);
    }

    public float getTextInterval() {
        // Float setting, 1.2f until setTextInterval stores another value; no bounds are applied
        // here.
        return prefs.getFloat("shared_read_text_interval", 1.2f);
    }

    public void setTextInterval(float textInterval) {
        prefs.putFloat("shared_read_text_interval", textInterval);
    }

    public boolean isProtectionEye() {
        return prefs.getBooleanOrDefault("shared_read_is_protection_eye", false);
    }

    public void setProtectionEye(boolean onOff) {
        prefs.putBoolean("shared_read_is_protection_eye", onOff);
    }

    public boolean isShowSystemBar() {
        return prefs.getBooleanOrDefault("shared_read_show_system_bar", false);
    }

    public void setShowSystemBar(boolean show) {
        prefs.putBoolean("shared_read_show_system_bar", show);
    }

    public boolean isContentProgressPage() {
        return prefs.getBooleanOrDefault("shared_read_content_progress_page", false);
    }

    public void setContentProgressPage(boolean contentProgressPage) {
        prefs.putBoolean("shared_read_content_progress_page", contentProgressPage);
    }

    public boolean isProgressPage() {
        return prefs.getBooleanOrDefault("shared_read_progress_page", false);
    }

    public boolean isBottomTextTips() {
        // The three tip switches here are on (true) until their setters store false.
        return prefs.getBooleanOrDefault("shared_read_bottom_text_tips", true);
    }

    public boolean isBottomTips() {
        return prefs.getBooleanOrDefault("shared_read_bottom_tips", true);
    }

    public boolean isTopGoldTips() {
        return prefs.getBooleanOrDefault("shared_read_top_gold_tips", true);
    }

    public void setBottomTextTips(boolean show) {
        prefs.putBoolean("shared_read_bottom_text_tips", show);
    }

    public void setBottomTips(boolean show) {
        prefs.putBoolean("shared_read_bottom_tips", show);
    }

    public void setTopGoldTips(boolean show) {
        prefs.putBoolean("shared_read_top_gold_tips", show);
    }

    public int getLockScreenState() {
        // Defaults to 4 while unset.
        return prefs.getInt("shared_read_lock_screen_state", 4);
    }

    public void setLockScreenState(int state) {
        prefs.putInt("shared_read_lock_screen_state", state);
    }

    /** The device's own screen-off timeout, kept when the reader first sets one; def until then. */
    public int getSystemScreenOffTimeout(int def) {
        return prefs.getInt("shared_read_system_screen_off_timeout", def);
    }

    public void setSystemScreenOffTimeout(int timeout) {
        prefs.putInt("shared_read_system_screen_off_timeout", timeout);
    }

    public boolean isShakeSetting() {
        return prefs.getBooleanOrDefault("shared_shake_setting", true);
    }

    public void setShakeSetting(boolean onOff) {
        prefs.putBoolean("shared_shake_setting", onOff);
    }

    public boolean isAppStartOpenReaderHistory() {
        return prefs.getBooleanOrDefault("shared_read_appstart_open_reader_history", true);
    }

    public void setAppStartOpenReaderHistory(boolean onOff) {
        prefs.putBoolean("shared_read_appstart_open_reader_history", onOff);
    }

    public boolean isRecommendBookSetting() {
        return prefs.getBooleanOrDefault("shared_recommend_book_setting", true);
    }

    public void setRecommendBookSetting(boolean onOff) {
        prefs.putBoolean("shared_recommend_book_setting", onOff);
    }

    public boolean isPersonalizedAdSetting() {
        // This key is upper case while the others are lower case; keys match exactly, so any other
        // reader of this setting must use the same spelling.
        return prefs.getBooleanOrDefault("SHARED_PERSONALIZED_AD_SETTING", true);
    }

    public void setPersonalizedAdSetting(boolean onOff) {
        prefs.putBoolean("SHARED_PERSONALIZED_AD_SETTING", onOff);
    }

    public boolean isProgrammaticAdSetting() {
        return prefs.getBooleanOrDefault("shared_programmatic_ad_setting", true);
    }

    public void setProgrammaticAdSetting(boolean onOff) {
        prefs.putBoolean("shared_programmatic_ad_setting", onOff);
    }

    public void setProgressPage(boolean progressPage) {
        prefs.putBoolean("shared_read_progress_page", progressPage);
    }

    public String getAppVersionUpdateSetting() {
        // An empty string is returned while nothing is stored; otherwise it is the string
        // setAppVersionUpdateSetting last wrote.
        return prefs.getStringOrDefault("shared_personalized_appversionupdate_setting", "");
    }

    public void setAppVersionUpdateSetting(String getAppVersionUpdateSetting) {
        prefs.putString("shared_personalized_appversionupdate_setting", getAppVersionUpdateSetting);
    }

    public boolean isAutoAddBookShelf() {
        return prefs.getBooleanOrDefault("shared_read_auto_add_book_shelf", true);
    }

    public void setAutoAddBookShelf(boolean autoAddBookShelf) {
        prefs.putBoolean("shared_read_auto_add_book_shelf", autoAddBookShelf);
    }

    public void setAutoTheme(boolean onOff) {
        prefs.putBoolean("shared_read_auto_theme", onOff);
    }

    public String getBookPlaySpeek() {
        // Playback speed is kept as a string with default "1.0", so it has to be parsed before it
        // can be used as a number.
        return prefs.getStringOrDefault("shared_read_book_play_speek", "1.0");
    }

    public void setBookPlaySpeek(String progressPage) {
        prefs.putString("shared_read_book_play_speek", progressPage);
    }

    public int getBookPlayTimeClose() {
        // Defaults to 0 while unset.
        return prefs.getInt("shared_read_book_play_time_close", 0);
    }

    public void setBookPlayTimeClose(int playTimeClose) {
        prefs.putInt("shared_read_book_play_time_close", playTimeClose);
    }

    public String getBookPlayVoice() {
        // Name returned while no voice is stored; setBookPlayVoice replaces it with the string
        // given.
        return prefs.getStringOrDefault("shared_read_book_play_voice", "x2_xiaohou");
    }

    public void setBookPlayVoice(String scene) {
        prefs.putString("shared_read_book_play_voice", scene);
    }

    public boolean isBookPlaySametime() {
        return prefs.getBooleanOrDefault("shared_read_book_play_sametime", false);
    }

    public void setBookPlaySametime(boolean sameTime) {
        prefs.putBoolean("shared_read_book_play_sametime", sameTime);
    }

    public float getBookPlayX() {
        // The X position defaults to 0, while the Y position defaults to a density-based offset.
        return prefs.getFloat("shared_read_book_play_x", 0);
    }

    public void setBookPlayX(float bookPlayX) {
        prefs.putFloat("shared_read_book_play_x", bookPlayX);
    }

    public float getBookPlayY() {
        // The default is 150 dp turned into pixels with the current display metrics, evaluated on
        // every call: at density 2.0 it is 300f, at 3.0 it is 450f. A stored value is returned as
        // is, so a position saved at one density is not rescaled at another.
        return prefs.getFloat("shared_read_book_play_y", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics()));
    }

    public void setBookPlayY(float bookPlayY) {
        prefs.putFloat("shared_read_book_play_y", bookPlayY);
    }

    public long getClearBookCacheTimes() {
        // Returns -1 while nothing is stored, which differs from any stored value of 0 or above.
        return prefs.getLong("shared_clear_book_cache_times", -1);
    }

    public void setClearBookCacheTimes(long clearBookCacheTimes) {
        prefs.putLong("shared_clear_book_cache_times", clearBookCacheTimes);
    }

    public long getLastSplashAdTimeMillis() {
        // Returns 0 until setLastSplashAdTimeMillis stores a value.
        return prefs.getLong("shared_last_splash_ad_time_millis", 0);
    }

    public void setLastSplashAdTimeMillis(long lastSplashAdTimeMillis) {
        prefs.putLong("shared_last_splash_ad_time_millis", lastSplashAdTimeMillis);
    }

    public int getScreenOrientation() {
        // Defaults to 1 while unset.
        return prefs.getInt("shared_read_screenorientation", 1);
    }

    public void setScreenOrientation(int screenOrientation) {
        prefs.putInt("shared_read_screenorientation", screenOrientation);
    }

    public boolean isVolumeTurnPage() {
        // On (true) until setVolumeTurnPage(false) is stored.
        return prefs.getBooleanOrDefault("shared_read_volume_turn_page", true);
    }

    public void setVolumeTurnPage(boolean onOff) {
        prefs.putBoolean("shared_read_volume_turn_page", onOff);
    }
}
