/*
 * Static wrappers over one SharedPreferences file named by SP_NAME and opened in private mode.
 * Each getter and setter opens the file from BaseApplication's context on first use and caches it
 * in the shared sp field, so any method may be called first. Writes use commit(), which writes
 * synchronously on the calling thread before it returns.
 */
package com.quaviro.mvvmbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaviro.mvvmbase.base.BaseApplication;

import java.util.Set;

public class SPUtils {

    /**
     * Shared by every method and filled by whichever method runs first.
     */
    private static SharedPreferences sp;
    /**
     * File name for all keys; changing it points the app at a different, empty store.
     */
    public static final String SP_NAME = "bingo_config";

    /**
     * 存字符串
     *
     * @param key
     * @param value
     */
    public static void saveString(String key, String value) {
        if (sp == null) {
            sp = BaseApplication.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }
        // commit blocks until the value is written.
        sp.edit().putString(key, value).commit();
    }

    /**
     * 取字符串
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getString(String key, String defaultValue) {

        if (sp == null) {
            sp = BaseApplication.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }

        // Returns defaultValue when the key is absent; a key stored with another type throws
        // ClassCastException.
        return sp.getString(key, defaultValue);

    }

    /**
     * 存boolean
     *
     * @param key
     * @param value
     */
    public static void saveBoolean(String key, boolean value) {
        if (sp == null) {
            sp = BaseApplication.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * 取boolean
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getBoolean(String key, boolean defaultValue) {

        if (sp == null) {
            sp = BaseApplication.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }

        // Same rule as getString: an absent key gives defaultValue, and a key stored with another
        // type throws.
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 存int
     *
     * @param key
     * @param value
     */
    public static void saveInt(String key, int value) {
        if (sp == null) {
            sp = BaseApplication.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }
        // Stored as int, so it must be read back with getInt and not getLong.
        sp.edit().putInt(key, value).commit();
    }

    /**
     * 取int
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getInt(String key, int defaultValue) {

        if (sp == null) {
            sp = BaseApplication.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }

        return sp.getInt(key, defaultValue);

    }

    /**
     * 存long
     *
     * @param key
     * @param value
     */
    public static void saveLong(String key, long value) {
        if (sp == null) {
            sp = BaseApplication.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }
        sp.edit().putLong(key, value).commit();
    }

    /**
     * 取long
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getLong(String key, long defaultValue) {
        if (sp == null) {
            sp = BaseApplication.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }
        // The stored value must be a long; a value saved with saveInt cannot be read here.
        return sp.getLong(key, defaultValue);
    }
    /**
     * 取set
     *
     * @param key
     */
    public static Set<String> getSet(String key) {

        if (sp == null) {
            sp = BaseApplication.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }
        // Returns null, not an empty set, when the key is absent.
        return sp.getStringSet(key, null);
    }

    /**
     * 存set
     *
     * @param key
     * @param value
     */
    public static void saveSet(String key,Set<String> value) {
        // Null or empty sets are ignored rather than stored, so any set already under key stays in
        // place and cannot be cleared through this method.
        if (value==null||value.size()==0){
            return;
        }
        if (sp == null) {
            sp = BaseApplication.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }
        sp.edit().putStringSet(key, value).commit();
    }



}
