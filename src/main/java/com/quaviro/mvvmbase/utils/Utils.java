/*
 * Keeps the Application given to init in a static field and returns it as the Context for utility
 * classes; getContext returns null until init has run.
 */
package com.quaviro.mvvmbase.utils;

import android.app.Application;
import android.content.Context;

/**
 * 保存 Application，供工具类取 Context
 */
public class Utils {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sApplication;
    }
}
