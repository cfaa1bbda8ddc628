/*
 * Switches the app language by writing a locale into the resource configuration of the given
 * context, and of its application context when that is a different object. It then refreshes the
 * labels of the pull-to-refresh library. Types 1 and 2 map to simplified Chinese and English and
 * are stored in BaseActivity.langType. Any other type applies the default locale and leaves
 * langType unchanged.
 */
package com.quaviro.mvvmbase.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.quaviro.mvvmbase.base.BaseActivity;

import java.util.Locale;

/**
 * 切换应用语言：1 中文，2 英文
 */
public class LanguageUtils {

    public static void changeLanguage(Context context, int type) {
        if (context == null) return;
        Locale locale = type == 1 ? Locale.SIMPLIFIED_CHINESE : type == 2 ? Locale.ENGLISH : Locale.getDefault();
        if (type == 1 || type == 2) {
            BaseActivity.langType = type;
        }
        update(context.getResources(), locale);
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            update(context.getApplicationContext().getResources(), locale);
        }
        // 下拉刷新、上拉加载的文字跟随应用语言
        com.scwang.smartrefresh.layout.util.LanguageUtils.getRefreshOrLoadMOreTitle(context);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
