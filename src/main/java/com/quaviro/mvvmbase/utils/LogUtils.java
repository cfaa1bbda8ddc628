/*
 * Wraps android.util.Log so each level (e, d, i, w) writes only while the static isDebug flag is
 * true. The one-argument overloads use a tag taken once from the app's package name, and the
 * two-argument overloads use the caller's tag. Messages pass through String.valueOf, so a null
 * object is logged as "null".
 */
package com.quaviro.mvvmbase.utils;

import android.util.Log;

import com.quaviro.mvvmbase.base.BaseApplication;

public class LogUtils {
    /**
     * Checked by every logging method; while it is false each call does nothing.
     */
    private static boolean isDebug;
    /**
     * Computed once when the class is initialised, so the package name is read the first time any
     * LogUtils member is used.
     */
    private static String TAG = getTag();

    public static String getTag() {
        // 通过获取当前应用的包名,截取最后一段,用作Log的TAG
        String packageName = BaseApplication.getContext().getPackageName();
        // split takes a regex, so the dot is escaped; for example "com.quaviro.mvvmbase" gives
        // three parts.
        String[] pakgeName = packageName.split("\\.");
        if (pakgeName == null) {
            return "android";
        }
        // A name made only of dots splits into an empty array, which is why there is a fallback.
        if (pakgeName.length == 0) {
            return "android";
        }
        // Last segment; for the example above this is "mvvmbase".
        return pakgeName[pakgeName.length - 1].toString();
    }

    public static void e(Object obj) {
        if (isDebug)
            Log.e(TAG, String.valueOf(obj));
    }

    public static void e(String tag, Object obj) {
        if (isDebug)
            Log.e(tag, String.valueOf(obj));
    }

    public static void d(Object obj) {
        if (isDebug)
            Log.d(TAG, String.valueOf(obj));
    }

    public static void d(String tag, Object obj) {
        if (isDebug)
            Log.d(tag, String.valueOf(obj));
    }

    public static void i(Object obj) {
        if (isDebug)
            Log.i(TAG, String.valueOf(obj));
    }

    public static void i(String tag, Object obj) {
        if (isDebug)
            Log.i(tag, String.valueOf(obj));
    }

    public static void w(Object obj) {
        if (isDebug)
            Log.w(TAG, String.valueOf(obj));
    }

    public static void w(String tag, Object obj) {
        if (isDebug)
            Log.w(tag, String.valueOf(obj));
    }
}
