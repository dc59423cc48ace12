/*
 * Thin wrapper over the private SharedPreferences file named ACache; of() returns a new wrapper on
 * each call, while all wrappers share the same file. Boolean and string reads and all writes catch
 * every exception and fall back to a fixed value, while float, int and long reads let exceptions
 * through. Writes use commit, so each put blocks until the value is stored, and its result is not
 * checked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsCache {
    private SharedPreferences prefs;

    private SharedPrefsCache(Context context) {
        prefs = context.getSharedPreferences("ACache", Context.MODE_PRIVATE);
    }

    public static SharedPrefsCache of(Context context) {
        return new SharedPrefsCache(context);
    }

    public boolean getBoolean(String key) {
        try {
            // An absent key gives false, and so does any exception caught below.
            return getBooleanOrDefault(key, false);
        } catch (Exception e) {
        }
        return false;
    }

    public boolean getBooleanOrDefault(String key, boolean defaultVal) {
        try {
            // If the read throws, false is returned rather than defaultVal.
            return prefs.getBoolean(key, defaultVal);
        } catch (Exception e) {
        }
        return false;
    }

    public float getFloat(String key, float defaultValue) {
       // Not guarded: a ClassCastException from a key stored under another type reaches the
       // caller.
       return prefs.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * The int default is widened to long.
     */
    public long getLong(String key, int defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    //取得字符串
    public String getString(String key) {
        try {
            // An absent key gives an empty string; an exception gives null.
            return getStringOrDefault(key, "");
        } catch (Exception e) {
        }
        return null;
    }

    public String getStringOrDefault(String key, String defVal) {
        try {
            return prefs.getString(key, defVal);
        } catch (Exception e) {
        }
        return null;
    }

    public void putFloat(String key, float value) {
        try {
            // A fresh editor is made on each call, and commit writes this single change at once.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putFloat(key, value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    public void putInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    public void putLong(String key, long value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    public void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
        }
    }


    public void putBoolean(String key,boolean value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    //清除
    public void remove(String key) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
                editor.remove(key);
            editor.commit();
        } catch (Exception e) {
        }
    }
}
