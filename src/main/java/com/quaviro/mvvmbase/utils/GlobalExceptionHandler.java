/*
 * Constructing it installs it as the process-wide default handler and remembers whichever handler
 * was set before. On an uncaught exception it logs the thread name and the exception, finishes
 * every tracked activity, and then passes the exception on to that earlier handler, if there was
 * one.
 */
package com.quaviro.mvvmbase.utils;

import android.content.Context;

/**
 * 全局未捕获异常：记录日志，关闭所有页面后交给系统原来的处理器
 */
public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public GlobalExceptionHandler(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtils.e("GlobalExceptionHandler", "uncaught in " + t.getName() + ": " + e);
        ActivityManager.getInstance().finishAllActivity();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
