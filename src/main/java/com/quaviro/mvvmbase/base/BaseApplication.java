/*
 * Keeps the application in a static context that other classes use, such as when they build blank
 * views. It applies the saved or system language at startup, and its exit method shuts the app
 * down.
 */
package com.quaviro.mvvmbase.base;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.ActivityManager;
import com.quaviro.mvvmbase.utils.LanguageUtils;
import com.quaviro.mvvmbase.utils.SPUtils;

import java.util.Locale;

public class BaseApplication extends Application{


    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        getLocalLan();
    }


    /**
     * Returns whatever onCreate stored, which is null until the application has been created.
     */
    public static synchronized Context getContext() {
        return mContext;
    }

    public static void exit() {
        // Request tags and the activity stack are cleared first, because killProcess ends the
        // process and nothing after it runs.
        RetrofitFactory.getInstance().clearAllReqTag();
        //清理当前的Activity栈  防止出现多个Activity
        ActivityManager.getInstance().AppExit(mContext);
        //退出进程
        Process.killProcess(Process.myPid());
    }

    /**
     * 获取当前语言
     */
    public void getLocalLan() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        initLocalLanguage(language);
    }

    /**
     * 初始化本地语言，未保存过语言设置时中文为1，其他为2
     * @param language
     */
    public void initLocalLanguage(String language) {
        // Same rule as BaseActivity: a saved value other than -1 wins, otherwise "zh" gives 1 and
        // any other language gives 2.
        int languageType = SPUtils.getInt("languageType", -1) != -1
                ? SPUtils.getInt("languageType", -1)
                : (language.equals("zh") ? 1 : 2);
        LanguageUtils.changeLanguage(this,languageType);
    }
}
